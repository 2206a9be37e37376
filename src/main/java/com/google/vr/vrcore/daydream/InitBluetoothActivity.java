/*
 * Turns on the device's Bluetooth adapter when this screen resumes and reports the outcome as the
 * activity result. onResume stamps a start time, registers stateReceiver for adapter state-change
 * broadcasts, and then reports success at once if the adapter is already on, reports failure if
 * enable() refuses, or otherwise returns with the receiver still listening. finishWithResult sets
 * RESULT_OK or RESULT_CANCELED and posts timeoutRunnable on the main-looper handler. onPause
 * removes that post and unregisters the receiver, so every resume must be matched by a pause.
 */
package com.google.vr.vrcore.daydream;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import unnamed.BaseActivity;
import unnamed.BluetoothStateHandler;
import unnamed.ColorResources;
import unnamed.FinishActivityRunnable;

public class InitBluetoothActivity extends BaseActivity {
  private static final String TAG = InitBluetoothActivity.class.getSimpleName();
  public Handler handler;
  private long startTimeMillis;
  private BluetoothAdapter bluetoothAdapter;
  private final Runnable timeoutRunnable = new FinishActivityRunnable(this);
  private final BroadcastReceiver stateReceiver = new BluetoothStateHandler(this);

  /**
   * Maps the four BluetoothAdapter state constants to their names for log text; any other value
   * gives a bracketed label, e.g. 99 becomes "[Unknown Bluetooth state: 99]".
   */
  public static String stateName(int state) {
    switch (state) {
      case BluetoothAdapter.STATE_OFF:
        return "STATE_OFF";
      case BluetoothAdapter.STATE_TURNING_ON:
        return "STATE_TURNING_ON";
      case BluetoothAdapter.STATE_ON:
        return "STATE_ON";
      case BluetoothAdapter.STATE_TURNING_OFF:
        return "STATE_TURNING_OFF";
      default:
        return new StringBuilder(38).append("[Unknown Bluetooth state: ").append(state)
            .append("]").toString();
    }
  }

  /**
   * The result code is set before the delayed post. Worked example: 500 ms after onResume the
   * delay is max(2000 - 500, 250) = 1500 ms; after 1900 ms it is max(100, 250) = 250 ms.
   */
  public final void finishWithResult(boolean success) {
    setResult(
        success ? Activity.RESULT_OK
            : Activity.RESULT_CANCELED);
    // Keep the activity visible for at least two seconds in total, but no less than 250ms from now.
    long delayMillis =
        Math.max(2000L - (SystemClock.elapsedRealtime() - startTimeMillis), 250L);
    if (success) {
      new StringBuilder(76)
          .append("Successfully enabled bluetooth. Finishing activity in ").append(delayMillis)
          .append("ms");
    } else {
      Log.e(TAG,
          new StringBuilder(72)
              .append("Failed to enable bluetooth. Finishing activity in ").append(delayMillis)
              .append("ms")
              .toString());
    }
    // The post runs on the main looper, and onPause removes it, so a pause during the delay means
    // timeoutRunnable never runs.
    handler.postDelayed(timeoutRunnable, delayMillis);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ColorResources.activity_init_bluetooth);
    // finishWithResult posts through this handler, so it can only be called after onCreate.
    handler = new Handler(Looper.getMainLooper());
    bluetoothAdapter = bluetoothAdapter != null ? bluetoothAdapter
      : BluetoothAdapter.getDefaultAdapter();

    // Passing 0, 0 turns off the enter transition animation.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onPause() {
    handler.removeCallbacks(timeoutRunnable);
    unregisterReceiver(stateReceiver);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reset on every resume, so the minimum display time counts from the latest resume.
    startTimeMillis = SystemClock.elapsedRealtime();
    IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
    // onPause unregisters this receiver; unregisterReceiver throws IllegalArgumentException for a
    // receiver that is not registered, so this pairing must hold.
    registerReceiver(stateReceiver, filter);

    if (bluetoothAdapter.isEnabled()) {
      Log.w(TAG, "Bluetooth was already enabled.");
      finishWithResult(true);
      return;
    }
    // enable() returning true only means the change has started, so the final state arrives later
    // as a STATE_CHANGED broadcast to stateReceiver.
    if (!bluetoothAdapter.enable()) {
      Log.e(TAG, "Failed to enable Bluetooth.");
      finishWithResult(false);
      return;
    }
  }
}
