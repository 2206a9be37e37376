/*
 * Runs the system VR listener lifecycle for VrCore. On creation it takes the application's shared
 * ServiceBinder, builds a ThermalNotifier and a BatteryLogger from that binder's resolver, and
 * registers the binder with VrNotificationService. On bind it restarts both helpers. On each VR
 * activity change it records the component, running first-entry setup while the binder is not
 * bound. On unbind it clears the binder's bound state, notifies its listeners outside the lock,
 * removes zen rules, stops the helpers and cancels notifications.
 */
package com.google.vr.vrcore.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.service.vr.VrListenerService;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.notification.VrNotificationService;

import java.util.ArrayList;

import unnamed.ApiUtils;
import unnamed.ControllerEvent;
import unnamed.BooleanConfigFlag;
import unnamed.ServiceBinder;
import unnamed.ServiceConnectionListener;
import unnamed.ZenModeController;
import unnamed.BatteryLogger;
import unnamed.ThermalInfoCache;
import unnamed.ThermalNotifier;
import unnamed.ThermalExitUi;
import unnamed.SpecialPermissionHelper;
import unnamed.SettingsStore;
import unnamed.StringRes;

/**
 * A system service that receives signals from the Android system about changes in VR status.
 */
@TargetApi(Build.VERSION_CODES.N)
public class VrCoreListenerService extends VrListenerService {
  public static final String TAG = VrCoreListenerService.class.getSimpleName();

  /**
   * headTracker and thermalWarningNotifier stay null when onCreate finds no resolver, so onBind
   * and onUnbind check them before use.
   */
  private BatteryLogger headTracker;
  private ThermalNotifier thermalWarningNotifier;
  private ServiceBinder serviceManager;
  public VrCoreApplication application;
  /**
   * Created in every onCreate before the resolver check, so onCurrentVrActivityChanged and
   * onUnbind use it without a null check.
   */
  private ZenModeController thermalMonitor;

  @Override
  public void onCreate() {
    super.onCreate();

    application = VrCoreApplication.fromService(this);
    serviceManager = application.componentManager;
    thermalMonitor = new ZenModeController(application);

    // An existing resolver is kept and this service is offered only when none is set; the next
    // check handles the case where one is still missing.
    if (serviceManager.getResolver() == null) {
      serviceManager.setResolver(this);
    }

    // Without a resolver there is no thermal info, so nothing else is set up.
    if (serviceManager.getResolver() == null) {
      Log.w(TAG, "No Hardware Properties service, cannot do thermal logging or warnings.");
      return;
    }

    // The exit UI, the resolver's thermal info, the main looper and a max-priority message
    // notification built from resource strings are the inputs the ThermalNotifier is built from.
    ThermalExitUi listener = new ThermalExitUi(this);
    ThermalInfoCache thermalInfo = serviceManager.getResolver();
    Looper looper = Looper.getMainLooper();
    Resources res = getResources();
    Notification.Builder notifBuilder = new Notification.Builder(this)
        .setCategory(Notification.CATEGORY_MESSAGE)
        .setPriority(Notification.PRIORITY_MAX)
        .setContentTitle(res.getString(ApiUtils.notif_thermal_warning_title))
        .setContentText(res.getString(ApiUtils.notif_thermal_warning_subtext))
        .setSmallIcon(ApiUtils.ic_notification_icon);
    if (this == null) {
      throw new IllegalArgumentException("Argument 'context' cannot be null.");
    }
    if (thermalInfo == null) {
      throw new IllegalArgumentException("Argument 'thermalInfo' cannot be null.");
    }
    if (listener == null) {
      throw new IllegalArgumentException("Argument 'listener' cannot be null.");
    }
    if (looper == null) {
      throw new IllegalArgumentException("Argument 'looper' cannot be null.");
    }
    if (notifBuilder == null) {
      throw new IllegalArgumentException("Argument 'notifBuilder' cannot be null.");
    }
    thermalWarningNotifier = new ThermalNotifier(this, thermalInfo, listener, looper, notifBuilder);

    // The BatteryLogger runs on the main looper and reads from the application's preference
    // manager and the same resolver.
    headTracker = BatteryLogger.create(
        this, Looper.getMainLooper(), application.preferenceManager, serviceManager.getResolver());

    // Reached only when a resolver exists, so the binder is registered with VrNotificationService
    // only after the thermal setup above has run.
    VrNotificationService.registerConnection(serviceManager);
  }

  @Override
  public IBinder onBind(Intent intent) {
    if (headTracker != null) {
      SettingsStore settings = thermalMonitor.settings;
      // Reads the forced head-tracking log preference from the settings held by thermalMonitor,
      // defaulting to false.
      boolean forceLogs = settings.prefs.getBoolean(
          settings.appContext.getResources().getString(StringRes.pref_key_forced_ht_logs), false);
      // Both counters go to 0 and initialLevel to -1, the same values onUnbind leaves, so each
      // bound session starts from the same state.
      headTracker.timestampCounter.set(0);
      headTracker.batchCount.set(0);
      headTracker.initialLevel = -1;
      headTracker.debugEnabled.set(forceLogs);
      headTracker.resetBatch();
      headTracker.applyTemperatures();
      // Polling is switched on, then any pending copy of the message is removed before it is
      // posted again, so a rebind leaves a single message due 10000 ms later.
      headTracker.polling.set(true);
      headTracker.handler.removeMessages(-1163005939);
      headTracker.handler.sendEmptyMessageDelayed(-1163005939, 10000L);
    }
    if (thermalWarningNotifier != null) {
      // The notifier starts only when the thermal_warning_enabled config flag is true; the cast
      // expects a BooleanConfigFlag under that key.
      BooleanConfigFlag thermalWarningEnabled =
          (BooleanConfigFlag) application.getVrCoreComponents().configFlags.get("thermal_warning_enabled");
      if (((Boolean) thermalWarningEnabled.get()).booleanValue()) {
        // getAndSet lets only the call that flips running from false to true clear exitFlowActive
        // and post message 1, so a second bind while running changes nothing.
        if (!thermalWarningNotifier.running.getAndSet(true)) {
          thermalWarningNotifier.exitFlowActive = false;
          thermalWarningNotifier.handler.sendEmptyMessage(1);
        }
      }
    }
    return super.onBind(intent);
  }

  @Override
  public void onCurrentVrActivityChanged(ComponentName component) {
    super.onCurrentVrActivityChanged(component);
    if (!serviceManager.isBound()) {
      boolean isDaydreamCompatible;
      // With no daydreamManager the component counts as not launchable, which allows the
      // permission request below.
      if (thermalMonitor.application.daydreamManager != null) {
        isDaydreamCompatible =
            thermalMonitor.application.daydreamManager.isComponentLaunchable(component);
      } else {
        isDaydreamCompatible = false;
      }
      // The special permission is requested only for a component that is not launchable and only
      // when setup is not to be skipped.
      if (!isDaydreamCompatible && !thermalMonitor.settings.shouldSkipSetup()) {
        SpecialPermissionHelper.requestSpecialPermissionIfNeeded(thermalMonitor.application);
      }
      thermalMonitor.addZenRule();
      // ACTION_CLOSE_SYSTEM_DIALOGS asks the system to dismiss open system dialogs and the
      // notification shade.
      thermalMonitor.application.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
    serviceManager.setComponent(component);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // The unbind time is stored in configResult under the lock whether or not the binder was
    // bound.
    long unbindTimeNanos = SystemClock.elapsedRealtimeNanos();
    ArrayList<ServiceConnectionListener> listeners = null;
    synchronized (serviceManager.lock) {
      serviceManager.configResult = unbindTimeNanos;
      // The listener values are copied inside the lock so the callbacks below run without holding
      // it; listeners stays null when nothing was bound, so a repeated unbind sends no callbacks.
      if (serviceManager.bound) {
        serviceManager.boundComponent = null;
        serviceManager.bound = false;
        listeners = new ArrayList<>(serviceManager.listeners.values());
      }
    }
    if (listeners != null) {
      serviceManager.updateBindings();
      ControllerEvent event = new ControllerEvent();
      // Without a recorded bind time the event carries no duration; otherwise it is the session
      // length, e.g. lastBindTime 5000 and now 65000 gives 60000 ms.
      if (serviceManager.lastBindTime != -1L) {
        event.longValue = SystemClock.elapsedRealtime() - serviceManager.lastBindTime;
      }
      serviceManager.metrics.logEvent(7001, event);
      serviceManager.lastBindTime = -1L;
      // Every listener gets onComponentChanged(null) before any listener gets onUnbound.
      for (ServiceConnectionListener listener : listeners) {
        listener.onComponentChanged(null);
      }
      for (ServiceConnectionListener listener : listeners) {
        listener.onUnbound();
      }
      serviceManager.metrics.setComponent(null);
    }

    // Zen rules and both helpers are stopped even when the binder was not bound.
    thermalMonitor.removeZenRules();

    // Pause the controllers.
    if (headTracker != null) {
      // Undoes what onBind started: polling off, the pending batch flushed, counters and
      // initialLevel reset, and the delayed message removed.
      headTracker.polling.set(false);
      headTracker.flushBatch();
      headTracker.timestampCounter.set(0);
      headTracker.batchCount.set(0);
      headTracker.initialLevel = -1;
      headTracker.handler.removeMessages(-1163005939);
    }
    if (thermalWarningNotifier != null) {
      // running is cleared with a plain set, so the next onBind's getAndSet can start the notifier
      // again; message 2 is posted regardless.
      thermalWarningNotifier.running.set(false);
      thermalWarningNotifier.handler.sendEmptyMessage(2);
    }

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // cancelAll removes every notification posted by this app's package, not only the thermal
    // warning.
    notificationManager.cancelAll();
    // Returning false means onRebind is not requested, so a later bind goes through onBind again.
    return false;
  }
}
