package unnamed;

/** Clears the owner's listener reference when it is the given request. */
final class BoundRequestClearer extends DimenResources {

    private RegistrationManager owner;

    BoundRequestClearer(RegistrationManager owner) {
        this.owner = owner;
    }

    /**
     * Compared by identity; only the request currently stored is cleared, so a finished older
     * request does not drop a newer listener.
     */
    @Override
    public final void onRequestFinished(Request request) {
        if (owner.listener == request) {
            owner.listener = null;
        }
    }
}
