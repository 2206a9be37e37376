/*
 * Drives the settings activity through its preference pages: the main list and its hidden
 * developer page, viewer pairing with its storage check and QR scan, the controller page's
 * handedness choice, and a configuration change. Each test starts from the activity built in
 * openSettings. It reads whichever PreferenceFragment currently fills android.R.id.content, idling
 * first so that pending fragment changes are applied.
 */
package com.google.vr.vrcore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.google.vr.libraries.qrcode.QrCodeScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PairedViewerDialogFragment;
import unnamed.SettingsStore;
import unnamed.StringRes;

@RunWith(RobolectricTestRunner.class)
public class VrSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VrSettingsActivity> controller;
    private VrSettingsActivity activity;

    @Before
    public void openSettings() {
        // Set before the activity is built, so the feature is already reported when setup() runs
        // its creation.
        shadowOf(app.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
        controller = Robolectric.buildActivity(VrSettingsActivity.class).setup();
        activity = controller.get();
    }

    private PreferenceScreen page() {
        // Idles first so any pending fragment change is applied, and looks the fragment up again
        // on every call, since a click can put a different page in place.
        ShadowLooper.idleMainLooper();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        return fragment.getPreferenceScreen();
    }

    /**
     * Keys are string resources, so the id is resolved to its text before the lookup.
     */
    private Preference entry(PreferenceScreen page, int keyId) {
        return page.findPreference(app.getString(keyId));
    }

    private static void click(Preference preference) {
        // Calls the listener directly; for a preference without one this throws a
        // NullPointerException.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    @Test
    public void mainPageListsItsEntriesAndSevenVersionTapsOpenTheDeveloperPage() {
        PreferenceScreen page = page();
        for (int key : new int[] {StringRes.viewerKey, StringRes.controllerKey,
                StringRes.notificationKey, StringRes.inputMethodKey, StringRes.paperscopeKey,
                StringRes.helpKey, StringRes.licensesKey,
                StringRes.versionKey}) {
            assertNotNull(app.getString(key), entry(page, key));
        }
        assertEquals("1.0", entry(page, StringRes.versionKey).getSummary());
        assertNull(entry(page, StringRes.developerKey));

        Preference version = entry(page, StringRes.versionKey);
        // Seven taps on the version entry mark setup in SettingsStore and add the developer entry
        // to the page already shown, so the old page reference finds it.
        for (int i = 0; i < 7; i++) {
            click(version);
        }
        assertTrue(new SettingsStore(app).isSetupMarked());
        click(entry(page, StringRes.developerKey));
        // Clicking the developer entry changes the page, hence the fresh page() call that finds
        // the device pairing entry.
        assertNotNull(entry(page(), StringRes.devicePairingKey));
    }

    @Test
    public void viewerPairingAsksForStorageThenScansAndShowsThePairedViewer() {
        Preference viewer = entry(page(), StringRes.viewerKey);
        // Without the storage permissions the first click only starts PermissionsHelperActivity.
        click(viewer);
        assertEquals(PermissionsHelperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both storage permissions are granted, the same click starts the QR scanner.
        click(viewer);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeScanner.class.getName(), scan.getComponent().getClassName());
        // The scanner's OK result carrying a viewer name is handled on the looper, after which the
        // paired viewer dialog is showing.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(
                PairedViewerDialogFragment.EXTRA_PAIRED_VIEWER_NAME, "Cardboard I/O"));
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("PairedViewerDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void handednessChosenOnTheControllerPageIsReadBackByTheStore() {
        click(entry(page(), StringRes.controllerKey));
        ListPreference handedness = (ListPreference) entry(page(), StringRes.handednessKey);
        // Setting "1" selects the second entry, so the store reads handedness 1 and the summary
        // shows entries[1].
        handedness.setValue("1");
        assertEquals(1, new SettingsStore(app).deviceParamsStore.readUserPrefs()
                .getControllerHandedness());
        assertEquals(handedness.getEntries()[1], handedness.getSummary());
    }

    @Test
    public void turningTheScreenKeepsTheOpenPageAndUpStillLeadsBack() {
        click(entry(page(), StringRes.controllerKey));
        // recreate() returns a new activity instance, so the field is replaced and page() reads
        // the new instance's fragment.
        activity = controller.recreate().get();
        assertNotNull(entry(page(), StringRes.handednessKey));
        // After recreation the controller page is still shown, and navigating up returns to the
        // main list.
        activity.handleNavigateUp();
        assertNotNull(entry(page(), StringRes.viewerKey));
    }
}
