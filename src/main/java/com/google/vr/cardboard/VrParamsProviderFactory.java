package com.google.vr.cardboard;

import android.content.Context;

import unnamed.SettingsStore;

/**
 * Gives the params provider of this app: the one over the "VrCoreSettings" preferences that the
 * settings screens and the settings provider use as well.
 */
public final class VrParamsProviderFactory {
    public static VrParamsProvider create(Context context) {
        // Each call builds a new SettingsStore around the context.
        return new SettingsStore(context).deviceParamsStore;
    }
}
