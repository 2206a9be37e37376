// Stand-in for outside code (support design library's FloatingActionButton): written from the
// project's callers (FloatingActionButtonBehavior), with their short names.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import unnamed.AnimationCallback;
import unnamed.AnimationOwner;
import unnamed.VisibilityAwareButton;

/** A round action button that its behavior shows and hides. */
public class FloatingActionButton extends VisibilityAwareButton {
    /** The shadow's padding around the visible button; this stand-in draws no shadow. */
    public final Rect c = new Rect();
    private final AnimationOwner animations = new AnimationOwner(this);

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button. */
    public void a(AnimationCallback callback, boolean fromUser) {
        animations.show(callback, fromUser);
    }

    /** Hides the button with a fade. */
    public void b(AnimationCallback callback, boolean fromUser) {
        animations.hide(callback, fromUser);
    }
}
