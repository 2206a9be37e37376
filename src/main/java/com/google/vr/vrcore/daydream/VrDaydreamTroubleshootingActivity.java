/*
 * Fills the activity's content area with a ConnectivityPreferencesFragment tagged
 * "VrPermissionsFragment" and enables the action bar's up button, which finishes the activity.
 */
package com.google.vr.vrcore.daydream;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ConnectivityPreferencesFragment;

/**
 * Activity that shows the troubleshooting fragment, with an up button that closes it.
 */
public class VrDaydreamTroubleshootingActivity extends BaseActivity {

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses replace rather than add, so the content area holds only this fragment.
        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new ConnectivityPreferencesFragment(),
                        "VrPermissionsFragment")
                .commit();
        ((BaseActivity) this).getActionBarHelper().getActionBar()
                .setDisplayHomeAsUpEnabled(true);
    }
}
