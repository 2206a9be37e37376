package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout params of a CoordinatorLayout child: its behavior, the view it is anchored to and its
 * gravity in the parent.
 */
public class FabLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * NO_ID means the child is not anchored to another view.
     */
    public int anchorId = View.NO_ID;
    public ApiUtils behavior;
    public int gravity;

    public FabLayoutParams(int width, int height) {
        super(width, height);
    }

    public FabLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FabLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public void setBehavior(ApiUtils newBehavior) {
        behavior = newBehavior;
        // Clearing the behavior tells the old one nothing; only a new behavior is told it was
        // attached.
        if (newBehavior != null) {
            newBehavior.onAttachedToLayoutParams(this);
        }
    }
}
