/*
 * Sends a ShowControllerBatteryWarning event through the owner's dispatcher for every reported
 * level, then logs that level as a warning.
 */
package unnamed;

import android.util.Log;

import com.google.vr.internal.lullaby.Event;

/**
 * Displays an alert when the controller battery is low.
 */
final class ControllerBatteryWarner implements BatteryLevelListener {
  private QuickSettingsUi owner;

  ControllerBatteryWarner(QuickSettingsUi owner) {
    this.owner = owner;
  }

  @Override
  public final void onBatteryLevelChanged(Integer level) {
    owner.dispatcher.sendEvent(new Event("ShowControllerBatteryWarning"));
    String valueOf = String.valueOf(level);
    // Capacity 33 is the length of the fixed prefix.
    Log.w("QuickSettingsUi", new StringBuilder(valueOf.length() + 33)
        .append("Low Daydream Controller battery: ").append(valueOf).toString());
  }
}
