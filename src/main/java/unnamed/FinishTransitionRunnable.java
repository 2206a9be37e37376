/*
 * Runnable that calls finishTransition on its manager; DonTransitionManager posts one shared
 * instance of it with a one-second delay.
 */
package unnamed;

/**
 * Runnable to finish a VR transition.
 */
final class FinishTransitionRunnable implements Runnable {

    private DonTransitionManager manager;

    FinishTransitionRunnable(DonTransitionManager transitionManager) {
        this.manager = transitionManager;
    }

    @Override
    public final void run() {
        this.manager.finishTransition();
    }
}
