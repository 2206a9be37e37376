package unnamed;

/**
 * The callback that CallbackHolder keeps; no code calls anything on it.
 */
interface Callback {
}
