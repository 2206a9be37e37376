/*
 * Shows four permission-linked preference items and keeps them current as permissions change and
 * as the Bluetooth and NFC adapters change state. onCreate inflates the preference XML, puts the
 * four preferences into slots 0–3 by key, and gives each slot the permission intent for the same
 * index. It then registers a SettingsStateReceiver whose broadcasts call
 * refreshPreferences(false), and onDestroy unregisters it. updateAllPreferences marks each slot by
 * whether permission index i is granted.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

/** Uses preference items to control system connectivity services. */
public final class ConnectivityPreferencesFragment extends PermissionsPreferenceFragment {
  /**
   * Slot i pairs a preference with DaydreamPermissions index i; every loop uses the fixed bound 4.
   */
  private Preference[] preferences = new Preference[4];
  private final BroadcastReceiver adapterStateReceiver;

  public ConnectivityPreferencesFragment() {
    adapterStateReceiver = new SettingsStateReceiver(this);
  }

  @Override
  public final boolean allPermissionsGranted() {
    // Reports all granted only when the base check passes and no DaydreamPermissions entry is
    // missing.
    return super.allPermissionsGranted() && DaydreamPermissions.countMissingPermissions(getActivity()) == 0;
  }

  @Override
  public final void updateAllPreferences() {
    super.updateAllPreferences();
    for (int i = 0; i < 4; i++) {
      // The same index picks both the preference and the permission, so the slot order set in
      // onCreate must match the permission indexes.
      updatePreferenceState(preferences[i], DaydreamPermissions.isPermissionGranted(getActivity(), i));
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(ApiUtils.connectivityPreferencesXml);
    PreferenceManager preferenceManager = getPreferenceManager();
    Resources resources = getResources();
    preferences[0] = preferenceManager.findPreference(resources.getString(ColorResources.firstPermissionPreferenceKey));
    preferences[1] = preferenceManager.findPreference(resources.getString(ColorResources.secondPermissionPreferenceKey));
    preferences[2] = preferenceManager.findPreference(resources.getString(ColorResources.thirdPermissionPreferenceKey));
    preferences[3] = preferenceManager.findPreference(resources.getString(ColorResources.fourthPermissionPreferenceKey));
    for (int i = 0; i < 4; i++) {
      preferences[i].setIntent(DaydreamPermissions.createPermissionIntent(getActivity(), i));
    }
    IntentFilter intentFilter = new IntentFilter();
    // Bluetooth and NFC adapter state broadcasts both reach the receiver, which refreshes the
    // preferences.
    intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");

    intentFilter.addAction("android.nfc.action.ADAPTER_STATE_CHANGED");


    if (getActivity() != null) {
      getActivity().registerReceiver(adapterStateReceiver, intentFilter);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (getActivity() != null) {
      // Uses the same non-null activity check as registration.
      getActivity().unregisterReceiver(adapterStateReceiver);
    }
  }
}
