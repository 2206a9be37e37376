package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuItem;

/**
 * Base of the app's plain screens: the up arrow of the action bar leads to handleNavigateUp(),
 * which by default goes to onSupportNavigateUp(), which by default finishes.
 */
public class BaseActivity extends Activity {
    /**
     * One title bar per activity; it looks up the action bar again on each call.
     */
    private final TitleBar titleBar = new TitleBar();

    /** The activity is its own delegate, action bar helper and toolbar helper. */
    public final BaseActivity getActivityDelegate() {
        return this;
    }

    public final BaseActivity getActionBarHelper() {
        return this;
    }

    public final BaseActivity getToolbarHelper() {
        return this;
    }

    public final TitleBar getTitleBar() {
        return titleBar;
    }

    /** These screens use the window's action bar as their toolbar; null when there is none. */
    public final ActionBar getToolbar() {
        return getActionBar();
    }

    /**
     * Override to change where up leads; by default it ends this screen.
     */
    public boolean handleNavigateUp() {
        return onSupportNavigateUp();
    }

    /**
     * Returning true tells onOptionsItemSelected that the up press was handled.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; every other item keeps the platform's handling.
        if (item.getItemId() == android.R.id.home) {
            return handleNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }

    /** The action bar as the title bar; a window without an action bar ignores the calls. */
    public final class TitleBar {
        public void setHomeAsUpEnabled(boolean enabled) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(enabled);
            }
        }
    }
}
