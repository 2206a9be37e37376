// Stand-in for the VR SDK's Eye (com.google.vr.sdk.base): one eye of a stereo view, with its GL
// viewport, its field of view (degrees) and its view matrix.
package com.google.vr.sdk.base;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class Eye {
    public static final class Type {
        public static final int LEFT = 1;
        public static final int RIGHT = 2;

        private Type() {
        }
    }

    /** A GL viewport: its lower left corner and size in pixels. */
    public static final class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;

        public void setViewport(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public void setGLViewport() {
            GLES20.glViewport(x, y, width, height);
        }

        public void setGLScissor() {
            GLES20.glScissor(x, y, width, height);
        }
    }

    /** Half-angles of a field of view, in degrees. */
    public static final class FieldOfView {
        private float left;
        private float right;
        private float bottom;
        private float top;

        public void setAngles(float left, float right, float bottom, float top) {
            this.left = left;
            this.right = right;
            this.bottom = bottom;
            this.top = top;
        }

        void toPerspective(float near, float far, float[] perspective) {
            float l = (float) -Math.tan(Math.toRadians(left)) * near;
            float r = (float) Math.tan(Math.toRadians(right)) * near;
            float b = (float) -Math.tan(Math.toRadians(bottom)) * near;
            float t = (float) Math.tan(Math.toRadians(top)) * near;
            Matrix.frustumM(perspective, 0, l, r, b, t, near, far);
        }
    }

    private final Viewport viewport = new Viewport();
    private final FieldOfView fov = new FieldOfView();
    private final float[] eyeView = new float[16];
    private final float[] perspective = new float[16];

    /**
     * The type is ignored in this stub, unlike the SDK's Eye, which keeps it and returns it from
     * getType.
     */
    public Eye(int type) {
        Matrix.setIdentityM(eyeView, 0);
    }

    public Viewport getViewport() {
        return viewport;
    }

    public FieldOfView getFov() {
        return fov;
    }

    /** The view matrix of this eye, which callers may change in place. */
    public float[] getEyeView() {
        return eyeView;
    }

    public float[] getPerspective(float near, float far) {
        fov.toPerspective(near, far, perspective);
        return perspective;
    }
}
