package unnamed;

/**
 * Produces extra bytes for a log event when it is sent; a snackbar uses one only as its token.
 */
public interface ConnectionOwner {
    /** The extra bytes; a token produces none. */
    default byte[] b() {
        return EmptyArrays.EMPTY_BYTES;
    }
}
