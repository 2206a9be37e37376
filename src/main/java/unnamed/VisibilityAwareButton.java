package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A button that remembers the visibility its user set apart from the visibility that its own
 * show and hide animations set.
 */
public class VisibilityAwareButton extends ImageButton {
    public int userSetVisibility;

    public VisibilityAwareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The visibility inflated from attributes counts as the user's at first.
        userSetVisibility = getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        // Every plain setVisibility call is recorded as the user's; only setState with false
        // leaves the record alone.
        setState(visibility, true);
    }

    /** Sets the visibility; it counts as the user's only when fromUser is set. */
    public final void setState(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            userSetVisibility = visibility;
        }
    }
}
