// Stand-in for outside code (support design library's CoordinatorLayout): written from the
// project's callers (the behaviors extending unnamed.ApiUtils), with their short names.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUtils;
import unnamed.DescendantRects;
import unnamed.FabLayoutParams;

/**
 * A layout whose children carry behaviors: the behaviors see touches first, lay out their child
 * and follow the views that their child is anchored to.
 */
public class CoordinatorLayout extends ViewGroup {
    private View touchChild;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static ApiUtils behavior(View child) {
        return ((FabLayoutParams) child.getLayoutParams()).behavior;
    }

    /** Whether the point (in this layout's coordinates) is inside the child. */
    public boolean a(View child, int x, int y) {
        Rect bounds = new Rect();
        DescendantRects.getDescendantRect(this, child, bounds);
        return bounds.contains(x, y);
    }

    /** The views that the child is anchored to. */
    public List<View> a(View child) {
        // Only the anchor counts as a dependency here; the library also adds each view that the
        // behavior's layoutDependsOn accepts.
        List<View> dependencies = new ArrayList<>();
        int anchorId = ((FabLayoutParams) child.getLayoutParams()).anchorId;
        for (int i = 0; i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != child && anchorId != View.NO_ID && other.getId() == anchorId) {
                dependencies.add(other);
            }
        }
        return dependencies;
    }

    /** Lays the child out by its gravity and margins inside this layout's padding. */
    public void a(View child, int layoutDirection) {
        FabLayoutParams params = (FabLayoutParams) child.getLayoutParams();
        Rect parentRect = new Rect(getPaddingLeft() + params.leftMargin,
                getPaddingTop() + params.topMargin,
                getWidth() - getPaddingRight() - params.rightMargin,
                getHeight() - getPaddingBottom() - params.bottomMargin);
        Rect out = new Rect();
        int gravity = params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity;
        Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), parentRect, out,
                layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int direction = getLayoutDirection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ApiUtils behavior = behavior(child);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (behavior == null || !behavior.onLayoutChild(this, child, direction)) {
                a(child, direction);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ApiUtils behavior = behavior(child);
            if (behavior != null) {
                for (View dependency : a(child)) {
                    behavior.onDependentViewChanged(this, child, dependency);
                }
            }
        }
    }

    /** The topmost child whose behavior takes the event, asked to intercept it or to handle it. */
    private View behaviorTaking(MotionEvent event, boolean intercept) {
        // The first behavior that takes the event wins; unlike the library, the other behaviors
        // get no cancel event.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ApiUtils behavior = behavior(child);
            if (behavior != null && (intercept ? behavior.onInterceptTouchEvent(this, child, event)
                    : behavior.onTouchEvent(this, child, event))) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchChild = null;
        }
        if (touchChild == null) {
            touchChild = behaviorTaking(event, true);
        }
        return touchChild != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchChild == null) {
            // No child took the gesture: a behavior may still handle it from its start.
            touchChild = behaviorTaking(event, false);
            return touchChild != null;
        }
        return behavior(touchChild).onTouchEvent(this, touchChild, event);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof FabLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FabLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new FabLayoutParams(params);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FabLayoutParams(getContext(), attrs);
    }
}
