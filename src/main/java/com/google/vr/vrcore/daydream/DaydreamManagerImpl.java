/*
 * Drives the Daydream session. It reacts to VR session callbacks from the application's
 * ServiceBinder, to battery levels from the otaController and to activity lifecycle events, and
 * turns them into don transitions, client fades, debug dump requests and notifications. The
 * constructor registers all three listeners and builds the notifications, adding a channel on API
 * 26 and later. Transitions go through the DonTransitionManager in donFlow. Calls to the active
 * client app go through the ListenerRecord in listeners that is keyed by the ServiceBinder's
 * current component. The daydream intent and its deadline are read and cleared under lock, and
 * runnables enter and leave donFlow.pendingRunnables under donFlow.runnableLock.
 */
package com.google.vr.vrcore.daydream;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.vr.ndk.base.DaydreamApi;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.base.Consts;
import com.google.vr.vrcore.settings.VrSettingsActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiUtils;
import unnamed.MaintenanceLockManager;
import unnamed.BatteryLevelListener;
import unnamed.VrSessionController;
import unnamed.ServiceBinder;
import unnamed.HeadTrackingState;
import unnamed.DaydreamStubBase;
import unnamed.DaydreamBinder;
import unnamed.VrSessionCallbacksAdapter;
import unnamed.PostDelayedRunnable;
import unnamed.RecenterHeadTrackingTask;
import unnamed.NotificationUpdater;
import unnamed.CallerUidProvider;
import unnamed.ListenerRecord;
import unnamed.ClientDeathHandler;
import unnamed.VrActivityLifecycleCallbacks;
import unnamed.TransitionNotifier;
import unnamed.HeadTrackingController;
import unnamed.DonTransitionManager;
import unnamed.PendingDonError;
import unnamed.SettingsStore;
import unnamed.DimenResources;
import unnamed.ColorResources;
import unnamed.StringRes;

/**
 * Manages Daydream state running in VrCore.
 */
public class DaydreamManagerImpl
    implements BatteryLevelListener, VrSessionController {
  public static final String TAG = DaydreamManagerImpl.class.getSimpleName();
  public static final String[] CHROME_PACKAGES = {"com.android.chrome", "com.chrome.beta",
      "com.chrome.canary", "com.chrome.dev", "org.chromium.chrome"};
  /**
   * Used by every instance built through the public constructor, since that passes null for the
   * state store.
   */
  private static final CallerUidProvider DEFAULT_STORE =
      new CallerUidProvider();
  /**
   * Two seconds expressed in nanoseconds, i.e. 2,000,000,000.
   */
  public static final long TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(2);

  private final VrActivityLifecycleCallbacks lifecycleCallbacks;
  private final PackageManager packageManager;
  private final MaintenanceLockManager settingsHelper;
  private final Notification.Builder batteryLowNotificationBuilder;
  private final String crashMessageFormat;
  private final PendingIntent settingsIntent;
  /**
   * Built once in the constructor and reused by every resume, which posts it 80 ms after
   * requesting the fade.
   */
  private final Runnable recenterRunnable;

  public final HeadTrackingController overlayHelper;
  public final DonTransitionManager donFlow;
  public final CallerUidProvider stateStore;

  public final ServiceBinder vrCoreCallbacks;

  public final Notification.Builder vrNotificationBuilder;
  /**
   * Both handlers bind to the looper of the thread that constructs this object; crashHandler is
   * separate so that pause and resume, which clear all of handler's tasks, leave a pending crash
   * notification in place.
   */
  private final Handler crashHandler = new Handler();
  public final Handler handler = new Handler();
  public PendingIntent daydreamIntent = null;
  // The lock to protect "daydreamIntent" and "unregisterDeadline".
  public final Object lock = new Object();

  /**
   * The elapsed realtime deadline in milliseconds after which the registered daydream intent is
   * dropped, or -1 if there is none.
   */
  public long unregisterDeadline = -1;

  // Listener records of VR client apps, keyed by component.
  public final Map<ComponentName, ListenerRecord> listeners =
      Collections.synchronizedMap(new HashMap<>());
  public final NotificationManager notificationManager;
  private final VrCoreApplication application;
  public final ClientDeathHandler listenerProxy =
      new ClientDeathHandler(this);

  public final DaydreamStubBase sensorCallbacks =
      new DaydreamBinder(this);

  public DaydreamManagerImpl(VrCoreApplication application) {
    // Each null makes the private constructor fall back to its default: the shared DEFAULT_STORE,
    // new controllers, application.componentManager and built-in notification builders.
    this(application, /* sensorManager */ null, /* sensorController */ null,
        /* vrModeController */ null, /* vrCoreInternal */ null,
        /* vrNotificationBuilder */ null, /* batteryLowNotificationBuilder */ null);
  }

  private DaydreamManagerImpl(VrCoreApplication application,
      CallerUidProvider stateCache, HeadTrackingController overlayHelper,
      DonTransitionManager donFlow, ServiceBinder vrCoreCallbacks,
      Notification.Builder vrNotificationBuilder,
      Notification.Builder batteryLowNotificationBuilder) {
    this.recenterRunnable = new RecenterHeadTrackingTask(this);

    this.application = application;
    this.packageManager = application.getPackageManager();
    this.vrCoreCallbacks =
        vrCoreCallbacks != null ? vrCoreCallbacks : application.componentManager;

    this.stateStore = (stateCache != null) ? stateCache : DEFAULT_STORE;
    this.overlayHelper = (overlayHelper != null)
        ? overlayHelper
        : new HeadTrackingController(application);

    this.donFlow = (donFlow != null)
        ? donFlow
        : new DonTransitionManager(application);

    lifecycleCallbacks = new VrActivityLifecycleCallbacks(this);
    // Registered during construction; pause is where these callbacks are unregistered.
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

    this.vrCoreCallbacks.addListener(
        new ComponentName(application.getPackageName(), DaydreamManagerImpl.class.getName()),
        new VrSessionCallbacksAdapter(this),
        false);

    this.vrNotificationBuilder = (vrNotificationBuilder != null)
        ? vrNotificationBuilder
        : new Notification.Builder(application)
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentTitle(
                application.getResources().getString(ColorResources.notification_vr_running))
            .setSmallIcon(DimenResources.ic_vr_notification);

    this.crashMessageFormat =
        application.getResources().getString(ColorResources.crash_notification_message);

    // FLAG_UPDATE_CURRENT keeps a single settings PendingIntent for request code 0, and
    // FLAG_IMMUTABLE prevents senders from filling in its intent.
    this.settingsIntent =
        PendingIntent.getActivity(application, 0, new Intent(application, VrSettingsActivity.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // The default builder uses the crash notification title and text, opens the settings activity
    // on tap, and dismisses itself when tapped.
    this.batteryLowNotificationBuilder = (batteryLowNotificationBuilder != null)
        ? batteryLowNotificationBuilder
        : new Notification.Builder(application)
            .setAutoCancel(true)
            .setContentIntent(settingsIntent)
            .setSmallIcon(DimenResources.ic_vr_crash_notification)
            .setContentTitle(application.getString(ColorResources.daydream_crash_notification_title))
            .setContentText(application.getString(ColorResources.daydream_crash_notification_text))
            .setPriority(Notification.PRIORITY_HIGH);

    notificationManager = ((NotificationManager) application.getSystemService("notification"));
    // From API 26 a notification without a channel is dropped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Both builders share one high-importance channel whose id is TAG; injected builders get
      // their channel id set as well.
      notificationManager.createNotificationChannel(new NotificationChannel(TAG,
          application.getString(ColorResources.notification_vr_running),
          NotificationManager.IMPORTANCE_HIGH));
      this.vrNotificationBuilder.setChannelId(TAG);
      this.batteryLowNotificationBuilder.setChannelId(TAG);
    }
    (settingsHelper = this.application.otaController)
        .registerBatteryListener(this, false);
  }

  /**
   * Throws with the argument's name in the message, e.g. checkNotNullArgument("target", null)
   * fails with Argument 'target' cannot be null.
   */
  public static void checkNotNullArgument(String name, Object value) {
    if (value == null) {
      throw new IllegalArgumentException(
          String.format("Argument '%s' cannot be null", new Object[] {name}));
    }
  }

  @Override
  public final void stop() {
    // Leaves for VR home only when not already there, passing no target component and the VR home
    // PendingIntent.
    if (!this.donFlow.isInVrHomescreen()) {
      this.donFlow.startTransition(null,
          this.donFlow.createVrHomePendingIntent());
    }
  }

  public final void applyFade(int type, long duration) {
    // The fade reaches only the client recorded under the ServiceBinder's current component; with
    // no component or no record it does nothing.
    ComponentName component = this.vrCoreCallbacks.getComponent();
    if (component != null) {
      ListenerRecord record = (ListenerRecord) this.listeners
          .get(component);
      if (record != null) {
        try {
          StringBuilder sb = new StringBuilder(64);
          sb.append("Requesting fade, type=");
          sb.append(type);
          sb.append(", duration=");
          sb.append(duration);
          record.listener.applyFade(type, duration);
        } catch (RemoteException e) {
          Log.e(TAG, "Client app died. Can't apply fade effect.");
        }
      }
    }
  }

  @Override
  public final void launchInVr(PendingIntent intent) {
    this.donFlow.launchTransition(null, intent);
  }

  @Override
  public final void setComponent(ComponentName target) {
    DonTransitionManager donFlow = this.donFlow;
    // A null target is logged under DonTransitionManager's tag and ignored rather than thrown.
    if (target == null) {
      Log.e(DonTransitionManager.logTag, "startReentryTransition failed, 'target' was null.");
      return;
    }
    // FLAG_ACTIVITY_SINGLE_TOP lets an existing target instance at the top receive the intent
    // instead of a new one, and FLAG_ONE_SHOT lets the PendingIntent be sent only once.
    Intent intent = DaydreamApi.createVrIntent(target);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent pendingIntent = donFlow.pendingIntentFactory.getActivity(
        donFlow.application.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
    TransitionNotifier notifier;
    // A null PendingIntent from the factory leads to a null notifier, which is passed on with the
    // same flag value 1 that setPackageName uses.
    if (pendingIntent == null) {
      notifier = null;
    } else {
      notifier = TransitionNotifier.forPendingIntent(pendingIntent);
    }
    donFlow.startTransitionWithFlags(target, notifier, 1);
  }

  @Override
  public final void launchComponent(ComponentName component, PendingIntent pendingIntent, boolean success) {
    DonTransitionManager donFlow = this.donFlow;
    // A placeholder replaces a null component, so building the log text cannot fail.
    String target = component == null ? "[no component given]" : component.toString();
    String details = target + ", pendingIntent=" + pendingIntent;
    if (success) {
      "DON flow completed successfully for ".concat(details);
    } else {
      Log.w(DonTransitionManager.logTag, "DON flow failed for " + details);
    }
    // A pending error is kept only when the flow failed for a known component with no
    // PendingIntent; it replaces any earlier one under pendingErrorLock.
    if (!success && component != null && pendingIntent == null) {
      synchronized (donFlow.pendingErrorLock) {
        donFlow.pendingDonError = new PendingDonError(component);
      }
    }
    // The viewer state change is reported with the success flag whether or not the flow succeeded.
    donFlow.vrModeController.onViewerStateChanged(success);
  }

  public final void writeHeadTrackingState(HeadTrackingState headTrackingState) {
    // The caller's object is first reset to an empty array, so when stopTransitionTracking returns
    // null it is left empty rather than holding old data.
    HeadTrackingState poseState = this.overlayHelper.stopTransitionTracking();
    headTrackingState.data = new byte[0];
    if (poseState != null) {
      String valueOf = String.valueOf(poseState);
      new StringBuilder(String.valueOf(valueOf).length() + 30)
          .append("Stopped head tracking, state: ")
          .append(valueOf);
      // Copies the state by writing it to a Parcel, rewinding to position 0 and reading it into
      // the caller's object; recycle returns the Parcel to the pool.
      Parcel obtain = Parcel.obtain();
      poseState.writeToParcel(obtain, 0);
      obtain.setDataPosition(0);
      headTrackingState.readFromParcel(obtain);
      obtain.recycle();
    }
  }

  @Override
  public final void onBatteryLevelChanged(Integer level) {
    // Posts only while the binder reports a bound VR session.
    if (this.vrCoreCallbacks.isBound()) {
      // The notification id is reused, so each call replaces the earlier one and never stacks.
      this.notificationManager.notify(Consts.CONTROLLER_BATTERY_LOW_NOTIFICATION_ID,
          this.batteryLowNotificationBuilder.build());
    }
  }

  @Override
  public final void runOnMainThread(Runnable runnable) {
    // Only queues the runnable under runnableLock; running it is up to whatever drains
    // pendingRunnables.
    synchronized (this.donFlow.runnableLock) {
      this.donFlow.pendingRunnables.add(runnable);
    }
  }

  @Override
  public final void setPackageName(String packageName) {
    DonTransitionManager donTransitionManager = this.donFlow;
    // Builds a VR exit PendingIntent for the given package and transitions to MetaworldActivity
    // with it, using flag value 1.
    PendingIntent createVrExitIntent = donTransitionManager.createVrExitIntent(null, packageName);
    ComponentName componentName =
        new ComponentName(donTransitionManager.application, MetaworldActivity.class);
    TransitionNotifier forPendingIntent = TransitionNotifier.forPendingIntent(createVrExitIntent);
    donTransitionManager
        .startTransitionWithFlags(componentName, forPendingIntent, 1);
  }

  @Override
  public final void start() {
    // Home-button handling returns early for whitelisted packages, for VrCore's own components and
    // for packages in the ignored list; otherwise it transitions to VR home, and with no active
    // component it does nothing.
    ComponentName activeComponent = this.donFlow.componentTracker.getComponent();
    if (activeComponent != null && activeComponent.getPackageName() != null) {
      String[] strArr = Consts.CONTROLLER_HOME_BUTTON_WHITELIST;
      for (String str : strArr) {
        // The VR Play Store activity is exempt from the whitelist, e.g. a whitelisted package
        // showing PlayStoreActivity still goes on to the checks below.
        if (activeComponent.getPackageName().equals(str) &&
            !"com.google.android.apps.vr.playstore.PlayStoreActivity"
              .equals(activeComponent.getClassName())) {
          return;
        }
      }

      if (!DonTransitionManager.isVrCorePackage(activeComponent)) {
        SettingsStore settingsStore = donFlow.deviceInfo;
        // The ignored list is one preference string split on whitespace, and each entry is
        // compared with the package name ignoring case.
        String vrHomePackage = settingsStore.prefs.getString(
            settingsStore.appContext.getResources()
                .getString(StringRes.pref_key_home_button_ignored_packages), "");
        String str = "\\s+";
        for (String launcherPackage : vrHomePackage.split(str)) {
          if (activeComponent.getPackageName().equalsIgnoreCase(launcherPackage)) {
            return;
          }
        }
        donFlow.startTransition(null,
            donFlow.createVrHomePendingIntent());
      }
    }
  }

  @Override
  public final void postDelayed(Runnable runnable) {
    synchronized (this.donFlow.runnableLock) {
      // Removes a queued runnable under the same lock that runOnMainThread uses to add it.
      this.donFlow.pendingRunnables.remove(runnable);
    }
  }

  @Override
  public final boolean isComponentLaunchable(ComponentName component) {
    return this.donFlow.shouldSkipDon(component).allowed;
  }

  @Override
  public final void pause() {
    // Undoes the constructor's lifecycle registration and drops every task on handler, including
    // resume's recenter and delayed runnables; crashHandler tasks are left.
    this.donFlow.componentTracker.removeListener(this.donFlow.selfComponent);
    this.application
        .unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
    this.handler.removeCallbacksAndMessages(null);
  }

  public final boolean isDaydreamComponent(ComponentName target) {
    // Checks through the package manager whether the target belongs to the uid that stateStore
    // reports.
    return ApiUtils.isComponentOwnedBy(this.packageManager, this.stateStore.getCallerUid(), target);
  }

  @Override
  public final PendingIntent getLaunchIntent() {
    PendingIntent ddIntent;
    synchronized (this.lock) {
      // An expired deadline clears the intent before it is read, and both fields are cleared in
      // every case, so each call takes the intent at most once: with a deadline of 5000, a call at
      // 5200 returns null and a call at 4800 returns the intent.
      if (this.unregisterDeadline != -1
          && SystemClock.elapsedRealtime() >= this.unregisterDeadline) {
        if (this.daydreamIntent == null) {
          String str = TAG;
          Log.w(str, "Attempting to unregister daydream intent, but none is registered.");
        } else {
          String str3 = "Unregistering daydream intent for package ";
          String valueOf = String.valueOf(this.daydreamIntent.getCreatorPackage());
          if (valueOf.length() != 0) {
            str3.concat(valueOf);
          } else {
            new String(str3);
          }
        }
        this.daydreamIntent = null;
        this.unregisterDeadline = -1;
      }
      ddIntent = this.daydreamIntent;
      this.daydreamIntent = null;
      this.unregisterDeadline = -1;
    }
    return ddIntent;
  }

  public final void showCrashNotification(ComponentName component) {
    String str = TAG;
    String valueOf = String.valueOf(component);
    Log.w(str, new StringBuilder(String.valueOf(valueOf).length() + 35)
        .append("Displaying crash notification for: ")
        .append(valueOf)
        .toString());
    // Falls back to the package name when the application info cannot be found; the label or name
    // is formatted into crashMessageFormat.
    String packageName = component.getPackageName();
    String appLabel = null;
    try {
      ApplicationInfo info =
          this.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      appLabel = (String) this.packageManager.getApplicationLabel(info);
    } catch (PackageManager.NameNotFoundException e) {
    }
    String format = String.format(
        this.crashMessageFormat,
        new Object[] {appLabel != null ? appLabel : packageName});

    // Posted with a 2000 ms delay on crashHandler, which pause and resume do not clear.
    this.crashHandler.postDelayed(new NotificationUpdater(this, format), 2000);
  }

  @Override
  public final void resume() {
    // Clearing earlier tasks first keeps repeated resume calls from stacking; then fade type 2
    // with duration 50 is requested, recentering is posted at 80 ms and another task at 110 ms.
    this.handler.removeCallbacksAndMessages(null);
    applyFade(2, 50);
    this.handler.postDelayed(this.recenterRunnable, 80);
    this.handler.postDelayed(new PostDelayedRunnable(this), (long) 110);
  }

  @Override
  public final void destroy() {
    // Asks the active client for a debug dump; each failed precondition only logs a warning and
    // returns.
    ComponentName component = this.vrCoreCallbacks.getComponent();
    if (component == null) {
      Log.w(TAG, "Can't request debug dump: no active VR component.");
      return;
    }
    ListenerRecord record = (ListenerRecord) this.listeners.get(component);
    if (record == null) {
      Log.w(TAG, "Can't request debug dump: active VR component has no listener.");
      return;
    }
    // Clients recorded with a target API below 9 are skipped, e.g. 8 is logged and refused while 9
    // goes ahead.
    if (record.targetApiVersion < 9) {
      Log.w(TAG, "Can't request debug dump: active VR component's target API is too old (< 9).");
      return;
    }
    try {
      record.listener.dumpDebugData();
    } catch (RemoteException e) {
      Log.e(TAG, "Client app died. Can't request debug dump.");
    }
  }
}
