package com.google.vr.vrcore.notification;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.WindowManager;

import com.google.vr.vrcore.application.VrCoreApplication;

import unnamed.NotificationPostedTask;
import unnamed.NotificationRemovedTask;
import unnamed.PackageLogClient;
import unnamed.ServiceBinder;
import unnamed.ServiceInstance;
import unnamed.ServiceRebinder;
import unnamed.VrModeState;

/**
 * Notification listener service used to render Android notifications in VR and maintains their
 * lifecycle.
 */
@TargetApi(24)
public class VrNotificationService extends NotificationListenerService implements ServiceInstance {
  /** Logging tag. */
  public static final String TAG = VrNotificationService.class.getSimpleName();

  /** Component name for {@code VrNotificationService}. */
  public static final ComponentName SERVICE_COMPONENT = new ComponentName(
      "com.google.vr.vrcore",
      "com.google.vr.vrcore.notification.VrNotificationService");
  private static final ServiceRebinder connectionCallback;

  /**
   * Rendering delegate responsible for drawing notifications in VR.  The field is non-null while
   * the overlay view is attached.
   */
  public NotificationView notificationView;
  private Handler handler;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;
  private int lastOrientation;
  private volatile boolean viewAttached;
  private PackageLogClient eventLogger;
  private ServiceBinder bindingManager;
  private int vrMode = VrModeState.UNSET;

  static {
    // The native library is loaded once, when the class is first initialized, before any instance
    // exists.
    System.loadLibrary("vrcore_native");
    connectionCallback = new ServiceRebinder();
  }

  /**
   * Registers the connection state callback for the {@code VrNotificationService}.
   * @param manager The {@link ServiceBinder} handling the binding/unbinding of the
   *     {@link VrNotificationService}.
   */
  public static void registerConnection(ServiceBinder manager) {
    synchronized (manager.lock) {
      // The put happens under manager.lock because the rebinders map is shared with the binding
      // manager's other bookkeeping.
      manager.rebinders.put(SERVICE_COMPONENT, connectionCallback);
    }
  }

  /**
   * Adds the view which contains the Notifications, if it is not attached yet and drawing
   * overlays is permitted.
   */
  private final void addOverlayView() {
    // The viewAttached check keeps a second view from being added; without overlay permission
    // nothing is added and viewAttached stays false.
    if (!viewAttached && Settings.canDrawOverlays(this)) {
      notificationView = new NotificationView(this);
      // The orientation is recorded at attach time so onConfigurationChanged can tell a real
      // orientation change apart from other configuration changes.
      lastOrientation = getResources().getConfiguration().orientation;
      windowManager.addView(notificationView, layoutParams);
      viewAttached = true;
    }
  }

  /**
   * Removes the view that contains the notifications.
   */
  private final void removeOverlayView() {
    if (viewAttached) {
      // Cancel rendering all notifications.
      notificationView.cancelAllNotificationRendering();
      // Rendering is cancelled before the view is removed, and shutdown runs only after removal;
      // the field is then cleared so onDestroy does not shut the view down twice.
      windowManager.removeViewImmediate(notificationView);
      notificationView.shutdown();
      notificationView = null;

      lastOrientation = 0;
      viewAttached = false;
    }
  }

  /**
   * Requests that the system unbinds this NotificationListenerService.
   */
  @Override
  public final void bind() {
    Log.i(TAG, "Requesting unbind");
    try {
      requestUnbind();
    } catch (RuntimeException e) {
      // Only remote and security causes are swallowed and logged; any other RuntimeException is
      // rethrown.
      if (e.getCause() instanceof RemoteException) {
        Log.w(TAG, "Received a remote exception in requestUnbind: ", e);
      } else if (e.getCause() instanceof SecurityException) {
        Log.w(TAG, "Received a security exception in requestUnbind: ", e);
      } else {
        throw e;
      }
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    IBinder binder = super.onBind(intent);
    Log.i(TAG, "onBind");
    return binder;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation != lastOrientation) {
      // The view is rebuilt only if it was attached beforehand, because removeOverlayView clears
      // viewAttached.
      boolean needReAdd = viewAttached;
      removeOverlayView();
      if (needReAdd) {
        addOverlayView();
      }
      Log.i(TAG, "Notification view reset");
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();

    VrCoreApplication application = VrCoreApplication.fromService(this);
    this.eventLogger = application.preferenceManager;
    this.bindingManager = application.componentManager;
    notificationView = null;
    lastOrientation = 0;
    viewAttached = false;
    handler = new Handler(Looper.getMainLooper());
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    layoutParams = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT);

    // The rebinder is registered only after bindingManager has been assigned above.
    registerConnection(bindingManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (notificationView != null) {
      // The view is shut down only when it is still attached; removeOverlayView has already shut
      // it down and nulled it otherwise.
      notificationView.shutdown();
    }
  }

  /**
   * Performs initial setup and creates an overlay view to be used to hold and render
   * notifications.
   */
  @Override
  public void onListenerConnected() {
    // A false result from bindService is treated as being in VR; true means not in VR, and no
    // overlay is added.
    if (!bindingManager.bindService(SERVICE_COMPONENT, this)) {
      vrMode = VrModeState.IN_VR;
    } else {
      vrMode = VrModeState.NOT_IN_VR;
    }
    Log.i(TAG, "onListenerConnected");

    if (vrMode == VrModeState.NOT_IN_VR) {
      Log.i(TAG, "Not in VR mode, immediately unbinding.");
    }
    if (vrMode == VrModeState.IN_VR) {
      addOverlayView();

      try {
        // Suppress notification effects when in VR mode.
        requestListenerHints(HINT_HOST_DISABLE_NOTIFICATION_EFFECTS);

      } catch (SecurityException se) {
          Log.e(TAG, "Cannot request to disable notification effects: " + se);
      } catch (Exception e) {
          Log.e(TAG, "Unexpected exception: " + e);
      }
    }
  }

  /**
   * Renders a notification as stored inside the given {@code StatusBarNotification}.
   * @param statusBarNotification The {@code StatusBarNotification} which contains a notification to
   *     render.
   */
  @Override
  public void onNotificationPosted(StatusBarNotification statusBarNotification) {
    // Callbacks can arrive while no overlay exists; they are ignored so no task touches a null
    // notificationView.
    if (!viewAttached) {
      return;
    }
    boolean shouldRenderNotification = false;
    if (statusBarNotification.getNotification() == null) {
      Log.e(TAG, "Error: no notification posted");
      shouldRenderNotification = false;
    } else if ("com.google.vr.vrcore".equals(statusBarNotification.getPackageName())) {
      // Always render notifications posted by this package.
      shouldRenderNotification = true;
    } else {
      RankingMap currentRankingMap = getCurrentRanking();
      if (currentRankingMap == null) {
        Log.e(TAG, "Error: could not retrieve set of current notification rankings");
        shouldRenderNotification = false;
      } else {
        Ranking ranking = new Ranking();
        boolean success = currentRankingMap.getRanking(statusBarNotification.getKey(), ranking);
        if (!success) {
          String key = String.valueOf(statusBarNotification.getKey());
          Log.e(
              TAG,
              key.length() != 0
                  ? new String("Error: could not determine ranking for notification: ")
                      .concat(key)
                  : new String(
                      "Error: could not determine ranking for notification: "));
          shouldRenderNotification = false;
        } else {
          // True if the notification should be visible in the current interruption filter.
          shouldRenderNotification = ranking.matchesInterruptionFilter();
        }
      }
    }
    if (shouldRenderNotification) {
      // Rendering is posted to the main looper because the view is attached through the
      // WindowManager.
      handler.post(new NotificationPostedTask(this, statusBarNotification));
      eventLogger.logEvent(7150);
    }
  }

  /**
   * Removes a notification from the queue to be rendered.
   * @param statusBarNotification the {@code StatusBarNotification} to be canceled.
   */
  @Override
  public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
    if (!viewAttached) {
      return;
    }
    handler.post(new NotificationRemovedTask(this, statusBarNotification));
    eventLogger.logEvent(7151);
  }

  /**
   * Disconnects this listener from the notification manager.
   *
   * @param intent the {@code Intent} used to bind to this service.
   * @return Whether {@code onRebind} should be called.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    Log.i(TAG, "onUnbind");
    if (vrMode == VrModeState.IN_VR) {
      removeOverlayView();
    }
    // The UNSET state means onListenerConnected never ran, so there is no bookkeeping in
    // bindingManager to undo.
    if (vrMode != VrModeState.UNSET) {
      synchronized (bindingManager.lock) {
        if (bindingManager.bindingSet.contains(SERVICE_COMPONENT)
            || bindingManager.pendingSet.contains(SERVICE_COMPONENT)) {
          throw new IllegalStateException("Trying to unbind service " + SERVICE_COMPONENT
              + " that isn't bound or unbinding.");
        }
        // Exactly one of the two removals must succeed; if both or neither held the component, the
        // state is inconsistent.
        if (bindingManager.unboundSet.remove(SERVICE_COMPONENT)
            == bindingManager.boundSet.remove(SERVICE_COMPONENT)) {
          throw new IllegalStateException("Unbound service " + SERVICE_COMPONENT
              + " must be either unbinding or bound.");
        }
        if (bindingManager.serviceInstances.remove(SERVICE_COMPONENT) == null) {
          throw new IllegalStateException("No instance for live service " + SERVICE_COMPONENT);
        }
        bindingManager.pendingSet.add(SERVICE_COMPONENT);
      }
      bindingManager.updateBindings();
    }
    // The state is reset so a later connection recomputes it.
    vrMode = VrModeState.UNSET;
    return super.onUnbind(intent);
  }
}
