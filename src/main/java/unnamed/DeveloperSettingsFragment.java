/*
 * Builds the developer settings page, hiding entries that do not apply to the OS level, device or
 * build type, and keeps the remaining ones in step with the stored settings. updateSummaries
 * rebuilds the Bluetooth device list from bonded devices and refreshes the diagnostics and pairing
 * entries. It runs on resume, on every shared preference change and after a confirmed device
 * choice. A non-empty device choice goes through a confirmation dialog whose listener stores the
 * value and sets valueConfirmed. Tapping the list when no device qualifies offers a jump to the
 * system Bluetooth settings.
 */
package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DeveloperSettingsFragment extends SettingsBaseFragment implements
        OnSharedPreferenceChangeListener, OnPreferenceChangeListener, OnPreferenceClickListener {
    private CheckBoxPreference performanceMonitoringPreference;
    private CheckBoxPreference diagnosticsPreference;
    private CheckBoxPreference sensorLoggingPreference;
    private CheckBoxPreference motophoPreference;
    private Preference devicePairingPreference;
    /**
     * Package-visible because ListPreferenceConfirmListener and BluetoothSettingsClickListener use
     * it; null once removed in onCreate.
     */
    ListPreference bluetoothDevicePreference;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set by ListPreferenceConfirmListener when the user confirms a device. While it is true,
     * onPreferenceChange accepts non-empty device choices without asking, and only onCreate resets
     * it.
     */
    boolean valueConfirmed;

    final void updateSummaries() {
        super.settingsActivity.setTitle(getString(StringRes.titleDeveloper));
        if (this.bluetoothDevicePreference != null) {
            // Check for paired Bluetooth devices.
            List<BluetoothDevice> pairedDevices = new ArrayList<>();

            Set<BluetoothDevice> bondedDevices;
            // The adapter is looked up lazily and cached. On a device without Bluetooth it stays
            // null, and the list then holds only the default entry.
            if (this.bluetoothAdapter == null) {
                this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }

            if (this.bluetoothAdapter == null) {
                Log.w(MainSettingsFragment.TAG, "No bluetooth support on device.");
            } else {
                if ((bondedDevices = this.bluetoothAdapter.getBondedDevices()) != null) {
                    pairedDevices.addAll(bondedDevices);
                }
            }

            List<String> entries = new ArrayList<>();
            List<String> entryValues = new ArrayList<>();
            // The first entry pairs the default label with an empty value, which
            // onPreferenceChange accepts without confirmation.
            entries.add(this.getString(StringRes.defaultSummary));
            entryValues.add("");
            Iterator<BluetoothDevice> deviceIterator = pairedDevices.iterator();

            while (deviceIterator.hasNext()) {
                BluetoothDevice device;
                // Only devices of the two listed classes are offered; each adds its name as the
                // label and its address as the value. With three bonded devices of which one is a
                // watch, the list ends up with two entries.
                switch ((device = deviceIterator.next()).getBluetoothClass()
                        .getDeviceClass()) {
                    case 524:   // PHONE_SMART
                    case 1796:  // WEARABLE_WRIST_WATCH
                        entries.add(device.getName());
                        entryValues.add(device.getAddress());
                    default:
                        break;
                }
            }

            this.bluetoothDevicePreference.setEntries(entries.toArray(new String[0]));
            this.bluetoothDevicePreference.setEntryValues(entryValues.toArray(new String[0]));
            ListPreference devicePreference = this.bluetoothDevicePreference;
            String summary;
            // The summary shows the stored value itself, which is a device address, or the default
            // label when nothing is chosen.
            if (TextUtils.isEmpty(this.bluetoothDevicePreference.getValue())) {
                summary = this.getString(StringRes.defaultSummary);
            } else {
                summary = this.bluetoothDevicePreference.getValue();
            }

            devicePreference.setSummary(summary);
        }

        if (this.diagnosticsPreference != null) {
            // The checked state is overwritten on every refresh with the store's result, which is
            // computed from whether the VrCore components have client SDK library loading enabled.
            this.diagnosticsPreference.setChecked(super.settingsStore
                    .getDaydreamModeEnabled(VrCoreApplication.fromActivity(super.settingsActivity)
                            .getVrCoreComponents().isClientSdkLibraryLoadingEnabled()));
        }

        if (this.devicePairingPreference != null) {
            // Always enabled on non-emulator builds; on emulator builds, enabled only once the
            // store's complete flag is set.
            this.devicePairingPreference.setEnabled(!BuildFlags.isEmulator || super.settingsStore
                    .isCompleteFlagSet());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(DimenResources.developerSettingsLayout);
        this.performanceMonitoringPreference = (CheckBoxPreference) super.preferenceManager
                .findPreference(this.getString(StringRes.performanceMonitoringKey));
        this.diagnosticsPreference = (CheckBoxPreference) super.preferenceManager
                .findPreference(this.getString(StringRes.diagnosticsKey));
        this.sensorLoggingPreference = (CheckBoxPreference) super.preferenceManager
                .findPreference(this.getString(StringRes.sensorLoggingKey));
        this.motophoPreference = (CheckBoxPreference) super.preferenceManager
                .findPreference(this.getString(StringRes.motophoPatchKey));
        this.bluetoothDevicePreference = (ListPreference) super.preferenceManager
                .findPreference(this.getString(StringRes.bluetoothDeviceKey));
        this.devicePairingPreference = super.preferenceManager
                .findPreference(this.getString(StringRes.devicePairingKey));
        // A new fragment starts unconfirmed, so its first non-empty device choice asks for
        // confirmation.
        this.valueConfirmed = false;
        PreferenceScreen preferenceScreen = this.getPreferenceScreen();
        // Each removed entry's field is nulled so that updateSummaries, onResume and onPause skip
        // it through their null checks.
        if (!isAtLeastNougat() && this.bluetoothDevicePreference != null) {
            preferenceScreen.removePreference(this.bluetoothDevicePreference);
            this.bluetoothDevicePreference = null;
        }

        // Performance monitoring and the motopho patch stay only on Nougat or later and on a
        // Daydream phone.
        if (!isAtLeastNougat() || !this.isDaydreamPhone()) {
            if (this.performanceMonitoringPreference != null) {
                preferenceScreen.removePreference(this.performanceMonitoringPreference);
                this.performanceMonitoringPreference = null;
            }

            if (this.motophoPreference != null) {
                preferenceScreen.removePreference(this.motophoPreference);
                this.motophoPreference = null;
            }
        }

        // Sensor logging is kept only on dogfood debug builds.
        if (!BuildFlags.isDogfoodDebug && this.sensorLoggingPreference != null) {
            preferenceScreen.removePreference(this.sensorLoggingPreference);
            this.sensorLoggingPreference = null;
        }

    }

    @Override
    public final void onPause() {
        if (this.bluetoothDevicePreference != null) {
            this.bluetoothDevicePreference.setOnPreferenceChangeListener((OnPreferenceChangeListener) null);
            this.bluetoothDevicePreference.setOnPreferenceClickListener((OnPreferenceClickListener) null);
        }

        if (this.devicePairingPreference != null) {
            this.devicePairingPreference.setOnPreferenceChangeListener((OnPreferenceChangeListener) null);
        }

        super.preferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false rejects the change, so a detached fragment rejects every change.
        if (super.settingsActivity == null) {
            return false;
        } else if (!this.valueConfirmed && preference == this.bluetoothDevicePreference &&
                !TextUtils.isEmpty((String) newValue)) {
            // The device value is not stored here. Returning false keeps the old value, the
            // dialog's OK listener stores the new one, and Cancel or dismissing the dialog leaves
            // the old value unchanged.
            new AlertDialog.Builder(this.getContext()).setTitle(this.getString(StringRes.pairDialogTitle))
                    .setMessage(this.getString(StringRes.pairDialogMessage)).setNegativeButton
                    (this.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null).setCancelable
                    (true).setPositiveButton(this.getString(android.R.string.ok), new
                    ListPreferenceConfirmListener(this, newValue)).create().show();
            return false;
        } else if (preference == this.devicePairingPreference) {
            // Turning the entry on shows a warning but still accepts the value; turning it off is
            // accepted without a message.
            if ((Boolean) newValue) {
                new AlertDialog.Builder(this.getContext()).setMessage(this.getString(StringRes.devicePairingWarning))
                        .setNeutralButton(android.R.string.ok, (DialogInterface.OnClickListener) null).show();
                return true;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // At most one entry means only the default entry exists, so no eligible paired device was
        // found. The alert then offers to open Bluetooth settings, and the click is reported as
        // handled.
        if (super.settingsActivity != null && preference == this.bluetoothDevicePreference
                && this.bluetoothDevicePreference.getEntries().length <= 1) {
            new AlertDialog.Builder(this.getContext()).setMessage(this.getString(StringRes.bluetoothSettingsMessage))
                    .setPositiveButton(this.getString(android.R.string.ok), (DialogInterface.OnClickListener)
                            null).setNeutralButton(this.getString(StringRes
                    .openBluetoothSettings), new BluetoothSettingsClickListener(this)).create().show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The device entries are filled before the click listener is attached, so
        // onPreferenceClick reads a populated list.
        this.updateSummaries();
        if (this.bluetoothDevicePreference != null) {
            this.bluetoothDevicePreference.setOnPreferenceClickListener(this);
            this.bluetoothDevicePreference.setOnPreferenceChangeListener(this);
        }

        if (this.devicePairingPreference != null) {
            this.devicePairingPreference.setOnPreferenceChangeListener(this);
        }

        super.preferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key change triggers a full rebuild, including the device list.
        this.updateSummaries();
    }
}
