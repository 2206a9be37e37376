package unnamed;

/**
 * Marks a handle that a registration gives back, so that its owner can detach it later.
 */
public interface BinderCallback {
}
