package unnamed;

/**
 * Produces extra bytes for a log event when it is sent.
 */
public interface ConnectionOwner {
    byte[] b();
}
