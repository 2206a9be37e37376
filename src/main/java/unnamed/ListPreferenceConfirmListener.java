/*
 * Acts as the OK handler of the device confirmation dialog. It marks the fragment as confirmed,
 * applies the pending address to the list and writes it under the list's key with a synchronous
 * commit. It then refreshes the summaries so the new address shows at once.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ListPreferenceConfirmListener implements OnClickListener {
    private Object pendingValue;
    private DeveloperSettingsFragment developerFragment;

    ListPreferenceConfirmListener(DeveloperSettingsFragment developerFragment, Object pendingValue) {
        this.developerFragment = developerFragment;
        this.pendingValue = pendingValue;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.developerFragment.valueConfirmed = true;
        this.developerFragment.bluetoothDevicePreference.setValue((String) this.pendingValue);
        this.developerFragment.getPreferenceManager().getSharedPreferences().edit().putString
                (this.developerFragment.bluetoothDevicePreference.getKey(), (String) this.pendingValue)
                .commit();
        this.developerFragment.updateSummaries();
    }
}
