package com.google.vr.vrcore.nfc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.vr.ndk.base.DaydreamUtilsWrapper;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.daydream.DaydreamManagerImpl;
import com.google.vr.vrcore.daydream.DonPrepareActivity;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice;

import unnamed.BuildFlags;
import unnamed.HandlerRegistry;
import unnamed.NfcParamsReader;
import unnamed.SettingsStore;
import unnamed.VrIntentLauncher;

/**
 * Handles NFC NDEF discovery intents from viewers.
 *
 * <p>The viewer's device parameters are written into VrCore's settings store
 * and VR mode is launched, if possible.
 */
public class ViewerDetectionActivity extends Activity
    implements NfcAdapter.OnTagRemovedListener {
  private static final String TAG = ViewerDetectionActivity.class.getSimpleName();

  private VrCoreApplication app;
  private DaydreamUtilsWrapper daydreamUtils = new DaydreamUtilsWrapper();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app = VrCoreApplication.fromActivity(this);

    Intent intent = getIntent();
    if (intent == null) {
      Log.w(TAG, "No intent.");
    } else if (BuildFlags.isDogfoodLegacy &&
        "com.google.vr.vrcore.SIM_NFC_SCANNED".equals(intent.getAction())) {
      // When enabled by the build flag, allow simulating NFC scans using an
      // intent, bypassing the decoding of an NDEF message.
      int viewerId = intent.getIntExtra("com.google.vr.vrcore.EXTRA_SIM_VIEWER_ID", 3);
      Log.i(TAG, "Simulating NFC scan with viewer ID " + viewerId);
      // Treat this scan like any other successfully scanned NFC tag.
      VrIntentLauncher.sendBroadcast(this, "com.google.intent.action.vr.VR_NFC_SCANNED");
      handleViewerId(viewerId);
    } else if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
      Log.w(TAG, "No intent or wrong intent");
    } else {
      Parcelable[] msgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
      // A missing or empty message array is logged and falls through to finish(); nothing is
      // broadcast.
      if (msgs == null || msgs.length == 0) {
        Log.e(TAG, "No NDEF message in NFC intent, ignoring...");
      } else {
        // Only the first NDEF message is used.
        NdefMessage msg;
        // The extra is typed as Parcelable[], so a non-NdefMessage element ends the activity here
        // without reading further.
        try {
          msg = (NdefMessage) msgs[0];
        } catch (ClassCastException e) {
          Log.e(TAG, "Poorly formatted NDEF message in NFC intent, ignoring...");
          finish();
          return;
        }
        // Parse and read device params from the NDEF message
        NfcParamsReader params = NfcParamsReader.fromNdefMessage(
                app.preferenceManager, msg);
        if (params == null) {
          Log.e(TAG, "Cannot parse NFC content from NDEF message, ignoring...");
        } else {
          // Notify listeners that the NFC tag was successfully scanned.
          VrIntentLauncher.sendBroadcast(this, "com.google.intent.action.vr.VR_NFC_SCANNED");
          app.preferenceManager.logEvent(7100);
          Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
          if (tag != null) {
            // Ignore the tag for a while after detecting it to avoid
            // duplicate notifications; the result is only logged.
            if (Build.VERSION.SDK_INT >= 24) {
              // Passing this as the listener makes onTagRemoved fire once the tag leaves the field
              // after the ignore period.
              boolean ignored = ((NfcManager) this.getSystemService(
                      Context.NFC_SERVICE))
                      .getDefaultAdapter().ignore(
                              tag, 3000, this, null);
              // The built string is neither logged nor kept.
              new StringBuilder(38).append("Setting low-power polling mode : ").append(
                      ignored);
            }
          } else {
            Log.w(TAG, "No NFC tag given in intent, skipping debounce operation...");
          }
          handleViewerId(params.params.value);
        }
      }
    }
    // Always finish the activity.
    finish();
  }

  /**
   * Handle the given viewer ID, updating device parameters and launching VR
   * mode, if possible.
   *
   * @param viewerId the viewer ID to use for updating the device profile.
   */
  private final void handleViewerId(int viewerId) {
    // On non-Daydream phones the viewer parameters are never saved and the code goes straight to
    // the setup checks.
    if (daydreamUtils.isDaydreamPhone(this)) {
      CardboardDevice.DeviceParams deviceParams =
          HandlerRegistry.handlerRegistry.get(viewerId);
      // An unknown viewer ID is only logged; VR launch is still attempted with the previously
      // stored parameters.
      if (deviceParams != null) {
        // Save the device params of the recognized viewer.
        new StringBuilder(56).append("Found valid viewer parameters for viewer id: ").append(
            viewerId);
        new SettingsStore(this).writeDeviceParams(deviceParams);
      } else {
        Log.e(TAG, new StringBuilder(56).append("Cannot find viewer parameters for viewer id: ").append(
            viewerId).toString());
      }
      // Nothing more to do if Daydream mode is already active or a VR launch
      // succeeds.
      DaydreamManagerImpl dm = (DaydreamManagerImpl) app.daydreamManager;
      // Conditions are tried in order and short-circuit: an active or transitioning Daydream state
      // or a current VR activity (system VR mode) stops any launch, and Daydream launch is tried
      // before VR Home.
      if ((dm != null
              && (dm.donFlow.vrModeController.isInViewer() || dm.donFlow.vrModeController.isDonInProgress()))
          || app.componentManager.isBound()
          || VrIntentLauncher.launchDaydream(this)
          || VrIntentLauncher.launchVrHome(this)) {
        return;
      }
    }

    // Report the failure.
    app.preferenceManager.logValue(7149, 203);
    Log.w(TAG,
        "No registered launch intent available, or the phone is not Daydream-ready.");

    // Run the setup checks instead.
    Intent intent = new Intent(this, DonPrepareActivity.class);
    // This action asks DonPrepareActivity to run only its setup checks.
    intent.setAction("com.google.vr.vrcore.ACTION_SETUP_CHECKS_ONLY");
    startActivity(intent);
  }

  @Override
  public void onTagRemoved() {
    VrIntentLauncher.sendBroadcast(
        this, "com.google.intent.action.vr.VR_NFC_REMOVED");
  }
}
