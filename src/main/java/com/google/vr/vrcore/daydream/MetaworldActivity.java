/*
 * Hosts a native VR scene and switches it between a quick-settings UI, a recenter intro and an
 * exit flow, depending on the extras of the launching intent. a() creates the native app, and
 * a(long) clears the ready flag under lock, calls the superclass and posts initRunnable.
 * finishInitialization then releases old controllers, hands the scene to networkDisplaySystem,
 * builds the Dispatcher and the "controls" entity, sets vrAppInitialized and replays the launch
 * intent. currentState holds the one active UI: each show method hides it, creates its own
 * controller on first use, and becomes current; onResume and onPause forward to it only once
 * initialized. finishExitFlow sends exitIntent with a result code and finishes.
 */
package com.google.vr.vrcore.daydream;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import com.google.vr.gvr.platform.android.VrAppActivity;
import com.google.vr.internal.lullaby.Dispatcher;
import com.google.vr.internal.lullaby.Event;
import com.google.vr.internal.lullaby.HashValue;
import com.google.vr.internal.lullaby.LullabyActivity;
import com.google.vr.internal.lullaby.NetworkDisplaySystem;
import com.google.vr.vrcore.application.VrCoreApplication;

import unnamed.ActivityRunnable;
import unnamed.ColorResources;
import unnamed.ContextHelper;
import unnamed.DisableExitRunnable;
import unnamed.EnableExitRunnable;
import unnamed.EntityRef;
import unnamed.EventSender;
import unnamed.ExitFlowBase;
import unnamed.ExitFlowController;
import unnamed.MetaworldResumeListener;
import unnamed.QuickSettingsUi;
import unnamed.RecenterIntroController;
import unnamed.VrSessionController;

public class MetaworldActivity extends LullabyActivity {
  /**
   * Built once in the static block; each is the key for the one dispatcher listener that is added
   * when its controller is first created.
   */
  private static final HashValue calibrationCompleteEvent;
  private static final HashValue calibrationStartEvent;
  private static final HashValue backClickedEvent;
  private Handler mainHandler;
  public VrSessionController appComponent;
  private QuickSettingsUi quickSettingsController;
  private ExitFlowController exitFlowController;
  private RecenterIntroController recenterController;
  private EntityRef eventSystem;
  private Dispatcher dispatcher;
  private boolean resumed;
  /**
   * Written under lock but read without it in onResume, onPause and handleIntent; volatile makes
   * each write visible to those unlocked reads.
   */
  private volatile boolean vrAppInitialized = false;
  private final Object lock = new Object();
  private final Runnable initRunnable = new ActivityRunnable(this);
  private ContextHelper contextHelper;
  private NetworkDisplaySystem networkDisplaySystem;
  /**
   * Starts as a plain ExitFlowBase so setVisible, onResume and onPause have a target before any
   * controller exists; releaseControllers puts a fresh one back.
   */
  private ExitFlowBase currentState = new ExitFlowBase();
  public ComponentName onCloseComponent;
  /**
   * Cleared at the top of handleIntent and set to true only when handling falls through to quick
   * settings.
   */
  public boolean exitFlowPending = false;
  public PendingIntent exitPendingIntent;
  private PendingIntent exitIntent;

  @Override
  public final long a() {
    // Brackets the native creation as a named trace section; beginSection and endSection must pair
    // on the same thread.
    Trace.beginSection("createNativeVrApp");
    long result = nativeCreate();
    Trace.endSection();
    return result;
  }

  @Override
  public final void a(long appNativeHandle) {
    // Removing first leaves at most one pending initRunnable even if this method runs more than
    // once.
    mainHandler.removeCallbacks(initRunnable);
    Trace.beginSection("onNativeVrAppInitialized");
    synchronized (lock) {
      // Clearing the flag before the superclass call stops onResume, onPause and handleIntent from
      // reaching the controllers until finishInitialization sets it again.
      vrAppInitialized = false;
      super.a(appNativeHandle);
    }
    Trace.endSection();
    mainHandler.post(initRunnable);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    appComponent = VrCoreApplication.fromActivity(this).daydreamManager;
    contextHelper = new ContextHelper(getApplicationContext());
    networkDisplaySystem = new NetworkDisplaySystem(getApplicationContext());
    mainHandler = new Handler();
  }

  @Override
  protected void onDestroy() {
    // Drops a pending initRunnable so it cannot run after destruction, then releases the
    // controllers.
    mainHandler.removeCallbacks(initRunnable);
    releaseControllers();
    super.onDestroy();
  }

  public final void finishInitialization() {
    Trace.beginSection("finishMetaworldAppInitialization");
    synchronized (lock) {
      // Existing controllers are released first; new ones are created lazily by the show methods.
      releaseControllers();
      NetworkDisplaySystem networkDisplaySystem = this.networkDisplaySystem;
      networkDisplaySystem.nativeHandle = b();
      networkDisplaySystem.updateCellState();
      networkDisplaySystem.updateWifiState();
      networkDisplaySystem.notifyStateChanged();
      dispatcher = new Dispatcher(b());
      eventSystem = EntityRef.find(b(), "controls");
      vrAppInitialized = true;
      // handleIntent ignores intents while the flag is false, so the launch intent is replayed
      // here. onNewIntent does not call setIntent, so getIntent still returns the launch intent.
      handleIntent(getIntent());
      // Syncs the fresh currentState with the lifecycle, because resumed is kept up to date even
      // before initialization.
      if (resumed) {
        currentState.onResume();
      } else {
        currentState.onPause();
      }
    }
    Trace.endSection();
  }

  @Override
  protected void onResume() {
    resumed = true;
    // Before initialization only the resumed flag changes; finishInitialization forwards the
    // matching call later.
    if (vrAppInitialized) {
      currentState.onResume();
    }
    super.onResume();
  }

  @Override // android.app.Activity
  protected void onPause() {
    resumed = false;
    if (vrAppInitialized) {
      currentState.onPause();
    }
    super.onPause();
  }

  @Override
  public void onNewIntent(Intent intent) {
    handleIntent(intent);
  }

  private final void handleIntent(Intent intent) {
    if (!vrAppInitialized) {
      return;
    }
    exitFlowPending = false;
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        String onCloseClassName = bundle.getString("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA");
        if (onCloseClassName != null) {
          // Only a non-null extra replaces onCloseComponent; otherwise the earlier value stays.
          onCloseComponent = ComponentName.unflattenFromString(onCloseClassName);
        }
        String valueOf = String.valueOf(onCloseClassName);
        if (valueOf.length() != 0) {
          "Launching Metaworld with NEXT_ACTIVITY: ".concat(valueOf);
        } else {
          new String("Launching Metaworld with NEXT_ACTIVITY: ");
        }
        // exitPendingIntent is replaced only when the key is present, so it carries over between
        // intents that lack it.
        if (bundle.containsKey("com.google.vr.vrcore.EXTRA_PENDING_INTENT")) {
          exitPendingIntent = (PendingIntent) bundle.getParcelable("com.google.vr.vrcore.EXTRA_PENDING_INTENT");
          String valueOf2 = String.valueOf(exitPendingIntent);
          new StringBuilder(String.valueOf(valueOf2).length() + 47)
              .append("Launching Metaworld with EXTRA_PENDING_INTENT: ").append(valueOf2);
        }
        if (bundle.containsKey("ui_select")) {
          // "calibration" and "exit_flow" return early and leave exitFlowPending false;
          // "quick_settings" and any other value break out to the shared tail that shows quick
          // settings.
          switch (bundle.getString("ui_select")) {
            case "calibration":
              // Passing false makes the intro show the recenter failure text.
              showRecenterIntro(false);
              return;
            case "exit_flow": {
              PendingIntent pendingIntent = (PendingIntent) bundle.getParcelable("android.intent.extra.METAWORLD_ON_VR_EXITED_EXTRA");
              String string = bundle.getString("android.intent.extra.METAWORLD_ON_VR_EXITED_TEXT_EXTRA");
              String valueOf3 = String.valueOf(exitIntent);
              new StringBuilder(String.valueOf(valueOf3).length() + 41)
                  .append("Launching Metaworld exit UI with intent: ").append(valueOf3);
              currentState.setVisible(false);
              eventSystem.fireEvent("lull::EnableEvent");
              // The controller and its BackClicked listener are created together once, so repeated
              // exit-flow intents reuse the controller without adding a second listener.
              if (exitFlowController == null) {
                exitFlowController = new ExitFlowController(b(), this, ((VrAppActivity) this).a);
                dispatcher.a(this, backClickedEvent, new DisableExitRunnable(this));
              } else {
                exitFlowController.setVisible(true);
              }
              // A null or empty text extra both fall back to exit_default_text.
              if (string != null) {
                if (string.isEmpty()) {
                  string = getString(ColorResources.exit_default_text);
                }
              } else {
                string = getString(ColorResources.exit_default_text);
              }
              EventSender labelNode = exitFlowController.labelNode;
              Object textEvent = labelNode.createEvent("lull::SetTextEvent");
              labelNode.setEventValue(textEvent, "text", string, "std::string");
              labelNode.sendEvent(textEvent);
              ExitFlowController exitFlowController = this.exitFlowController;
              // The back button is enabled only when the caller supplied an exit pending intent.
              boolean z2 = pendingIntent != null;
              if (z2) {
                exitFlowController.backButtonNode.fireEvent("lull::EnableEvent");
              } else {
                exitFlowController.backButtonNode.fireEvent("lull::DisableEvent");
              }
              PendingIntent onExitIntent = pendingIntent;
              if (pendingIntent == null) {
                // Without an exit intent, return to the home screen.
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.HOME");
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The platform wants the mutability flag beside FLAG_ONE_SHOT.
                onExitIntent = PendingIntent.getActivity(this, 0, homeIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
              }
              // finishExitFlow later sends this intent, either the caller's or the home-screen one
              // built above.
              exitIntent = onExitIntent;
              currentState = exitFlowController;
              return;
            }
            case "quick_settings":
            default:
              break;
          }
        }
      }
    }
    // Reached for a null intent, missing extras, no "ui_select" key, or a "quick_settings" or
    // unknown selection.
    exitFlowPending = true;
    showQuickSettings();
  }

  public final void showQuickSettings() {
    currentState.setVisible(false);
    // Quick settings and the exit flow enable the controls entity; the recenter intro disables it.
    eventSystem.fireEvent("lull::EnableEvent");
    if (quickSettingsController == null) {
      quickSettingsController = new QuickSettingsUi(b(), this, contextHelper,
          networkDisplaySystem);
      dispatcher.a(this, calibrationStartEvent, new EnableExitRunnable(this));
    } else {
      quickSettingsController.setVisible(true);
    }
    currentState = quickSettingsController;
  }

  public final void showRecenterIntro(boolean success) {
    currentState.setVisible(false);
    eventSystem.fireEvent("lull::DisableEvent");
    if (recenterController == null) {
      recenterController = new RecenterIntroController(b());
      dispatcher.a(this, calibrationCompleteEvent, new MetaworldResumeListener(this));
    } else {
      recenterController.setVisible(true);
    }
    // success picks the success or failure text, which reaches the controller as the "text" field
    // of a SetRecenterIntroText event.
    String text = success ? getResources().getString(ColorResources.recenter__success_text)
        : getResources().getString(ColorResources.recenter__failed_text);
    RecenterIntroController controller = recenterController;
    Event m = new Event("SetRecenterIntroText");
    m.a("text", text);
    controller.eventSender.send(m);
    currentState = recenterController;
  }

  public final void finishExitFlow(boolean success) {
    String valueOf = String.valueOf(
      success ? "completed successfully."
        : "cancelled.");
    if (valueOf.length() != 0) {
      "VR exit flow ".concat(valueOf);
    } else {
      new String("VR exit flow ");
    }
    // The result code is passed on through exitIntent.send; if the send throws, the error is
    // logged and the activity still finishes.
    int resultCode = success ? Activity.RESULT_OK
        : Activity.RESULT_CANCELED;
    if (exitIntent != null) {
      try {
        exitIntent.send(resultCode);
      } catch (Exception e) {
        String valueOf2 = String.valueOf(e);
        Log.e("MetaworldActivity",
            new StringBuilder(String.valueOf(valueOf2).length() + 37)
                .append("Failed to signal VR exit completion: ").append(valueOf2).toString());
      }
    } else {
      Log.e("MetaworldActivity", "Failed to signal VR exit completion: no VR exit intent specified");
    }
    finish();
    // 0, 0 turns off the closing transition animation.
    overridePendingTransition(0, 0);
  }

  private final void releaseControllers() {
    // currentState is reset before the controllers are released so it never points at a released
    // one.
    currentState = new ExitFlowBase();
    if (exitFlowController != null) {
      exitFlowController.release();
      exitFlowController = null;
    }
    if (recenterController != null) {
      recenterController.release();
      recenterController = null;
    }
    if (quickSettingsController != null) {
      quickSettingsController.release();
      quickSettingsController = null;
    }
  }

  private native long nativeCreate();

  static {
    // The native library loads once with the class, before any nativeCreate call.
    System.loadLibrary("vrcore_native");
    calibrationCompleteEvent = new HashValue("CalibrationComplete");
    calibrationStartEvent = new HashValue("CalibrationStart");
    backClickedEvent = new HashValue("BackClicked");
  }
}
