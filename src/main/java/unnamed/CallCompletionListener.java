package unnamed;

/**
 * Told when a log call of ClearcutApiImpl has its result, so it no longer counts as pending.
 */
final class CallCompletionListener {
    CallCompletionListener(ClearcutApiImpl clearcutApiImpl) {
    }

    /**
     * Must run once per log call, or the pending count drifts.
     */
    void onComplete() {
        ClearcutApiImpl.pendingCallCounter.decrement();
    }
}
