/*
 * Puts a window into sticky immersive full screen by setting system UI flags on its decor view,
 * and sets them again each time the window gets focus back.
 */
package com.google.vr.cardboard;

import android.view.View;
import android.view.Window;

/** Keeps a window in immersive full screen, also after it gets the focus back. */
public class FullscreenMode {
    /**
     * The LAYOUT flags keep the content laid out as if the bars were hidden, and IMMERSIVE_STICKY
     * lets a swipe show the bars only for a moment.
     */
    private static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Window window;

    public FullscreenMode(Window window) {
        this.window = window;
    }

    public void goFullscreen() {
        window.getDecorView().setSystemUiVisibility(FULLSCREEN_FLAGS);
    }

    /**
     * Only gaining focus sets the flags again; losing focus changes nothing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            goFullscreen();
        }
    }
}
