// Stand-in for the GVR platform's VrAppActivity (com.google.vr.gvr.platform.android): an activity
// that hosts a native VR app in a GvrLayout. There is no renderer here: once created, the activity
// asks the subclass for its native app (a()) and reports it initialised (a(long)) on the main
// thread, as the real one does once its GL surface is up.
package com.google.vr.gvr.platform.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.vr.ndk.base.GvrLayout;

public abstract class VrAppActivity extends Activity {
    public GvrLayout a;

    /** Creates the native VR app and returns its handle. */
    public abstract long a();

    /** Called once the native app with this handle is initialised. */
    public void a(long appHandle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new GvrLayout(this);
        setContentView(a);
        long appHandle = a();
        new Handler(Looper.getMainLooper()).post(() -> a(appHandle));
    }

    @Override
    protected void onResume() {
        super.onResume();
        a.onResume();
    }

    @Override
    protected void onPause() {
        a.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        a.shutdown();
        super.onDestroy();
    }
}
