/*
 * Handles the button of the alert shown when no eligible paired device is listed. It closes that
 * alert, then the Bluetooth device list preference's own dialog if one is open, and opens the
 * system Bluetooth settings screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class BluetoothSettingsClickListener implements OnClickListener {
    private DeveloperSettingsFragment developerFragment;

    BluetoothSettingsClickListener(DeveloperSettingsFragment developerFragment) {
        this.developerFragment = developerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Dialog preferenceDialog;
        if ((preferenceDialog = this.developerFragment.bluetoothDevicePreference.getDialog()) != null) {
            preferenceDialog.dismiss();
        }

        this.developerFragment.startActivity(new Intent(
                "android.settings.BLUETOOTH_SETTINGS"));
    }
}
