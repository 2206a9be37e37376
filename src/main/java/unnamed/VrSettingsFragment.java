/*
 * Shows the settings screen backed by the shared preferences file named VrCoreSettings, with a
 * do-not-disturb switch and an optional policy entry. onCreate loads the preferences and drops the
 * policy entry when no activity answers its intent. onResume sets the title, enables the policy
 * entry to match the stored mode setting, builds its summary from the system notification policy,
 * and registers this fragment as the change listener. onPreferenceChange then logs the toggle,
 * stores the new value and enables or disables the policy entry to match. A null
 * dndPolicyPreference means the entry was removed, and every later use is skipped.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.NotificationManager.Policy;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.google.vr.vrcore.application.VrCoreApplication;

/**
 * Fragment for managing VR Core Settings.
 */
public final class VrSettingsFragment extends SettingsBaseFragment
        implements Preference.OnPreferenceChangeListener {

    private Preference dndPolicyPreference;
    private SwitchPreference dndSwitchPreference;
    private PackageLogClient vrCoreServices;

    /**
     * Passes the summary so far and the label as format arguments, so each call wraps the previous
     * text in summaryFormat; one call per enabled category builds up the list.
     */
    private final String formatPolicySummary(String string, int i) {
        return getResources().getString(StringRes.summaryFormat,
                new Object[]{string, getResources().getString(i)});
    }

    /**
     * Bit test: if the reminders bit is set in priorityCategories, ANDing with the reminders flag
     * is nonzero, while flags whose bits are clear give zero.
     */
    private static boolean isPriorityCategoryEnabled(Policy policy, int i) {
        return (i & policy.priorityCategories) != 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logging client used by onPreferenceChange.
        vrCoreServices = VrCoreApplication.fromApplication(
                settingsActivity.getApplication()).preferenceManager;
        final PreferenceManager preferenceManager = getPreferenceManager();
        // Named before addPreferencesFromResource so the inflated preferences read and write this
        // file.
        preferenceManager.setSharedPreferencesName("VrCoreSettings");
        addPreferencesFromResource(DimenResources.vrSettingsPreferences);
        dndSwitchPreference = (SwitchPreference) preferenceManager
                .findPreference(getString(StringRes.dndSwitchKey));
        dndPolicyPreference = preferenceManager
                .findPreference(getString(StringRes.dndPolicyKey));
        if (dndPolicyPreference != null) {
            Intent intent = dndPolicyPreference.getIntent();
            // Drop the policy preference when nothing can handle its intent.
            if (settingsActivity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                getPreferenceScreen().removePreference(dndPolicyPreference);
                dndPolicyPreference = null;
            }
        }
    }

    @Override
    public final void onPause() {
        dndSwitchPreference.setOnPreferenceClickListener(null);
        super.onPause();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // Returning false rejects the change and leaves the switch as it was; this happens with no
        // activity or for another preference.
        if (settingsActivity == null || preference != dndSwitchPreference) {
            return false;
        }
        // For a SwitchPreference the new value arrives as a Boolean.
        boolean enabled = ((Boolean) obj).booleanValue();
        // Log whether the switch was turned on or off.
        if (enabled) {
            // One event code is logged for turning on and another for turning off.
            vrCoreServices.logEvent(7201);
        } else {
            vrCoreServices.logEvent(7202);
        }
        SettingsStore settingsStore = this.settingsStore;
        // Stored under the switch key; apply writes asynchronously.
        settingsStore.prefs.edit().putBoolean(
                settingsStore.appContext.getResources().getString(StringRes.dndSwitchKey), enabled)
                .apply();
        if (dndPolicyPreference != null) {
            dndPolicyPreference.setEnabled(enabled);
        }
        // Returning true lets the switch take the new value.
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        settingsActivity.setTitle(getString(StringRes.settingsTitle));
        if (dndPolicyPreference != null) {
            // The entry is usable only while the stored mode setting is on, mirroring what
            // onPreferenceChange does on each toggle.
            dndPolicyPreference.setEnabled(settingsStore.isDaydreamModeSettingOn());
            if (dndPolicyPreference != null) {
                NotificationManager notificationManager = (NotificationManager)
                        settingsActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                // The policy is read only when policy access is granted; otherwise it stays null
                // and the summary is cleared.
                Policy notificationPolicy = notificationManager.isNotificationPolicyAccessGranted()
                        ? notificationManager.getNotificationPolicy() : null;
                if (notificationPolicy == null) {
                    dndPolicyPreference.setSummary("");
                } else {
                    String string = getResources().getString(StringRes.policyBaseSummary);
                    if (isPriorityCategoryEnabled(notificationPolicy,
                            NotificationManager.Policy.PRIORITY_CATEGORY_REMINDERS)) {
                        string = formatPolicySummary(string, StringRes.remindersLabel);
                    }
                    if (isPriorityCategoryEnabled(notificationPolicy,
                            NotificationManager.Policy.PRIORITY_CATEGORY_EVENTS)) {
                        string = formatPolicySummary(string, StringRes.eventsLabel);
                    }
                    if (isPriorityCategoryEnabled(notificationPolicy,
                            NotificationManager.Policy.PRIORITY_CATEGORY_MESSAGES)) {
                        // PRIORITY_SENDERS_ANY picks the anyone label; any other sender setting
                        // picks the contacts label.
                        if (notificationPolicy.priorityMessageSenders ==
                                NotificationManager.Policy.PRIORITY_SENDERS_ANY) {
                            string = formatPolicySummary(string, StringRes.messagesAnyoneLabel);
                        } else {
                            string = formatPolicySummary(string, StringRes.messagesContactsLabel);
                        }
                    }
                    if (isPriorityCategoryEnabled(notificationPolicy,
                            NotificationManager.Policy.PRIORITY_CATEGORY_CALLS)) {
                        if (notificationPolicy.priorityCallSenders ==
                                NotificationManager.Policy.PRIORITY_SENDERS_ANY) {
                            string = formatPolicySummary(string, StringRes.callsAnyoneLabel);
                        } else {
                            string = formatPolicySummary(string, StringRes.callsContactsLabel);
                        }
                    } else if (isPriorityCategoryEnabled(notificationPolicy,
                            NotificationManager.Policy.PRIORITY_CATEGORY_REPEAT_CALLERS)) {
                        // Repeat callers are reported only when the calls category itself is off.
                        string = formatPolicySummary(string, StringRes.repeatCallersLabel);
                    }
                    // Example: reminders plus calls from anyone gives the base text wrapped first
                    // with the reminders label, then with the calls-anyone label.
                    dndPolicyPreference.setSummary(string);
                }
            }
        }
        // Attached on every resume, after the entry state and summary have been set.
        dndSwitchPreference.setOnPreferenceChangeListener(this);
    }
}
