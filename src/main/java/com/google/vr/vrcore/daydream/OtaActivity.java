/*
 * Shows an over-the-air update's progress and result by swapping fragments in a single container.
 * onCreate registers the activity as the application's otaServiceListener under the application
 * lock, takes the service through onConfigLoaded if it already exists, and otherwise starts
 * OtaService with the intent's "mac" extra. updateFragment picks what to show: setStep(0) once the
 * service reports the update finished, AnimatedFragment when it can start and more than 15 seconds
 * have passed since pairTimeMillis, and otherwise OtaProgressFragment fed with the service's
 * progress. setScale and setStep are the listener callbacks; fragments load only while visible,
 * and onResume reruns updateFragment to catch up.
 */
package com.google.vr.vrcore.daydream;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.WindowManager;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.lang.reflect.InvocationTargetException;

import unnamed.AnimatedFragment;
import unnamed.BaseActivity;
import unnamed.ClickableFragment;
import unnamed.ColorResources;
import unnamed.BinderCallback;
import unnamed.ConfigListener;
import unnamed.DimenResources;
import unnamed.LayoutIds;
import unnamed.LevelListener;
import unnamed.OtaErrorFragment;
import unnamed.OtaProgressFragment;
import unnamed.OtaStatusCodes;

public class OtaActivity extends BaseActivity
    implements LevelListener, ConfigListener {
  public static final String TAG = OtaActivity.class.getSimpleName();
  private boolean visible;
  private boolean shouldRestartFlow;
  /**
   * Read from the "pairTimeMillis" extra, defaulting to 0, and compared against
   * SystemClock.elapsedRealtime, so the sender must use that clock.
   */
  private long pairTimeMillis;
  public OtaService otaService;
  private Fragment currentFragment;

  @Override
  public final void setScale(float scalar) {
    // The attached fragment is looked up on each call instead of trusting the stored one.
    currentFragment =
        getFragmentManager().findFragmentById(LayoutIds.fragment_container);
    if (currentFragment == null) {
      return;
    }
    // Returning here discards the progress value; the fragment that replaces this one gets its
    // first value from updateFragment instead.
    if (!(currentFragment instanceof LevelListener)) {
      // The shown fragment cannot take progress, so the right fragment for the current service
      // state is loaded instead while visible; otherwise onResume loads it.
      if (visible) {
        updateFragment();
      }
      return;
    }
    ((LevelListener) currentFragment).setScale(scalar);
  }

  @Override
  public final void setStep(int step) {
    // A non-error step loads ClickableFragment. An error step logs its message and shows an error
    // fragment: step 3 gets the specific text and primary icon, and every other error gets the
    // generic text and secondary icon.
    if (!OtaStatusCodes.isError(step)) {
      loadFragment(ClickableFragment.class);
      Log.i(TAG, "OTA completed successfully.");
    } else {
      String message = OtaStatusCodes.getStatusMessage(step);
      String valueOf = String.valueOf(message);
      Log.e(TAG, valueOf.length() != 0 ? "OTA Error: ".concat(valueOf)
        : new String("OTA Error: "));
      String mainMessage;
      String subMessage;
      int errorIconId;
      if (step == 3) {
        mainMessage = getString(ColorResources.ota_error_specific_text);
        subMessage = getString(ColorResources.ota_error_specific_bold_text);
        errorIconId = DimenResources.ota_error_icon_primary;
      } else {
        mainMessage = getString(ColorResources.ota_error_generic_text);
        subMessage = getString(ColorResources.ota_error_generic_bold_text);
        errorIconId = DimenResources.ota_error_icon_secondary;
      }
      showError(mainMessage, subMessage, errorIconId);
    }
  }

  @Override
  public final void onConfigLoaded(BinderCallback config) {
    // A null config drops the service link and records whether the update had finished, so
    // updateFragment can still call setStep(0) with no service.
    if (config == null) {
      if (otaService != null) {
        if (otaService.isOtaFinished()) {
          shouldRestartFlow = true;
        }
        otaService.listener = null;
        otaService = null;
      }
      return;
    }
    otaService = (OtaService) config;
    otaService.listener = this;
    updateFragment();
  }

  /**
   * The empty override ignores the back button, so it cannot close the screen.
   */
  @Override
  public void onBackPressed() {
  }

  public final void startOtaService(Intent intent) {
    Intent serviceIntent = new Intent(getApplicationContext(), OtaService.class);
    // Only the "mac" extra is copied into the service intent.
    serviceIntent.putExtra("mac", intent.getStringExtra("mac"));
    startService(serviceIntent);
  }

  private final void updateFragment() {
    if (otaService == null) {
      if (shouldRestartFlow) {
        setStep(0);
      }
      return;
    }
    if (otaService.isOtaFinished()) {
      setStep(0);
      return;
    }
    long elapsedRealtime = SystemClock.elapsedRealtime();
    long pairTime = pairTimeMillis;
    // Worked example: with pairTime 10000 and now 26000, 16000 > 15000 and the service can start,
    // so AnimatedFragment loads. At now 24000 the gap is 14000, so the progress fragment loads. A
    // gap of exactly 15000 also gives the progress fragment.
    if (otaService.canStartOta() && (elapsedRealtime - pairTime) > 15000L) {
      loadFragment(AnimatedFragment.class);
    } else {
      loadFragment(OtaProgressFragment.class);
      // Running the transaction now attaches the progress fragment, so setScale finds it and
      // passes on the progress instead of seeing the old fragment.
      getFragmentManager().executePendingTransactions();
      setScale(otaService.progress);
    }
  }

  private final void showError(String mainMessage, String subMessage, int resId) {
    if (findViewById(LayoutIds.fragment_container) == null) {
      Log.e(TAG, "Incorrect layout.");
      return;
    }
    // An error raised while not visible is not kept; nothing shows it later.
    if (!visible) {
      return;
    }
    OtaErrorFragment errorFragment = new OtaErrorFragment();
    Bundle bundle = new Bundle();
    bundle.putString("OtaErrorFragmentText", mainMessage);
    bundle.putString("OtaErrorFragmentBoldText", subMessage);
    bundle.putInt("OtaErrorFragmentErrorIconId", resId);
    errorFragment.setArguments(bundle);
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.replace(LayoutIds.fragment_container, errorFragment);
    transaction.commit();
  }

  private void loadFragment(Class fragment) {
    if (findViewById(LayoutIds.fragment_container) == null) {
      Log.e(TAG, "Incorrect layout.");
    } else if (!visible) {
      // Nothing loads while not visible; onResume calls updateFragment to load the right fragment.
      String simpleName = String.valueOf(fragment.getSimpleName());
      new StringBuilder(String.valueOf(simpleName).length() + 53).append(
          "Tried to load fragment ").append(simpleName).append(
              " but activity was not visible.");
    } else {
      FragmentTransaction transaction = getFragmentManager().beginTransaction();
      try {
        // Each fragment is built by reflection with its public no-argument constructor; on failure
        // the error is logged and the transaction is committed empty.
        transaction.replace(LayoutIds.fragment_container, (Fragment) fragment.getConstructor().newInstance());
      } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
        String valueOf = String.valueOf(fragment.getSimpleName());
        Log.e(TAG, valueOf.length() != 0 ? "Failed to instantiate fragment ".concat(valueOf)
            : new String("Failed to instantiate fragment "));
      }
      transaction.commit();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ColorResources.activity_ota);
    String str = getString(ColorResources.ota_title);
    if (getActionBar() != null) {
      getActionBar().setTitle(str);
    }
    if (getToolbarHelper().getToolbar() != null) {
      getToolbarHelper().getToolbar().setTitle(str);
    }
    // The screen stays on for the whole update.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    pairTimeMillis =
        getIntent().getLongExtra("pairTimeMillis", 0L);
    VrCoreApplication daydreamApp = VrCoreApplication.fromActivity(this);
    // Registration and the check for an existing service happen under the application lock so they
    // do not interleave with other code using these fields.
    synchronized (daydreamApp.lock) {
      daydreamApp.otaServiceListener = this;
      if (daydreamApp.otaService != null && daydreamApp.otaServiceListener != null) {
        daydreamApp.otaServiceListener.onConfigLoaded(daydreamApp.otaService);
      }
    }
    // The service is started only when none was delivered through onConfigLoaded above.
    if (otaService == null) {
      startOtaService(getIntent());
    }
  }

  @Override
  protected void onDestroy() {
    VrCoreApplication daydreamApp = VrCoreApplication.fromActivity(this);
    synchronized (daydreamApp.lock) {
      // The listener is cleared only if it is still this instance, so a newer OtaActivity that
      // registered later keeps its link.
      if (daydreamApp.otaServiceListener == this) {
        daydreamApp.otaServiceListener = null;
      }
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // Detaching while paused stops service callbacks; onResume reattaches and reruns
    // updateFragment.
    if (otaService != null) {
      otaService.listener = null;
    }
    visible = false;
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    visible = true;
    if (otaService != null) {
      otaService.listener = this;
    }
    updateFragment();
  }
}
