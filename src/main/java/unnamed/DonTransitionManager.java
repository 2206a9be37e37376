/*
 * Coordinates moving the user into a VR activity. A launch request from launchTransition or
 * startTransition becomes a TransitionNotifier for startTransitionWithFlags, which, outside a
 * viewer and with flag bit 0 clear, first asks startDonFlow whether to launch DonPrepareActivity;
 * startDonFlow consumes any recent PendingDonError and consults shouldSkipDon. When the transition
 * goes ahead, a fade is applied, the notifier is stored in pendingTransition, and
 * FinishTransitionRunnable is posted to the main looper one second later. finishTransition then
 * takes over head tracking from the active VR client, posts every pending runnable, extends the
 * VR-mode timeout and fires the notifier, falling back to VR home on failure. The manager
 * registers with the application's component tracker and toggles VR mode in VrStateMachine through
 * onBound and onUnbound.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.vr.ndk.base.DaydreamApi;
import com.google.vr.ndk.base.GvrApi;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.daydream.DaydreamManagerImpl;
import com.google.vr.vrcore.daydream.DonPrepareActivity;
import com.google.vr.vrcore.daydream.MetaworldActivity;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Manages what happens when a transition in and out of VR should occur.
 */
public class DonTransitionManager implements ServiceConnectionListener {
    /**
     * Tag for this class's log lines; some failures in finishTransition are logged under
     * DaydreamManagerImpl.TAG instead.
     */
    public static final String logTag = DonTransitionManager.class.getSimpleName();
    /**
     * Shared by all instances; the private constructor always installs these defaults and never
     * its own arguments.
     */
    private static final PendingIntentFactory defaultIntentFactory = new PendingIntentFactory();
    private static final DaydreamCompatChecker defaultCompatChecker = new DaydreamCompatChecker();
    /**
     * The application's component tracker. The constructor registers this manager with it, and
     * isInVrHomescreen reads its current component.
     */
    public final ServiceBinder componentTracker;
    /**
     * Tracks the VR mode and viewer state.
     */
    public final VrStateMachine vrModeController;
    /**
     * The current set of pending runnables.
     */
    public final Set pendingRunnables = new HashSet();
    /**
     * The current pending error.
     */
    public PendingDonError pendingDonError;
    /**
     * Lock object for pendingRunnables.
     */
    public final Object runnableLock = new Object();
    /**
     * Lock object for pendingDonError.
     */
    public final Object pendingErrorLock = new Object();
    /**
     * Guards pendingTransition, which is written by startTransitionWithFlags and taken by
     * finishTransition.
     */
    private final Object transitionLock = new Object();

    /**
     * The owning application.
     */
    public final VrCoreApplication application;
    /**
     * Always the shared defaultIntentFactory, so every PendingIntent built here uses request code
     * 0 and FLAG_IMMUTABLE.
     */
    public final PendingIntentFactory pendingIntentFactory;
    /**
     * Handler on the main looper, used to post the pending runnables and the delayed finish of a
     * transition.
     */
    private final Handler mainHandler;
    /**
     * Supplies the compatibility value that shouldSkipDon compares with 2.
     */
    private final DaydreamCompatChecker compatChecker;
    /**
     * Identifies this manager to componentTracker: this application's package combined with this
     * class's name.
     */
    public final ComponentName selfComponent;
    /**
     * Holds the stored viewer parameters that shouldSkipDon checks with isDaydreamViewer.
     */
    public final SettingsStore deviceInfo;
    /**
     * A single instance is kept for the manager's lifetime so that removeCallbacks in
     * startTransitionWithFlags can cancel a finish that is still waiting.
     */
    private final Runnable finishRunnable = new FinishTransitionRunnable(this);

    /**
     * The pending activity of the current transition.
     */
    private TransitionNotifier pendingTransition;

    /**
     * Wraps the PendingIntent in a TransitionNotifier and passes no flags. A null intent reaches
     * startTransitionWithFlags as a null notifier, which logs an error and starts nothing.
     */
    public final void startTransition(ComponentName componentName, PendingIntent intent) {
        TransitionNotifier transition;
        if (intent == null) {
            transition = null;
        } else {
            transition = TransitionNotifier.forPendingIntent(intent);
        }
        startTransitionWithFlags(componentName, transition, 0);
    }

    /**
     * Launches an application in VR or starts the DON flow.
     *
     * @param componentName component to launch
     * @param pendingActivity activity to launch
     * @param flags flags for launch configuration
     */
    public final void startTransitionWithFlags(ComponentName componentName,
                                               TransitionNotifier pendingActivity, int flags) {
        Log.i(logTag, ".startTransition()");

        // Only bit 0 of flags is read, and it forces DON to be skipped: flags 1 or 3 skip DON,
        // while 0 or 2 do not.
        boolean skipDon = (flags & 1) != 0;
        if (skipDon) {
            Log.i(logTag, "Skipping DON flow.");
        }

        // This check comes before any DON work, so a null notifier neither launches DON nor
        // schedules a finish.
        if (pendingActivity == null) {
            Log.e(logTag, "Can't start transition: PendingIntent is null.");
            return;
        }

        // Outside a viewer the DON flow runs instead unless it decides to skip, and then no fade
        // or finish is scheduled.
        if (!vrModeController.isInViewer() && !skipDon) {
            // startDonFlow returns 1 after launching DonPrepareActivity and 2 on error, and both
            // end the start here. A return of 0 falls through to the fade and the scheduled finish
            // below.
            if (startDonFlow(componentName, pendingActivity) != 0) {
                return;
            }
        }

        // A missing Daydream manager does not stop the transition; it only means no fade is
        // applied.
        VrSessionController daydreamManager = application.daydreamManager;
        if (daydreamManager != null) {
            DaydreamManagerImpl daydreamManagerImpl = (DaydreamManagerImpl) daydreamManager;
            daydreamManagerImpl.applyFade(2, 650L);
        } else {
            Log.w(logTag, "No Daydream manager registered. Can't apply fade effect.");
        }

        // The lock makes this store atomic with the take-and-clear in finishTransition.
        synchronized (transitionLock) {
            String valueOf = String.valueOf(pendingActivity);
            new StringBuilder(valueOf.length() + 24)
                .append("Starting transition to: ")
                .append(valueOf);
            pendingTransition = pendingActivity;
            // Removing before posting keeps at most one finish queued. A second start within 1000
            // ms replaces pendingTransition and restarts the delay: starting A at 0 ms and B at
            // 400 ms leaves one finish at about 1400 ms, and it completes only B.
            mainHandler.removeCallbacks(finishRunnable);
            mainHandler.postDelayed(finishRunnable, 1000L);
        }
    }

    /**
     * Launches a package entering VR or entering the DON flow.
     *
     * @param componentName component to launch; used to build the intent when none is given.
     * @param pendingViewerIntent the intent to launch when the transition to VR is successful.
     * @return true if a transition was started, false otherwise.
     */
    public final boolean launchTransition(ComponentName componentName,
                                          PendingIntent pendingViewerIntent) {
        boolean success = false;
        // There are three cases. A component with no intent gets a one-shot VR intent built for
        // it; a given intent is used whatever the component; with neither, nothing starts and
        // false is returned. True only means a start was requested, since DON or an error may
        // still end it early.
        if (componentName != null && pendingViewerIntent == null) {
            Intent viewerIntent = DaydreamApi.createVrIntent(componentName);
            PendingIntent pendingIntent = pendingIntentFactory.getActivity(
                application.getApplicationContext(), 0, viewerIntent,
                    PendingIntent.FLAG_ONE_SHOT);
            startTransition(componentName, pendingIntent);
            success = true;
        } else if (pendingViewerIntent != null) {
            startTransition(componentName, pendingViewerIntent);
            success = true;
        }
        return success;
    }

    /**
     * Sets vrModeController.vrModeEnabled=true.
     */
    @Override // ServiceConnectionListener
    public final void onBound() {
        vrModeController.setVrModeEnabled(true);
    }

    /**
     * Does nothing.
     *
     * @param componentName not used
     */
    @Override // ServiceConnectionListener
    public final void onComponentChanged(ComponentName componentName) {}

    /**
     * Sets vrModeController.vrModeEnabled=false.
     */
    @Override // ServiceConnectionListener
    public final void onUnbound() {
        vrModeController.setVrModeEnabled(false);
    }

    public DonTransitionManager(VrCoreApplication application) {
        // Passes null for every collaborator; the private constructor builds or looks up its own
        // collaborators regardless.
        this(application, null, null, null, null, null);
    }

    private DonTransitionManager(VrCoreApplication application, ServiceBinder componentTracker,
            PendingIntentFactory pendingIntentFactory, VrStateMachine vrModeController,
            SettingsStore deviceInfo, DaydreamCompatChecker compatChecker) {
        this.application = application;

        // The passed-in collaborators are ignored; the defaults are always used.
        this.componentTracker =
            application.componentManager;

        this.pendingIntentFactory = defaultIntentFactory;

        // vrModeController is assigned before the registration below because onBound and onUnbound
        // dereference it, so a callback arriving during registration finds it set.
        this.vrModeController = new VrStateMachine(this.application);

        this.selfComponent = new ComponentName(
            this.application.getPackageName(), DonTransitionManager.class.getName());
        this.deviceInfo = new SettingsStore(this.application);
        // Registers under selfComponent so that the ServiceConnectionListener callbacks reach this
        // manager.
        this.componentTracker.addListener(selfComponent, this, true);
        // Everything posted through this handler runs on the main thread, whichever thread started
        // the transition. That includes finishTransition and the pending runnables.
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.compatChecker = defaultCompatChecker;
    }

    /**
     * Creates a PendingIntent that opens the exit flow of MetaworldActivity. Optionally carries a
     * PendingIntent to launch once VR is exited, and a text for that step.
     */
    public final PendingIntent createVrExitIntent(PendingIntent pendingIntent2dLaunch,
                                                  String uiModeSelect) {
        // Marks the intent with ui_select set to exit_flow for MetaworldActivity.
        Intent vrIntent =
            new Intent(application.getApplicationContext(), MetaworldActivity.class)
                .putExtra("ui_select", "exit_flow");
        if (pendingIntent2dLaunch != null) {
            vrIntent.putExtra("android.intent.extra.METAWORLD_ON_VR_EXITED_EXTRA",
                pendingIntent2dLaunch);
        }
        // Each extra is added only when present, and an empty text counts as absent.
        if (uiModeSelect != null && !uiModeSelect.isEmpty()) {
            vrIntent.putExtra("android.intent.extra.METAWORLD_ON_VR_EXITED_TEXT_EXTRA",
                uiModeSelect);
        }
        DaydreamApi.setupVrIntent(vrIntent);
        // The factory always uses request code 0, so an earlier exit PendingIntent for the same
        // activity matches this one. FLAG_UPDATE_CURRENT makes the new extras replace the stale
        // ones.
        return pendingIntentFactory.getActivity(application.getApplicationContext(), 0, vrIntent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Launches the DON flow.
     *
     * @param componentName component to launch
     * @param pendingActivity pendingActivity to launch
     * @return 1 if the DON flow was launched, 0 if it was skipped, 2 on error.
     */
    final int startDonFlow(ComponentName componentName, TransitionNotifier pendingActivity) {
        // Fails only when both inputs are missing. Either one alone is enough because each is
        // added to the intent separately.
        if (componentName == null && pendingActivity == null) {
            Log.e(logTag,
                "Either a ComponentName or a PendingVrActivity is needed to start the DON flow.");
            return 2;
        }
        String valueOf = String.valueOf(componentName);
        String valueOf2 = String.valueOf(pendingActivity);
        new StringBuilder(valueOf.length() + 52 + valueOf2.length())
            .append("Considering DON for componentName=")
            .append(valueOf)
            .append(", pendingActivity=")
            .append(valueOf2);
        PendingDonError pendingError;

        // The error is taken and cleared under the lock, so exactly one DON attempt sees a stored
        // error, and it is discarded even when it does not apply.
        synchronized (pendingErrorLock) {
            pendingError = this.pendingDonError;
            pendingDonError = null;
        }

        if (pendingError != null) {
            // An error counts only for the same component within 10 s. An error for X recorded 3 s
            // ago makes a request for X return 2, while one 12 s old, or one for Y, is dropped and
            // DON is considered normally. A null componentName never matches.
            if (!pendingError.isExpired() && pendingError.component.equals(componentName)) {
                String valueOf3 = String.valueOf(componentName);
                Log.w(logTag, new StringBuilder(valueOf3.length() + 23)
                    .append("Reporting DON error to ")
                    .append(valueOf3)
                    .toString());
                return 2;
            }
            String valueOf4 = String.valueOf(pendingError);
            new StringBuilder(valueOf4.length() + 32)
                .append("Pending DON error is irrelevant ")
                .append(valueOf4);
        }

        // allowed false means DON is skipped: the method returns 0 and the caller carries on with
        // the transition itself.
        DonDecision e =  shouldSkipDon(componentName);
        if (!e.allowed) {
            String valueOf5 = String.valueOf(e.reason);
            new StringBuilder(valueOf5.length() + 15)
                .append("DON skipped (")
                .append(valueOf5)
                .append(").");
            return 0;
        }

        String valueOf6 = String.valueOf(componentName);
        String valueOf7 = String.valueOf(pendingActivity);
        new StringBuilder(valueOf6.length() + 41 + valueOf7.length())
            .append("Launching DON flow for ")
            .append(valueOf6)
            .append(", pendingActivity=")
            .append(valueOf7);

        // The prepare activity receives the notifier's PendingIntent and the flattened component
        // name; either is left out when missing.
        Intent intent = new Intent(application, DonPrepareActivity.class);
        // Started from the application context, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (pendingActivity != null && pendingActivity.pendingIntent != null) {
            intent.putExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT",
                pendingActivity.pendingIntent);
        }
        if (componentName != null) {
            intent.putExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA",
                componentName.flattenToString());
        }
        application.startActivity(intent);
        return 1;
    }

    /**
     * Completes the transition stored by startTransitionWithFlags and runs from
     * FinishTransitionRunnable on the main looper. Because of the take-and-clear below, a second
     * run without a new start does nothing but log an error.
     */
    final void finishTransition() {
        Log.i(logTag, ".finishTransition()");

        TransitionNotifier pendingActivity;
        synchronized (transitionLock) {
            pendingActivity = pendingTransition;
            pendingTransition = null;
        }
        if (pendingActivity == null) {
            Log.e(logTag, "Nothing to finish transition, skipping.");
            return;
        }
        VrSessionController daydreamManager = application.daydreamManager;
        if (daydreamManager != null) {
            DaydreamManagerImpl daydreamManagerImpl = (DaydreamManagerImpl) daydreamManager;
            // Take over head tracking from the active VR client during the transition.
            ComponentName component = daydreamManagerImpl.vrCoreCallbacks.getComponent();
            // The takeover happens only when there is an active component with a listener record;
            // otherwise it is skipped without a log.
            if (component != null) {
                ListenerRecord record =
                    (ListenerRecord) daydreamManagerImpl.listeners.get(component);
                if (record != null) {
                    try {
                        // Asks the client to stop tracking and hand over its state; a null state
                        // means no takeover.
                        HeadTrackingState headTrackingState =
                            record.listener.requestStopTracking();
                        if (headTrackingState != null) {
                            HeadTrackingController overlayHelper =
                                daydreamManagerImpl.overlayHelper;
                            String valueOf = String.valueOf(headTrackingState);
                            new StringBuilder(valueOf.length() + 37)
                                .append("Starting transitional head tracking: ")
                                .append(valueOf);
                            GvrApi gvrApi = overlayHelper.getGvrApi();
                            // The transitional tracker, its timestamp and the resumed GVR state
                            // are set together under the overlay lock. After that, the overlay's
                            // stopTrackingRunnable is queued for 60 000 ms later.
                            synchronized (overlayHelper.lock) {
                                overlayHelper.transitionalTracker = headTrackingState;
                                overlayHelper.lastTrackerUseNanos =
                                    SystemClock.elapsedRealtimeNanos();
                                gvrApi.resumeTrackingSetState(headTrackingState.data);
                            }
                            overlayHelper.handler.postDelayed(overlayHelper.stopTrackingRunnable,
                                60000L);
                        }
                    } catch (RemoteException e) {
                        Log.e(DaydreamManagerImpl.TAG, "Client app died. Can't take over tracking.");
                    }
                }
            }
        } else {
            Log.w(logTag, "No Daydream manager registered.");
        }

        // Posting does not remove runnables from the set, so each one runs after every finished
        // transition. runnableLock guards only the iteration, since the runnables themselves run
        // later on the main thread.
        synchronized (runnableLock) {
            Iterator it = pendingRunnables.iterator();
            while (it.hasNext()) {
                Runnable pendingRunnable = (Runnable) it.next();
                mainHandler.post(pendingRunnable);
            }
        }
        vrModeController.extendTimeout();

        // When the notifier reports failure, the user is kept in VR. If VR home is already
        // showing, tracking is handed back there; otherwise VR home is launched.
        if (!pendingActivity.notifyComplete()) {
            if (isInVrHomescreen()) {
                Log.e(logTag,
                    "We are already in the VR homescreen, stay there since the application could "
                        + "not be launched.");
                if (daydreamManager != null) {
                    DaydreamManagerImpl daydreamManagerImpl2 =
                        (DaydreamManagerImpl) daydreamManager;
                    daydreamManagerImpl2.applyFade(1, 350L);
                    // A newly constructed HeadTrackingState is written through the manager and
                    // then passed to the active component, giving tracking back to it after the
                    // takeover above.
                    HeadTrackingState headTrackingState = new HeadTrackingState();
                    daydreamManagerImpl2.writeHeadTrackingState(headTrackingState);
                    ComponentName component2 =
                        daydreamManagerImpl2.vrCoreCallbacks.getComponent();
                    if (component2 == null) {
                        Log.e(DaydreamManagerImpl.TAG,
                            "Can't pass tracking back to application. No active VR component.");
                        return;
                    }
                    ListenerRecord record2 =
                        (ListenerRecord) daydreamManagerImpl2.listeners.get(component2);
                    if (record2 == null) {
                        Log.e(DaydreamManagerImpl.TAG,
                            "Can't pass tracking back to application. "
                                + "No listener for active VR component.");
                        return;
                    }
                    // Clients targeting API below 10 are not resumed: targetApiVersion 9 logs and
                    // returns, while 10 proceeds.
                    if (record2.targetApiVersion < 10) {
                        Log.e(DaydreamManagerImpl.TAG,
                            "Can't resume tracking: active VR component's target API is too old (< "
                                + "10).");
                        return;
                    }
                    try {
                        record2.listener.resumeHeadTracking(headTrackingState);
                        return;
                    } catch (RemoteException e2) {
                        Log.e(DaydreamManagerImpl.TAG, "Client app died. Can't resume tracking.");
                        return;
                    }
                }
                // With no Daydream manager there is nothing to fade or hand back, so the user just
                // stays in VR home.
                return;
            }
            Log.e(logTag, "Failed to handle a transition, placing the user back in VR homescreen.");
            // Fallback launch of VR home through a one-shot PendingIntent; if that also fails,
            // only a log remains.
            TransitionNotifier forPendingIntent =
                TransitionNotifier.forPendingIntent(createVrHomePendingIntent());
            if (!forPendingIntent.notifyComplete()) {
                Log.e(logTag, "Failed re-launch VR home, give up.");
            }
        }
    }

    // Determines if the user is in the VR Home Screen.
    public final boolean isInVrHomescreen() {
        // True only when a tracked component exists and its package equals the Daydream home
        // package; a null component gives false.
        ComponentName component = componentTracker.getComponent();
        if (component != null && Objects.equals(component.getPackageName(),
            DaydreamHomeUtils.getHomePackage(application.getApplicationContext()))) {
            return true;
        }
        return false;
    }

    /**
     * finishTransition uses this as the fallback target when a launch fails.
     */
    public final PendingIntent createVrHomePendingIntent() {
        Intent createVrIntent =
            DaydreamHomeUtils.createVrIntent(application.getApplicationContext());
        return pendingIntentFactory.getActivity(application.getApplicationContext(), 0,
            createVrIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * The checks run in a fixed order and the first match decides: own package, then already in a
     * viewer, then compatibility and viewer type. For example, a component from this application's
     * package is skipped as "Part of VrCore" even outside a viewer.
     */
    public final DonDecision shouldSkipDon(ComponentName componentName) {
        if (componentName != null
            && componentName.getPackageName().equals(application.getPackageName())) {
            return new DonDecision(false, "Part of VrCore");
        }

        if (vrModeController != null && vrModeController.isInViewer()) {
            return new DonDecision(false, "Already in viewer");
        }

        int compat;
        // A null component counts as compatibility 2, so DON is allowed without reading the viewer
        // parameters.
        if (componentName == null) {
            compat = 2;
        } else {
            compat = compatChecker.getCompatibility(application, componentName);
        }

        new StringBuilder(35).append("Daydream compatibility: ").append(compat);
        if (compat == 2) {
            return new DonDecision(true, "");
        }

        // For any compatibility value other than 2, the stored viewer decides. DON runs only when
        // the params describe a Daydream viewer and is skipped as "Non-DD" otherwise.
        CardboardDevice.DeviceParams deviceParams = deviceInfo.deviceParamsStore.readDeviceParams();
        if (!DaydreamHomeUtils.isDaydreamViewer(deviceParams)) {
            String valueOf2 = String.valueOf(deviceParams);
            new StringBuilder(valueOf2.length() + 15).append("deviceParams = ").append(valueOf2);
            return new DonDecision(false, "Non-DD");
        }

        return new DonDecision(true, "");
    }

    /**
     * Static check against a fixed package string, unlike shouldSkipDon, which compares with the
     * running application's package. A null component gives false.
     */
    public static boolean isVrCorePackage(ComponentName componentName) {
        if (componentName != null && "com.google.vr.vrcore".equals(componentName.getPackageName())) {
            return true;
        }
        return false;
    }
}
