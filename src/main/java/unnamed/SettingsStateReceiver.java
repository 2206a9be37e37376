package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Observes and reacts to state changes that should update preferences.
 */
final class SettingsStateReceiver extends BroadcastReceiver {
  private ConnectivityPreferencesFragment owner;

  SettingsStateReceiver(ConnectivityPreferencesFragment owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Ignores the intent; false is passed on every broadcast.
    owner.refreshPreferences(false);
  }
}
