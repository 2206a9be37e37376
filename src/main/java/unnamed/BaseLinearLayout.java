package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the app's linear layouts that are created from layout XML with a default style.
 */
public class BaseLinearLayout extends LinearLayout {
    /**
     * This is the only constructor, so every subclass must pass attrs and a default style.
     */
    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
