package com.google.vr.vrcore.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import unnamed.StringRes;
import unnamed.StyleRes;

/**
 * Requests runtime permissions, optionally after a rationale dialog, and finishes once the result
 * arrives, nothing is requested, or the activity stops.
 */
public class PermissionsHelperActivity extends Activity {

  private static final String PERMISSIONS_EXTRA = "permissions";
  private static final String PERMISSIONS_RATIONALE_EXTRA = "rationale";

  /**
   * Only the unsuggested-rationale code is acted on in onRequestPermissionsResult; the other two
   * codes just lead to finish().
   */
  private static final int PERMISSIONS_REQUEST_WITH_RATIONALE_CODE = 1001;
  private static final int PERMISSIONS_REQUEST_WITH_UNSUGGESTED_RATIONALE_CODE = 1002;
  private static final int PERMISSIONS_REQUEST_WITHOUT_RATIONALE_CODE = 1003;

  public static final String TAG_RATIONALE_DIALOG_FRAGMENT = "RationaleDialogFragment";
  private static final String TAG = PermissionsHelperActivity.class.getSimpleName();

  /**
   * Returns an intent which will start {@code PermissionsHelperActivity} and trigger the specified
   * permissions request.
   *
   * @param context The starting activity's context.
   * @param permissions The list of permissions to request.
   * @param rationale The reason for the permission request. If non-null, a dialog will be displayed
   *     to prompt the user, providing this rationale. If null, permissions will be requested
   *     without prompting the user.
   */
  public static Intent createStartIntent(Context context, String[] permissions, String rationale) {
    Intent intent = new Intent(context, PermissionsHelperActivity.class);
    intent.putExtra(PERMISSIONS_EXTRA, permissions);
    intent.putExtra(PERMISSIONS_RATIONALE_EXTRA, rationale);
    return intent;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // When nothing was requested, no result callback will arrive to finish the activity, so it is
    // finished here.
    if (!requestPermissionsForIntent()) {
      finish();
    }
  }

  /**
   * Retrieves the list of permissions to be requested from the start intent, and requests those
   * permissions.
   *
   * @return true if permissions were requested.
   */
  private boolean requestPermissionsForIntent() {
    // Only request permissions if we are running on a version >= M.
    if (Build.VERSION.SDK_INT < 23) {
      // Returning false makes onCreate finish at once on these versions.
      return false;
    }

    String[] permissions = getIntent().getStringArrayExtra(PERMISSIONS_EXTRA);
    if (permissions == null || permissions.length == 0) {
      Log.w(TAG, "No permission requests specified.");
      return false;
    }

    String rationale = getIntent().getStringExtra(PERMISSIONS_RATIONALE_EXTRA);
    // Only null skips the dialog; an empty rationale still shows it.
    if (rationale != null) {
      RationaleDialogFragment dialog = RationaleDialogFragment.newInstance(permissions,
          rationale);
      dialog.show(getFragmentManager(), TAG_RATIONALE_DIALOG_FRAGMENT);
    } else {
      requestPermissions(permissions, PERMISSIONS_REQUEST_WITHOUT_RATIONALE_CODE);
    }

    return true;
  }

  @Override
  public void onStop() {
    super.onStop();
    // Finishing on stop means a pending request is never resumed later; opening the settings page
    // also stops and finishes this activity.
    finish();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // This code means no rationale was suggested before the request. A denial that still suggests
    // none afterwards is treated as permanent, so the user is sent to this app's settings page to
    // grant it by hand. An empty result array opens nothing.
    if (requestCode == PERMISSIONS_REQUEST_WITH_UNSUGGESTED_RATIONALE_CODE) {
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] == PackageManager.PERMISSION_DENIED
            && !shouldShowRequestPermissionRationale(permissions[i])) {
          Log.w(TAG, "Opening settings for permanently rejected permission " + permissions[i]);

          Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          intent.setData(Uri.parse("package:" + getPackageName()));
          startActivity(intent);

          // Only send the user to one settings page.
          break;
        }
      }
    }
    // Reached for every request code, whatever was granted.
    finish();
  }

  /**
   * Helper class to display a permission rationale dialog and correctly request permissions.
   */
  public static class RationaleDialogFragment extends DialogFragment {
    static RationaleDialogFragment newInstance(String[] permissions, String rationale) {
      RationaleDialogFragment dialog = new RationaleDialogFragment();
      Bundle args = new Bundle();
      args.putStringArray(PERMISSIONS_EXTRA, permissions);
      args.putString(PERMISSIONS_RATIONALE_EXTRA, rationale);
      dialog.setArguments(args);
      return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
      final String[] permissions = getArguments().getStringArray(PERMISSIONS_EXTRA);
      String rationale = getArguments().getString(PERMISSIONS_RATIONALE_EXTRA);

      AlertDialog dialog =
          new AlertDialog.Builder(
                  getActivity(), StyleRes.rationale_dialog_theme).setTitle(
                      StringRes.permission_rationale_title).setMessage(rationale)
                  .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // The fragment may be detached by the time OK is pressed; then nothing is
                  // requested.
                  if (getActivity() == null) {
                    return;
                  }

                  int requestCode;
                  // The code is chosen before the request so onRequestPermissionsResult can
                  // compare the rationale state from before the request with the state after it.
                  if (shouldShowRationale(getActivity(), permissions)) {
                    requestCode = PERMISSIONS_REQUEST_WITH_RATIONALE_CODE;
                  } else {
                    requestCode = PERMISSIONS_REQUEST_WITH_UNSUGGESTED_RATIONALE_CODE;
                  }

                  getActivity().requestPermissions(permissions, requestCode);
                }
              }).create();

      // Outside taps are ignored; Back still cancels, and onCancel then finishes the host.
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      if (getActivity() != null) {
        // Without this the host would remain open with no dialog and no pending request.
        getActivity().finish();
      }
    }

    /**
     * True if at least one permission has a suggested rationale; false for an empty array.
     */
    static boolean shouldShowRationale(Activity activity, String[] permissions) {
      for (String permission : permissions) {
        if (activity.shouldShowRequestPermissionRationale(permission)) {
          return true;
        }
      }
      return false;
    }
  }
}
