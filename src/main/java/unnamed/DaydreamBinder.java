/*
 * Serves the VR service's remote calls by checking arguments and the caller, then handing the work
 * to the shared DaydreamManagerImpl. That work uses the manager's listener map, its transition
 * helper donFlow, and the intent and deadline fields it guards with manager.lock. Calls that name
 * a component require isDaydreamComponent to accept it and throw SecurityException otherwise.
 * Listener registration and removal go through ListenerRecord, so any record that is replaced or
 * removed is closed and its death link dropped.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.vr.vrcore.daydream.DaydreamManagerImpl;
import com.google.vr.vrcore.daydream.MetaworldActivity;

import java.util.Arrays;

/** Implements the Daydream service binder. */
public final class DaydreamBinder extends DaydreamStubBase {

  private DaydreamManagerImpl manager;

  public DaydreamBinder(DaydreamManagerImpl daydreamManagerImpl) {
    this.manager = daydreamManagerImpl;
  }

  @Override
  public int prepareVr(ComponentName componentName, HeadTrackingState outInitialTrackingState) {
    DaydreamManagerImpl.checkNotNullArgument("componentName", componentName);
    DaydreamManagerImpl.checkNotNullArgument("outInitialTrackingState", outInitialTrackingState);

    if (!manager.isDaydreamComponent(componentName)) {
      String componentText = String.valueOf(componentName);
      throw new SecurityException(new StringBuilder(componentText.length() + 30).append(
          "Caller does not own component ").append(componentText).toString());
    }

    String componentText = String.valueOf(componentName);
    new StringBuilder(componentText.length() + 18).append("Preparing VR for: ").append(componentText);

    // When startDonFlow returns 1 or 2, that value is passed back unchanged. Any other value fills
    // outInitialTrackingState from the manager and returns 0, so the out parameter is written only
    // on that path.
    int result = manager.donFlow.startDonFlow(componentName, null);
    if (result == 1) {
      return 1;
    } else if (result == 2) {
      return 2;
    } else {
      manager.writeHeadTrackingState(outInitialTrackingState);
      return 0;
    }
  }

  @Override
  public void extendVrDeadline() {
    synchronized (manager.lock) {
      // Only the UID that created the registered intent may extend the deadline. With no intent
      // registered, or any other caller, the call is silently ignored.
      if (manager.daydreamIntent == null) {
        return;
      }
      // The deadline is in elapsedRealtime milliseconds: a call at 5000 ms sets it to 6000 ms.
      // registerDaydreamIntent resets it to -1.
      if (manager.stateStore.getCallerUid() != manager.daydreamIntent.getCreatorUid()) {
        return;
      }

      // The owner of the registered intent gets one more second before the deadline.
      manager.unregisterDeadline = SystemClock.elapsedRealtime() + 1000L;
    }
  }

  @Override
  public boolean launchVrIntent(PendingIntent newIntent) {
    DaydreamManagerImpl.checkNotNullArgument("pendingIntent", newIntent);
    String intentText = String.valueOf(newIntent);
    new StringBuilder(intentText.length() + 17).append("Launching in VR: ").append(intentText);

    // Always returns true. Whether the transition actually starts is decided inside donFlow and is
    // not reflected in the result.
    manager.donFlow.startTransition(null, newIntent);
    return true;
  }

  @Override
  public boolean canLaunchInVr(PendingIntent intent, ComponentName componentName) {
    // Calls donFlow.launchTransition and returns its boolean directly, logging a warning when it
    // is false.
    if (!manager.donFlow.launchTransition(componentName, intent)) {
      Log.w(DaydreamManagerImpl.TAG, "launchInVr called with no valid intent target.");
      return false;
    }
    return true;
  }

  @Override
  public boolean unregisterListener(ComponentName componentName) {
    DaydreamManagerImpl.checkNotNullArgument("componentName", componentName);

    if (!manager.isDaydreamComponent(componentName)) {
      String componentText = String.valueOf(componentName);
      throw new SecurityException(new StringBuilder(componentText.length() + 30).append(
          "Caller does not own component ").append(componentText).toString());
    }

    // The record is closed before the result is chosen, so its death link is gone. The return
    // value then only reports whether a record existed.
    ListenerRecord record = manager.listeners.remove(componentName);
    if (record != null) {
      record.close();
    }

    if (record == null) {
      String componentText = String.valueOf(componentName);
      new StringBuilder(componentText.length() + 31).append("No listener was registered for ").append(
          componentText);
      return false;
    }

    String componentText = String.valueOf(componentName);
    new StringBuilder(componentText.length() + 26).append("Unregistered listener for ").append(componentText);
    return true;
  }

  @Override
  public boolean registerListener(ComponentName componentName, VrStateListener vrStateListener) {
    DaydreamManagerImpl.checkNotNullArgument("componentName", componentName);
    DaydreamManagerImpl.checkNotNullArgument("listener", vrStateListener);

    if (!manager.isDaydreamComponent(componentName)) {
      String componentText = String.valueOf(componentName);
      throw new SecurityException(new StringBuilder(componentText.length() + 30).append(
          "Caller does not own component ").append(componentText).toString());
    }

    int targetApiVersion;
    ListenerRecord record;
    try {
      // The remote listener is asked for its target API version once, and the value is stored in
      // the record for later readers such as RecenterHeadTrackingTask. A RemoteException here
      // means the client cannot be reached, so nothing is registered.
      targetApiVersion = vrStateListener.getTargetApiVersion();
    } catch (RemoteException e) {
      Log.w(DaydreamManagerImpl.TAG, "Error getting listener's target API version (RemoteException)", e);
      return false;
    }

    // create returns null when linking to the listener's binder fails, and by then it has already
    // run the death handler for this component.
    record = ListenerRecord.create(componentName, vrStateListener, targetApiVersion, manager.listenerProxy);
    if (record == null) {
      Log.w(DaydreamManagerImpl.TAG, "Could not register listener, client process is already dead.");
      return false;
    }

    // A second registration for the same component replaces the first. The old record is closed so
    // its death link can no longer fire for a listener that was replaced.
    ListenerRecord previous = manager.listeners.put(componentName, record);
    if (previous != null) {
      previous.close();
    }

    String componentText = String.valueOf(componentName);
    new StringBuilder(componentText.length() + 48).append("Registered listener for ").append(componentText).append(
        ", target API ").append(targetApiVersion);
    return true;
  }

  @Override
  public boolean launchVrTransition(VrTransitionCallback callback) {
    // A null callback returns false rather than throwing. Otherwise the callback is wrapped in a
    // TransitionNotifier and the transition starts with no target component and flag 1.
    if (callback == null) {
      Log.w(DaydreamManagerImpl.TAG, "Null callback instance passed to launchVrTransition");
      return false;
    }
    manager.donFlow.startTransitionWithFlags(null,
      new TransitionNotifier(null, callback), 1);
    return true;
  }

  @Override
  public void registerDaydreamIntent(PendingIntent intent) {
    DaydreamManagerImpl.checkNotNullArgument("intent", intent);
    // Holding the lock keeps the permission check and the writes to daydreamIntent and
    // unregisterDeadline together, relative to extendVrDeadline's reads of the same fields.
    synchronized (manager.lock) {
      // The intent is allowed only if it was created by the calling UID and its creator package
      // has the hard-coded prefix or is listed in CHROME_PACKAGES. A null creator package is
      // rejected before either string check.
      boolean allowed = intent != null && intent.getCreatorPackage() != null && intent.getCreatorUid() == manager.stateStore.getCallerUid() && (intent.getCreatorPackage().startsWith("com.google.") || Arrays.asList(DaydreamManagerImpl.CHROME_PACKAGES).contains(intent.getCreatorPackage()));
      if (!allowed) {
        String packageText = String.valueOf(intent.getCreatorPackage());
        Log.e(DaydreamManagerImpl.TAG, packageText.length() != 0 ? "Daydream intent not whitelisted: ".concat(packageText) : new String("Daydream intent not whitelisted: "));
        throw new SecurityException("This application does not have permission to use registerDaydreamIntent");
      }
      String packageText = String.valueOf(intent.getCreatorPackage());
      if (packageText.length() != 0) {
        "Registering daydream intent for package ".concat(packageText);
      } else {
        new String("Registering daydream intent for package ");
      }
      this.manager.daydreamIntent = intent;
      // Setting -1 clears any deadline that extendVrDeadline set for the previously registered
      // intent.
      this.manager.unregisterDeadline = -1L;
    }
  }

  @Override
  public boolean startVrMode() {
    // Returns true unconditionally after delegating to manager.stop().
    this.manager.stop();
    return true;
  }

  @Override
  public boolean setVrExitIntent(PendingIntent exitToIntent) {
    DaydreamManagerImpl.checkNotNullArgument("pendingVrExitIntent", exitToIntent);

    ComponentName activeComponent;
    DonTransitionManager transitionManager;
    PendingIntent callingPendingIntent;

    // The caller is judged by the component the manager reports as active, not by an argument.
    // That component must exist and must pass isDaydreamComponent.
    activeComponent = manager.vrCoreCallbacks.getComponent();

    if (activeComponent == null || !manager.isDaydreamComponent(activeComponent)) {
        throw new SecurityException("Caller is not the active VR component.");
    }

    transitionManager = manager.donFlow;
    // The exit intent built from exitToIntent is delivered through a transition that targets
    // MetaworldActivity in the application's package. It uses flag 1, the same as
    // launchVrTransition.
    callingPendingIntent = transitionManager.createVrExitIntent(exitToIntent, null);
    transitionManager.startTransitionWithFlags(new ComponentName(transitionManager.application, MetaworldActivity.class), TransitionNotifier.forPendingIntent(callingPendingIntent), 1);

    return true;
  }

}
