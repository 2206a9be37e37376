/*
 * Shows a PermissionRationaleDialog as soon as the activity is created, and finishes the activity
 * once it stops, so the activity lasts only while it is in view.
 */
package com.google.vr.vrcore.settings;

import android.app.Activity;
import android.os.Bundle;

import unnamed.PermissionRationaleDialog;

/**
 * Activity that shows a permission dialog and finishes once it is stopped.
 */
public class SpecialPermissionsHelperActivity extends Activity {

    static {
        SpecialPermissionsHelperActivity.class.getSimpleName();
    }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
      PermissionRationaleDialog dialog = new PermissionRationaleDialog();
      // The tag is the same string as PermissionsHelperActivity.TAG_RATIONALE_DIALOG_FRAGMENT.
      dialog.show(getFragmentManager(), "RationaleDialogFragment");
  }

  @Override
  public void onStop() {
    super.onStop();
    finish();
  }
}
