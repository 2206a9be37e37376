package unnamed;

/**
 * Marks a handle that a registration gives back, so that its owner can detach it later; the OTA
 * service registers itself with the application as one.
 */
public interface BinderCallback {
}
