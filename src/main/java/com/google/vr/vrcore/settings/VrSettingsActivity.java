/*
 * Hosts the settings screens. onCreate shows MainSettingsFragment on a first start, showFragment
 * swaps in later screens and records each on the back stack, and the up button pops that stack
 * until it is empty, then finishes. onCreate also writes defaults from four preference resources
 * into the private VrCoreSettings preferences.
 */
package com.google.vr.vrcore.settings;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import unnamed.BaseActivity;
import unnamed.DimenResources;
import unnamed.MainSettingsFragment;

/**
 * Hosts the VrCore settings fragments and keeps them on a back stack.
 */
public class VrSettingsActivity extends BaseActivity {
  private static final String logTag = VrSettingsActivity.class.getSimpleName();

  private FragmentManager fragmentManager;

  /**
   * Relies on fragmentManager, which is set in onCreate.
   */
  public final void showFragment(PreferenceFragment fragment, String tag) {
    fragmentManager.beginTransaction().replace(
        android.R.id.content, fragment, tag).addToBackStack(tag).commit();
  }

  @Override
  public final boolean handleNavigateUp() {
    // An empty stack means the first screen is showing, so up leaves the activity.
    if (fragmentManager.getBackStackEntryCount() == 0) {
      finish();
    } else {
      fragmentManager.popBackStack();
    }
    return true;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    fragmentManager = getFragmentManager();
    // On recreation the saved fragments are restored, so adding one again would stack a duplicate.
    if (bundle == null) {
      fragmentManager.beginTransaction().replace(android.R.id.content, new MainSettingsFragment(),
          "VrSettingsFragment").commit();
    }

    int i = DimenResources.settings_preferences;
    int j = DimenResources.general_preferences;
    int k = DimenResources.advanced_preferences;
    int l = DimenResources.developer_preferences;
    int[] preferenceResources = {i, j, k, l};
    int count = preferenceResources.length;
    for (int n = 0; n < count; n++) {
      PreferenceManager
          .setDefaultValues(this, "VrCoreSettings", Context.MODE_PRIVATE, preferenceResources[n], true);
    }

    getActivityDelegate().getTitleBar().setHomeAsUpEnabled(true);
  }
}
