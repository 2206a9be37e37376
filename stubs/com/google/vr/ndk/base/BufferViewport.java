// Stand-in for the VR SDK's BufferViewport (com.google.vr.ndk.base): one eye's part of the screen
// (uv, bottom-up) and its field of view in degrees.
package com.google.vr.ndk.base;

import android.graphics.RectF;

public class BufferViewport {
    private static final float FOV_DEGREES = 40f;

    private int targetEye;
    private final RectF sourceUv = new RectF();
    /**
     * Fixed here, where the VR SDK derives it from the viewer.
     */
    private final RectF sourceFov = new RectF(FOV_DEGREES, FOV_DEGREES, FOV_DEGREES, FOV_DEGREES);

    BufferViewport() {
    }

    BufferViewport(int targetEye, float uvLeft, float uvRight) {
        this.targetEye = targetEye;
        sourceUv.set(uvLeft, 1f, uvRight, 0f);
    }

    void set(BufferViewport other) {
        targetEye = other.targetEye;
        sourceUv.set(other.sourceUv);
        sourceFov.set(other.sourceFov);
    }

    public void getSourceUv(RectF out) {
        out.set(sourceUv);
    }

    public void getSourceFov(RectF out) {
        out.set(sourceFov);
    }

    public int getTargetEye() {
        return targetEye;
    }
}
