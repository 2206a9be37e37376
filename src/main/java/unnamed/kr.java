package unnamed;

import android.view.View;

/**
 * Runs an action on the view's next animation frame.
 */
public final class kr {
    private kr() {
    }

    public static void a(View view, Runnable action) {
        // The action does not run now; it runs on the view's thread at its next animation frame.
        view.postOnAnimation(action);
    }
}
