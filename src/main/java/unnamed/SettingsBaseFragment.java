/*
 * Common base for the settings pages. It keeps the hosting activity between attach and detach,
 * creates a SettingsStore and points the preference manager at the shared preferences file named
 * VrCoreSettings. For that reason, subclasses call super.onCreate before inflating their
 * preferences. All pages and the store share the static deviceInfo instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.google.vr.vrcore.settings.VrSettingsActivity;

class SettingsBaseFragment extends PreferenceFragment {
    public static DaydreamUtilsCompat deviceInfo =
            new DaydreamUtilsCompat();
    public VrSettingsActivity settingsActivity;
    public PreferenceManager preferenceManager;
    public SettingsStore settingsStore;

    protected static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }

    protected final boolean isDaydreamPhone() {
        return deviceInfo.isDaydreamPhone(this.getContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.settingsActivity = (VrSettingsActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.settingsStore = new SettingsStore(this.settingsActivity.getApplicationContext(),
                deviceInfo);
        this.preferenceManager = this.getPreferenceManager();
        this.preferenceManager.setSharedPreferencesName("VrCoreSettings");
    }

    @Override
    public void onDetach() {
        // Cleared on detach, which is why subclasses check settingsActivity for null before
        // acting.
        this.settingsActivity = null;
        super.onDetach();
    }
}
