/*
 * Shows the controller settings page. On each resume, and after any change in the shared
 * preferences file, it rebuilds the viewer summary, the QR code entry and the handedness choice
 * from the SettingsStore. MainSettingsFragment also uses the static summary builder for its
 * controller entry, so both pages describe the viewer the same way. The change listener is
 * registered in onResume after the first refresh and removed in onPause, so refreshes run only
 * while the page is visible.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.TextUtils;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;
import com.google.vrtoolkit.cardboard.proto.nano.Preferences.UserPrefs;

public final class ControllerSettingsFragment extends SettingsBaseFragment implements
        OnSharedPreferenceChangeListener {
    private Preference viewerPreference;
    private ListPreference handednessPreference;
    private DeviceParams deviceParams;

    /**
     * Picks one of four strings. A viewer that is not a Daydream viewer gets the
     * not-a-Daydream-viewer text. Otherwise an empty saved identity gives the default viewer name,
     * an identity without firmware fills the one-argument format, and an identity with firmware
     * fills the two-argument format. For example, identity "A" with an empty firmware string
     * yields the one-argument format filled with "A".
     */
    static String buildSummary(Context appContext, SettingsStore settingsStore,
                               DeviceParams deviceParams) {
        String savedIdentity = settingsStore.getSavedIdentity();
        String savedFirmwareVersion = settingsStore.getSavedFirmwareVersion();
        String viewerSummary = appContext.getString(StringRes.defaultViewerName);
        if (!deviceInfo.isDaydreamViewer(deviceParams)) {
            viewerSummary = appContext.getString(StringRes.notDaydreamViewer);
        } else if (!TextUtils.isEmpty(savedIdentity)) {
            if (!TextUtils.isEmpty(savedFirmwareVersion)) {
                viewerSummary = appContext.getString(StringRes.viewerNameWithIdentity,
                        savedIdentity, savedFirmwareVersion);
            } else {
                viewerSummary = appContext.getString(StringRes.viewerNameWithSavedValue,
                        savedIdentity);
            }
        }

        return viewerSummary;
    }

    private void updateSummaries() {
        super.settingsActivity.setTitle(getString(StringRes.titleControllers));

        // Fill in the Viewer information.
        deviceParams = super.settingsStore.deviceParamsStore.readDeviceParams();

        String viewerDesc = buildSummary(getContext(), super.settingsStore, deviceParams);
        viewerPreference.setSummary(viewerDesc);

        // Show the QR code preference only on dogfood builds, enabled only when an identity is
        // saved.
        Preference qrCodePref = findPreference(getString(StringRes.qrCodeKey));
        // Once the entry has been removed on a non-dogfood build, later calls find nothing and
        // skip this block.
        if (qrCodePref != null) {
            if (BuildFlags.isDogfoodNonProd) {
                qrCodePref.setEnabled(!TextUtils.isEmpty(super.settingsStore.getSavedIdentity()));
            } else {
                getPreferenceScreen().removePreference(qrCodePref);
            }
        }

        // Handedness setting.
        ListPreference handednessPref = handednessPreference;
        SettingsStore settingsStore = super.settingsStore;
        // The stored string is parsed and formatted again, so the list receives the plain integer
        // text of a value. When the key is absent, the default handedness of a fresh UserPrefs is
        // used, and a non-numeric stored value makes parseInt throw.
        handednessPref.setValue(Integer.toString(Integer.parseInt(settingsStore.prefs
                .getString(settingsStore.appContext.getResources().getString(
                        StringRes.handednessKey), Integer.toString(new UserPrefs()
                        .getControllerHandedness())))));
        // getEntry maps the selected value back to its visible label, and gives null when the
        // value matches no entry.
        handednessPreference.setSummary(handednessPreference.getEntry());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(DimenResources.controllerSettingsLayout);
        this.viewerPreference = super.preferenceManager
                .findPreference(this.getString(StringRes.viewerPreferenceKey));
        this.handednessPreference = (ListPreference) super.preferenceManager.findPreference(this.
                getString(StringRes.handednessKey));
    }

    @Override
    public void onPause() {
        super.preferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener
                (this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.updateSummaries();
        super.preferenceManager.getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Refreshes for any key, not only the keys this page shows.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.updateSummaries();
    }
}
