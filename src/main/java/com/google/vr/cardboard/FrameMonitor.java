/*
 * Keeps a caller's frame callback running on every display frame by posting itself to a
 * Choreographer and re-posting each time it fires; onPause removes it and onResume posts it again.
 */
package com.google.vr.cardboard;

import android.view.Choreographer;

import unnamed.MaintenanceLockManager;

public class FrameMonitor implements Choreographer.FrameCallback {
    private final Choreographer.FrameCallback callback;
    private final Choreographer choreographer;
    private boolean isPaused;

    public FrameMonitor(Choreographer.FrameCallback callback) {
        this(Choreographer.getInstance(), callback);
    }

    public FrameMonitor(Choreographer choreographer, Choreographer.FrameCallback callback) {
        MaintenanceLockManager.checkMainThread();
        this.callback = callback;
        this.choreographer = choreographer;
        choreographer.postFrameCallback(this);
    }

    public void doFrame(long frameTimeNanos) {
        // Choreographer frame callbacks are one-shot, so re-posting before delegating keeps the
        // loop alive.
        this.choreographer.postFrameCallback(this);
        this.callback.doFrame(frameTimeNanos);
    }

    public void onPause() {
        if (!this.isPaused) {
            this.choreographer.removeFrameCallback(this);
            this.isPaused = true;
        }
    }

    public void onResume() {
        // Guarded so repeated resumes never post twice, which would run the callback twice per
        // frame.
        if (this.isPaused) {
            this.isPaused = false;
            this.choreographer.postFrameCallback(this);
        }
    }
}
