package com.google.vr.internal.lullaby;

import com.google.vr.gvr.platform.android.VrAppActivity;

/**
 * An activity whose VR app is a native scene. It keeps the handle of the native app once that is
 * initialised; the app's scene is reached through the same handle.
 */
public abstract class LullabyActivity extends VrAppActivity {
    /**
     * volatile, so a thread calling b() sees a handle that another thread set.
     */
    private volatile long appHandle;

    @Override
    public void a(long appHandle) {
        this.appHandle = appHandle;
    }

    /** The scene handle, 0 until the native app is initialised. */
    public final long b() {
        return appHandle;
    }
}
