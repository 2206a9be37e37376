package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.Toolbar;

/**
 * A toolbar whose navigation button acts as the home item of a window callback (an activity's
 * onMenuItemSelected), as the action bar's up arrow does.
 */
public final class ToolbarHolder {
    final View view;
    final CharSequence title;
    final Window.Callback callback;
    boolean callbackEnabled = true;

    public ToolbarHolder(Toolbar toolbar, Window.Callback callback) {
        this.view = toolbar;
        // The title is read once here; later changes to the toolbar's title are not seen through
        // this field.
        this.title = toolbar.getTitle();
        this.callback = callback;
        toolbar.setNavigationOnClickListener(new ToolbarNavClickListener(this));
    }

    /** Slides the toolbar into view, or up out of it and then hides it. */
    public void setVisible(boolean visible) {
        // Hiding moves the toolbar up by its full height, so with a height of 56 px it ends at
        // -56. Before layout the height is 0, and it doesn't move.
        ViewCompat.i(view).c(visible ? 0f : -view.getHeight()).a(200L)
                .a(new VisibilityAnimListener(this, visible ? View.VISIBLE : View.GONE)).b();
    }
}
