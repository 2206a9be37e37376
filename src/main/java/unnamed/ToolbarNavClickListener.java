package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click listener responding to click events on the navigation button of the toolbar.
 */
final class ToolbarNavClickListener implements OnClickListener {
    private SimpleMenuItem navItem;
    private ToolbarHolder toolbar;

    ToolbarNavClickListener(ToolbarHolder owner) {
        toolbar = owner;
        navItem = new SimpleMenuItem(toolbar.view.getContext(), 0, 16908332, 0, 0, toolbar.title);
    }

    /**
     * Dispatches the navigation click as a menu item with id 16908332 (android.R.id.home), only
     * when a callback exists and is enabled.
     */
    public final void onClick(View v) {
        if (toolbar.callback != null && toolbar.callbackEnabled) {
            toolbar.callback.onMenuItemSelected(0, navItem);
        }
    }
}
