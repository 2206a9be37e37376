/*
 * Drives the top-level settings page. It hides entries the OS level or device cannot use,
 * refreshes summaries from the stored viewer params and settings, and routes clicks to sub-pages,
 * the viewer pairing flow, licenses and help. refreshSummaries(true) rereads the device params on
 * each resume, while shared preference changes call it with false and reuse the params cached in
 * deviceParams. Viewer pairing may first pass through a permissions screen and ends in
 * onActivityResult. Seven taps on the version entry within one resume store the developer flag,
 * and developerEnabled tracks whether the developer entry is on screen.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.util.Log;
import android.widget.Toast;

import com.google.android.libraries.social.licenses.LicenseMenuActivity;
import com.google.vr.libraries.qrcode.QrCodeScanner;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.base.api.VrCoreNotAvailableException;
import com.google.vr.vrcore.base.api.VrCoreUtils;
import com.google.vr.vrcore.settings.PermissionsHelperActivity;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

public class MainSettingsFragment extends SettingsBaseFragment
        implements OnSharedPreferenceChangeListener, OnPreferenceClickListener {
    static final String TAG = MainSettingsFragment.class.getSimpleName();
    /**
     * Mirrors whether the developer entry is currently on the screen; it starts false because
     * onCreate removes that entry.
     */
    private boolean developerEnabled = false;
    /**
     * Counts version taps since the last onResume, which resets it to zero.
     */
    private int tapCount;
    /**
     * Cached by refreshSummaries(true) and reused by later refreshes and by the help page choice;
     * null when no params are stored.
     */
    private DeviceParams deviceParams;
    private Preference pairViewerPreference;
    private Preference versionPreference;
    private Preference controllerPreference;
    private Preference notificationPreference;
    private Preference developerPreference;

    private Preference helpPreference;
    private Preference inputMethodPreference;
    private Preference paperscopePreference;
    private Preference licensesPreference;


    private void refreshSummaries(boolean force) {
        if (settingsActivity != null)
        {
            settingsActivity.setTitle(getString(StringRes.titleMain));
            // Only forced refreshes read the store; when no params object is found, the summary
            // shows the unknown-model text.
            if (force) {
                deviceParams = settingsStore.deviceParamsStore.readDeviceParams();
                String prefName = deviceParams == null ? getString(StringRes.unknownModel) :
                        deviceParams.getModel();
                pairViewerPreference.setSummary(prefName);

            }
            if (paperscopePreference != null) {
                // The permissions entry is on the screen only while some permission is missing.
                // With two missing, the summary format receives num_missing = 2.
                int germNum = SpecialPermissionHelper.countMissingPermissions(settingsActivity);
                if (germNum > 0) {
                    getPreferenceScreen().addPreference(paperscopePreference);
                    paperscopePreference.setSummary(PackageUris.getFormattedString
                            (settingsActivity, StringRes.missingPermissionsFormat,
                                    new Object[]{"num_missing", germNum}));
                } else {
                    getPreferenceScreen().removePreference(paperscopePreference);
                }
            }
            if (controllerPreference != null) {
                // Without a Daydream viewer, the controller entry stays visible but disabled.
                controllerPreference.setEnabled(deviceInfo.isDaydreamViewer(deviceParams));
                String summary = ControllerSettingsFragment.buildSummary(getContext(), settingsStore
                        , deviceParams);
                controllerPreference.setSummary(summary);
            }

            if (notificationPreference != null) {
                if (settingsStore.isDaydreamModeSettingOn()) {
                    notificationPreference.setSummary(getResources().getString(
                            StringRes.notificationsEnabled));
                } else {
                    notificationPreference.setSummary(getResources().getString(StringRes
                            .notificationsDisabled));
                }
            }
            // Comparing with developerEnabled means the entry is added or removed only when the
            // stored state changes, not on every refresh.
            boolean enabled = settingsStore.isSetupMarked();
            if (developerEnabled != enabled) {
                if (enabled) {
                    getPreferenceScreen().addPreference(developerPreference);
                } else {
                    getPreferenceScreen().removePreference(developerPreference);
                }
                developerEnabled = enabled;
            }

            if (this.inputMethodPreference != null) {
                // The keyboard entry is usable only with a Daydream viewer. When no keyboard
                // settings intent is found, the entry opens a store listing for the keyboard
                // instead and says the keyboard is not installed.
                boolean isViewer = deviceInfo.isDaydreamViewer(this.deviceParams);
                this.inputMethodPreference.setEnabled(isViewer);
                if (isViewer) {
                    Intent keyboardIntent = DaydreamHomeUtils.getKeyboardSettingsIntent(this.getContext());
                    if (keyboardIntent == null) {
                        keyboardIntent = new Intent("android.intent.action.VIEW");
                        keyboardIntent.setData(Uri.parse("market://details?id=com.google.android.vr.inputmethod"));
                        this.inputMethodPreference.setSummary(StringRes.inputMethodNotInstalled);
                    } else {
                        this.inputMethodPreference.setSummary(StringRes.inputMethodInstalled);
                    }
                    this.inputMethodPreference.setIntent(keyboardIntent);
                } else {
                    this.inputMethodPreference.setSummary(this.getString(StringRes.notDaydreamViewer));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int code, int result, Intent data) {
        if (settingsActivity != null) {
            // Request code 1234 carries the result of the pairing intent. -1 is
            // Activity.RESULT_OK, and only then is the paired viewer name read from the extra and
            // passed to QrCodeScanner.a.
            if (code == 1234) {
                if (result == -1) {
                    String paperscopeString = data.getStringExtra(
                            "com.google.vr.cardboard.paperscope.carton.EXTRA_PAIRED_VIEWER_NAME");
                    QrCodeScanner.a(settingsActivity, paperscopeString);
                }
            } else if (code == 1235) {
                // Request code 1235 returns from the permissions helper. The pairing intent is
                // launched next whatever the outcome, and its result comes back under 1234.
                this.startActivityForResult(this.pairViewerPreference.getIntent(), 1234);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Logs event 7200: the settings were opened.
        VrCoreApplication.fromApplication(settingsActivity.getApplication()).preferenceManager.logEvent(7200);
        // Preferences are inflated only after the base onCreate has named the shared preferences
        // file.
        addPreferencesFromResource(DimenResources.mainSettingsLayout);
        paperscopePreference = preferenceManager.findPreference(
                getResources().getString(StringRes.paperscopeKey));
        pairViewerPreference = preferenceManager.findPreference(
                getResources().getString(StringRes.viewerKey));
        controllerPreference = preferenceManager.findPreference(getString(
                StringRes.controllerKey));
        notificationPreference = preferenceManager.findPreference(getString(
                StringRes.notificationKey));
        inputMethodPreference = preferenceManager.findPreference(getString(
                StringRes.inputMethodKey));
        developerPreference = preferenceManager.findPreference(getString(
                StringRes.developerKey));
        versionPreference = preferenceManager.findPreference(getString(
                StringRes.versionKey));

        // When VrCore is unavailable, the version entry keeps the summary from its layout.
        try {
            versionPreference.setSummary(VrCoreUtils.getVrCoreVersionName(settingsActivity));
        } catch (VrCoreNotAvailableException e) {
            Log.e(TAG, "Error: VrCore not available, cannot set version name.");
        }

        helpPreference = preferenceManager.findPreference(getString(StringRes.helpKey));
        licensesPreference = preferenceManager.findPreference(getString(StringRes.licensesKey));
        // The licenses listener is set once here and is not removed in onPause, unlike the other
        // listeners.
        licensesPreference.setOnPreferenceClickListener(this);
        // The developer entry starts hidden; refreshSummaries adds it back when the store reports
        // setup as marked.
        getPreferenceScreen().removePreference(developerPreference);
        if (!isAtLeastNougat()) {
            if (paperscopePreference != null) {
                getPreferenceScreen().removePreference(paperscopePreference);
                paperscopePreference = null;
            }

            if (notificationPreference != null) {
                getPreferenceScreen().removePreference(notificationPreference);
                notificationPreference = null;
            }
        }

        // The controller entry needs a Daydream phone, and the keyboard entry also needs Nougat or
        // later. Removed entries are nulled so that later code skips them.
        if (!isDaydreamPhone()) {
            getPreferenceScreen().removePreference(controllerPreference);
            controllerPreference = null;
        }

        if (!isAtLeastNougat() || !deviceInfo.isDaydreamPhone(getContext())) {
            getPreferenceScreen().removePreference(inputMethodPreference);
            inputMethodPreference = null;
        }

    }

    @Override
    public void onPause() {
        pairViewerPreference.setOnPreferenceClickListener(null);
        versionPreference.setOnPreferenceClickListener(null);
        if (controllerPreference != null) {
            controllerPreference.setOnPreferenceClickListener(null);
        }

        if (notificationPreference != null) {
            notificationPreference.setOnPreferenceClickListener(null);
        }

        if (this.developerPreference != null) {
            this.developerPreference.setOnPreferenceClickListener(this);
        }

        helpPreference.setOnPreferenceClickListener(null);
        preferenceManager.getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (settingsActivity != null) {
            if (preference == pairViewerPreference) {
                // Without storage permission, the permissions helper runs first with request code
                // 1235, and onActivityResult then starts the pairing intent.
                if (!StoragePermissions.hasStoragePermissions(settingsActivity)) {
                    startActivityForResult(PermissionsHelperActivity.createStartIntent(this
                                    .settingsActivity, StoragePermissions.STORAGE_PERMISSIONS,
                            getString(StringRes.storagePermissionMessage)), 1235);
                } else {
                    startActivityForResult(preference.getIntent(), 1234);
                }
                return true;
            }
            // Version taps count only while the developer entry is hidden. Once it is shown,
            // version clicks fall into the else branch, match nothing and return false.
            if (preference == this.versionPreference && !this.developerEnabled) {
                int taps = tapCount + 1;
                tapCount = taps;
                // Enable developer settings after seven taps on the version.
                if (taps >= 7) {
                    // For example, taps one to six only raise the count. The seventh stores the
                    // developer flag, refreshes without rereading params and shows a toast.
                    SettingsStore store = settingsStore;
                    store.prefs.edit().putBoolean(store.appContext.getResources()
                            .getString(StringRes.developerEnabledKey), true).apply();
                    this.refreshSummaries(false);
                    // The entry that just appeared opens the developer page at once.
                    this.developerPreference.setOnPreferenceClickListener(this);
                    Toast.makeText(settingsActivity, this.getString(StringRes.developerModeToast), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (preference == controllerPreference) {
                    settingsActivity.showFragment(new ControllerSettingsFragment(),
                            "VrSettingsControllerFragment");
                    return true;
                }

                if (preference == notificationPreference) {
                    settingsActivity.showFragment(new VrSettingsFragment(),
                            "VrSettingsNotificationFragment");
                    return true;
                }

                if (preference == developerPreference) {
                    settingsActivity.showFragment(new DeveloperSettingsFragment(),
                            "VrSettingsDeveloperFragment");
                    return true;
                }

                if (preference == licensesPreference) {
                    getContext().startActivity(new Intent(getContext(),
                            LicenseMenuActivity.class));
                    return true;
                }

                if (preference == helpPreference) {
                    // The help page depends on the cached params, so it follows the viewer read at
                    // the last resume.
                    String helpUrl = deviceInfo.isDaydreamViewer(this.deviceParams)
                            ? "https://support.google.com/daydream" :
                            "https://support.google.com/cardboard";
                    Intent helpIntent = new Intent("android.intent.action.VIEW", Uri.parse(helpUrl));

                    // When no app handles the VIEW intent, the failure is only logged and the
                    // click still counts as handled.
                    try {
                        settingsActivity.startActivity(helpIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "Error: cannot launch help center. ", e);
                    }

                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means all seven taps must fall within one visible period of the page.
        tapCount = 0;
        // Summaries are refreshed before the listeners attach, so the click handlers see freshly
        // read params.
        refreshSummaries(true);
        pairViewerPreference.setOnPreferenceClickListener(this);
        versionPreference.setOnPreferenceClickListener(this);
        if (controllerPreference != null) {
            controllerPreference.setOnPreferenceClickListener(this);
        }

        if (notificationPreference != null) {
            notificationPreference.setOnPreferenceClickListener(this);
        }

        // The developer listener is attached only when the store reports setup as marked, matching
        // whether the entry is shown.
        if (this.developerPreference != null && this.settingsStore.isSetupMarked())   {
            this.developerPreference.setOnPreferenceClickListener(this);
        }

        helpPreference.setOnPreferenceClickListener(this);
        preferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Shared preference changes refresh without rereading the device params.
        this.refreshSummaries(false);
    }
}
