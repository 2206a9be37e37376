package com.google.vr.vrcore.experiments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told by Phenotype that the experiment flags changed: starts PhenotypeIntentService to commit
 * them.
 */
public class PhenotypeUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The work goes to a service because onReceive runs on the main thread and has to return
        // quickly.
        PhenotypeIntentService.start(context);
    }
}
