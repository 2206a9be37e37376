package unnamed;

/** A request that tells its callback when it finishes. */
class Request {
    private DimenResources callback;

    final void setCallback(DimenResources callback) {
        this.callback = callback;
    }

    /** Tells the callback, if one is set, that this request has finished. */
    final void finish() {
        if (callback != null) {
            // The callback gets this request, so one callback can serve several requests.
            callback.onRequestFinished(this);
        }
    }
}
