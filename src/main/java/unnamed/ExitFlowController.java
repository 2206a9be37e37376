package unnamed;

import android.os.SystemClock;

import com.google.vr.ndk.base.GvrLayout;
import com.google.vr.vrcore.daydream.MetaworldActivity;

import java.util.concurrent.TimeUnit;

/** ExitFlowController drives the exit flow entities and the orientation watcher that ends the flow. */
public class ExitFlowController extends ExitFlowBase {

    /** Time during which orientation events are ignored after starting the exit flow. */
    static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(3L);

    /** Entity for showing an exit label. */
    public final EntityRef labelNode;

    /** Entity for showing a back button. */
    public final EntityRef backButtonNode;

    /** Root entity for the exit flow; receives the enable and disable events. */
    private final EntityRef rootNode;

    /** Watches the screen orientation while the exit flow is active. */
    private final ExitFlowOrientationWatcher exitFlowWatcher;

    static final String TAG = ExitFlowController.class.getSimpleName();

    /**
     * Creates the exit flow entities under the given layer and enables the flow.
     */
    public ExitFlowController(long layer, MetaworldActivity client, GvrLayout gvrLayout) {
        // The background node is a child of root, so enable and disable events sent to root reach
        // label and back button too.
        rootNode = EntityRef.create(layer, "exitflow/root");
        labelNode = EntityRef.create(layer, "exitflow/label");
        backButtonNode = EntityRef.create(layer, "exitflow/back-button");
        EntityRef backgroundNode = EntityRef.create(layer, "exitflow/background");

        backgroundNode.addChild(labelNode);
        backgroundNode.addChild(backButtonNode);
        rootNode.addChild(backgroundNode);

        exitFlowWatcher = new ExitFlowOrientationWatcher(client, gvrLayout);

        // The flow starts enabled, which also starts the orientation watcher and its 3 second
        // warm-up.
        setFlowEnabled(true);
    }

    @Override
    public final void setFlowEnabled(boolean enabled) {
        // The active check stops a second enable from restarting detection, posting another
        // timeout or moving the warm-up end.
        if (enabled) {
            rootNode.sendEvent("lull::EnableEvent");
            ExitFlowOrientationWatcher watcher = this.exitFlowWatcher;
            if (!watcher.active) {
                watcher.active = true;
                watcher.orientationDetector.enable();
                // Orientation events before this time are dropped, e.g. started at 10000 ms they
                // count from 13000 ms.
                watcher.ignoreUntilMillis = SystemClock.elapsedRealtime() + TIMEOUT_MILLIS;
                // Checks once the warm-up ends, so a device already in a triggering orientation
                // finishes without needing another change.
                watcher.layout.postDelayed(new ExitFlowTimeoutRunnable(watcher), TIMEOUT_MILLIS);
                watcher.layout.getUiLayout().setCloseButtonListener(new ExitFlowCloseRunnable(watcher));
            }
        } else {
            // Finishes as not completed before hiding the entities; finishExitFlow does nothing if
            // already inactive.
            exitFlowWatcher.finishExitFlow(false);
            rootNode.sendEvent("lull::DisableEvent");
        }
    }

    /**
     * Ends the flow as not completed but leaves the entities enabled.
     */
    @Override
    public final void dismiss() {
        exitFlowWatcher.finishExitFlow(false);
    }
}
