/*
 * Keeps the activity full screen with the status and navigation bars hidden, applying the flags on
 * creation, when the window regains focus, and on every system UI visibility change via a
 * SystemUiVisibilityListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Base activity class for full-screen applications that keep the system bars hidden.
 */
public class ImmersiveActivity extends Activity {

    final void hideSystemUi() {
        // The LAYOUT flags let content lay out behind the bars, so it does not shift when they
        // hide or reappear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();

        getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only re-applied on gaining focus, since user interaction with the bars clears the hide
        // flags.
        if (hasFocus) {
            hideSystemUi();
        }
    }
}
