/*
 * Shows PermissionsPreferenceFragment as the whole content of the activity and turns on the title
 * bar's up button, whose press simply finishes the activity.
 */
package com.google.vr.vrcore.settings;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.PermissionsPreferenceFragment;

/**
 * Hosts the VR permissions fragment.
 */
public class VrPermissionsActivity extends BaseActivity {

  @Override
  public final boolean handleNavigateUp() {
    finish();
    return true;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The fragment is not added to the back stack, so up has nothing to pop.
    getFragmentManager().beginTransaction().replace(
        android.R.id.content, new PermissionsPreferenceFragment(),
        "VrPermissionsFragment").commit();
    getActivityDelegate().getTitleBar().setHomeAsUpEnabled(true);
  }
}
