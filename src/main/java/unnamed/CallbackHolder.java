/*
 * Holds one Callback reference, set once in the constructor.
 */
package unnamed;

class CallbackHolder {
    final Callback callback;

    CallbackHolder(Callback callback) {
        this.callback = callback;
    }
}
