/*
 * Handles the positive button of the update-required dialog. It logs an event and tries to open
 * the system update settings screen. It then finishes the hosting DonPrepareActivity with
 * RESULT_CANCELED whether or not that screen opened.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.google.vr.vrcore.daydream.DonPrepareActivity;

/** Listener for UpdateRequiredDialogFragment.onCreateDialog(Bundle). Will open system update settings when the positive button is clicked. */
final class SystemUpdateClickListener implements DialogInterface.OnClickListener {

    private UpdateRequiredDialogFragment fragment;

    SystemUpdateClickListener(UpdateRequiredDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        if (fragment.getActivity() == null) {
            return;
        }
        DonPrepareActivity donPrepareActivity = (DonPrepareActivity) fragment.getActivity();
        // The event is logged before the launch attempt, so it is recorded even when the settings
        // screen is missing.
        donPrepareActivity.eventLogger.logEvent(7258);

        try {
            Intent systemUpdateIntent = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
            donPrepareActivity.startActivity(systemUpdateIntent);
        } catch (ActivityNotFoundException e) {
            // Devices without a system update settings activity get a toast instead; the flow
            // still ends on the next line.
            Toast.makeText(donPrepareActivity.getApplicationContext(), ColorResources.systemUpdateUnavailableMessage, Toast.LENGTH_LONG).show();
        }
        DonPrepareActivity.finishWithResult(donPrepareActivity, Activity.RESULT_CANCELED);
    }
}
