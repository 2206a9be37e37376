package unnamed;

import com.google.vr.internal.lullaby.Event;

/** Ends the exit flow when the back event is received. */
final class BackEventListener implements EventHandler {
    /**
     * Ends the flow with back as the reason, reporting result 3.
     */
    private OrientationExitFlow flow;

    BackEventListener(OrientationExitFlow orientationExitFlow) {
        this.flow = orientationExitFlow;
    }

    @Override
    public final void handleEvent(Event event) {
        flow.finish(false);
    }
}
