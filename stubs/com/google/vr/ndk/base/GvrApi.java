// Stand-in for the VR SDK's GvrApi (com.google.vr.ndk.base): a plain head tracker and screen with
// the members this project calls. Tracking state is an opaque byte array that pauseTrackingGetState
// hands out and resumeTrackingSetState takes back; no native code is loaded.
package com.google.vr.ndk.base;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class GvrApi {
    private final Context context;
    private byte[] trackingState = new byte[0];
    private final Point screenSize = new Point();

    public GvrApi(Context context, Object displaySynchronizer) {
        this.context = context;
        refreshDisplayMetrics();
    }

    public void pauseTracking() {
    }

    /** Pauses tracking and returns the state to resume from. */
    public byte[] pauseTrackingGetState() {
        // Gives back only what resumeTrackingSetState last stored, or an empty array, where the VR
        // SDK gives its tracker's state.
        return trackingState.clone();
    }

    public void resumeTrackingSetState(byte[] state) {
        trackingState = state != null ? state.clone() : new byte[0];
    }

    public void shutdown() {
    }

    public BufferViewportList createBufferViewportList() {
        return new BufferViewportList();
    }

    public BufferViewport createBufferViewport() {
        return new BufferViewport();
    }

    /** Off: the stand-in has no async reprojection. */
    public boolean getAsyncReprojectionEnabled() {
        return false;
    }

    public void refreshViewerProfile() {
    }

    public void refreshDisplayMetrics() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenSize.set(Math.max(metrics.widthPixels, metrics.heightPixels),
            Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    /** One viewport per eye: the left and right halves of the landscape screen. */
    public void getScreenBufferViewports(BufferViewportList list) {
        list.clear();
        list.add(new BufferViewport(0, 0f, 0.5f));
        list.add(new BufferViewport(1, 0.5f, 1f));
    }

    public void getScreenTargetSize(Point size) {
        size.set(screenSize.x, screenSize.y);
    }
}
