// Stand-in for the GVR platform's VrAppRenderer (com.google.vr.gvr.platform.android): the GL renderer
// that runs a native VR app in a GvrLayout. There is no GL surface here: the app is asked of the
// factory at once and its handle handed back; every frame is left blank and the app calls do nothing.
package com.google.vr.gvr.platform.android;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.google.vr.ndk.base.GvrLayout;

import unnamed.TimeSource;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VrAppRenderer implements GLSurfaceView.Renderer {
    /** The native app's handle. */
    public long b;

    public VrAppRenderer(TimeSource appFactory, Context context, GvrLayout layout) {
        b = appFactory.getTimestamp();
        appFactory.setTimestamp(b);
    }

    /** Sends an app event (such as a viewer change) to the native app. */
    public static void a(VrAppRenderer renderer, long appHandle, int code) {
    }

    /** A touch on the surface. */
    public void a() {
    }

    /** Shuts the app down, on the GL thread. */
    public void b() {
    }

    public void d() {
    }

    public void e() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
