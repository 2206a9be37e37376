package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A header that collapses by scrolling: its scroll range is the height of its children.
 */
public class HeaderLayout extends LinearLayout {
    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sum of child heights: 0 before layout or with no children; padding and margins are not
     * counted.
     */
    public int getScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            range += getChildAt(i).getHeight();
        }
        return range;
    }
}
