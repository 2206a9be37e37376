package com.google.vr.cardboard;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * A GLSurfaceView that knows whether it has been detached from its window, tells a listener (may
 * be null) when that happens, and keeps the swap mode its renderer asks for.
 */
public class CardboardGLSurfaceView extends GLSurfaceView {
    /** Told when the view is detached from its window. */
    public interface DetachListener {
        void onSurfaceViewDetached();
    }

    private final DetachListener detachListener;
    private boolean detached;
    private int swapMode;

    /**
     * detachListener may be null; onDetachedFromWindow checks for that.
     */
    public CardboardGLSurfaceView(Context context, DetachListener detachListener) {
        super(context);
        this.detachListener = detachListener;
    }

    public CardboardGLSurfaceView(Context context, AttributeSet attrs, DetachListener detachListener) {
        super(context, attrs);
        this.detachListener = detachListener;
    }

    /** The buffer swap mode of the surface (e.g. 2 with async reprojection). */
    public void setSwapMode(int swapMode) {
        this.swapMode = swapMode;
    }

    public boolean isDetached() {
        return detached;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared only after super, which restarts the render thread when a renderer
        // is set.
        detached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is set and the listener told before super.onDetachedFromWindow, which stops
        // GLSurfaceView's render thread. So the listener runs while that thread still exists, and
        // it sees isDetached() true.
        detached = true;
        if (detachListener != null) {
            detachListener.onSurfaceViewDetached();
        }
        super.onDetachedFromWindow();
    }
}
