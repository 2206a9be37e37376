/*
 * Adjusts a FloatingActionButton inside a CoordinatorLayout, calling fab.b or fab.a depending on
 * where a dependency view sits. For a HeaderLayout dependency, the header's bottom is compared
 * against a threshold built from minimum heights and scroll range. For a view whose params carry a
 * SlidingBehavior, that view's top is compared against the FAB's top margin plus half its height.
 * Both checks apply only when visibleFlag is set, the FAB is anchored to that dependency and its
 * userSetVisibility is 0. onLayoutChild also shifts the FAB outward by its shadow padding when it
 * touches an edge of the parent.
 */
package unnamed;

import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FloatingActionButtonBehavior extends ApiUtils {
    private Rect rect;
    private boolean visibleFlag;

    private final boolean updateForDependency(CoordinatorLayout coordinatorLayout, HeaderLayout headerLayout, FloatingActionButton fab) {
        if (!isDependencyCompatible((View) headerLayout, fab)) {
            return false;
        }
        // The Rect is allocated once, on first use, and reused on later calls.
        if (rect == null) {
            rect = new Rect();
        }
        Rect rect = this.rect;
        DescendantRects.getDescendantRect(coordinatorLayout, headerLayout, rect);
        int bottom = rect.bottom;
        int scrollRange = headerLayout.getScrollRange();
        int minHeight = ViewHelper.getMinimumHeight(headerLayout);
        int minimumHeight;
        // The threshold is twice the header's minimum height plus its scroll range; for example,
        // 56 and 200 give 312. If that height is 0, the last child's minimum height is used the
        // same way. If that is also 0, or there are no children, a third of the header height is
        // used, for example 600 gives 200.
        if (minHeight != 0) {
            minimumHeight = (minHeight << 1) + scrollRange;
        } else {
            int childCount = headerLayout.getChildCount();
            int lastChildMinHeight = childCount > 0 ? ViewHelper.getMinimumHeight(headerLayout.getChildAt(childCount - 1)) : 0;
            minimumHeight = lastChildMinHeight != 0 ? (lastChildMinHeight << 1) + scrollRange : headerLayout.getHeight() / 3;
        }
        // A bottom at or below the threshold calls fab.b; a higher bottom calls fab.a.
        if (bottom <= minimumHeight) {
            fab.b(null, false);
        } else {
            fab.a(null, false);
        }
        return true;
    }

    private final boolean isDependencyCompatible(View appbarLayout, FloatingActionButton fab) {
        unnamed.FabLayoutParams fabLayoutParams = (unnamed.FabLayoutParams) fab.getLayoutParams();
        // All three conditions must hold; if any fails, the callers return false and leave the FAB
        // untouched.
        if (visibleFlag && fabLayoutParams.anchorId == appbarLayout.getId() && ((VisibilityAwareButton) fab).userSetVisibility == 0) {
            return true;
        }
        return false;
    }

    private static boolean hasBehavior(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FabLayoutParams) {
            // Only FabLayoutParams whose behavior is a SlidingBehavior count; any other params
            // type gives false.
            return ((FabLayoutParams) layoutParams).behavior instanceof SlidingBehavior;
        }
        return false;
    }

    private final boolean updateForTopOffset(View appbarLayout, FloatingActionButton fab) {
        if (!isDependencyCompatible(appbarLayout, fab)) {
            return false;
        }
        unnamed.FabLayoutParams layoutParams = (unnamed.FabLayoutParams) fab.getLayoutParams();
        // For example, a top margin of 16 and a FAB height of 56 give 44, so a dependency top of
        // 30 calls fab.b and a top of 50 calls fab.a.
        if (appbarLayout.getTop() < (layoutParams.topMargin + (fab.getHeight() / 2))) {
            fab.b(null, false);
        } else {
            fab.a(null, false);
        }
        return true;
    }

    @Override
    public final void onAttachedToLayoutParams(FabLayoutParams fabLayoutParams) {
        if (fabLayoutParams.gravity == 0) {
            // 80 is the value of android.view.Gravity.BOTTOM, used only when no gravity was set.
            fabLayoutParams.gravity = 80;
        }
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        FloatingActionButton fab = (FloatingActionButton) child;
        List dependencies = coordinatorLayout.a(fab);
        int size = dependencies.size();
        for (int i = 0; i < size; i++) {
            View parent = (View) dependencies.get(i);
            // HeaderLayout dependencies are tried first; the loop stops at the first dependency
            // whose update was applied, so later dependencies are not checked.
            if (parent instanceof HeaderLayout ? updateForDependency(coordinatorLayout, (HeaderLayout) parent, fab) : hasBehavior(parent) && updateForTopOffset(parent, fab)) {
                break;
            }
        }
        coordinatorLayout.a(fab, layoutDirection);
        Rect shadowPadding = fab.c;
        // The shadow adjustment runs only when the padding rect exists and its centre has positive
        // x and y.
        if (shadowPadding != null && shadowPadding.centerX() > 0 && shadowPadding.centerY() > 0) {
            unnamed.FabLayoutParams params = (unnamed.FabLayoutParams) fab.getLayoutParams();
            int xAdjust = 0;
            int yAdjust = 0;
            // A FAB that reaches the right edge minus the right margin moves right by the right
            // padding. Otherwise, one at the left margin moves left. The vertical check works the
            // same way with the bottom and top margins.
            if (fab.getRight() >= (coordinatorLayout.getWidth() - params.rightMargin)) {
                xAdjust = shadowPadding.right;
            } else if (fab.getLeft() <= params.leftMargin) {
                xAdjust = -shadowPadding.left;
            }
            if (fab.getBottom() >= (coordinatorLayout.getHeight() - params.bottomMargin)) {
                yAdjust = shadowPadding.bottom;
            } else if (fab.getTop() <= params.topMargin) {
                yAdjust = -shadowPadding.top;
            }
            if (yAdjust != 0) {
                ViewHelper.offsetTopAndBottom(fab, yAdjust);
            }
            if (xAdjust != 0) {
                ViewHelper.offsetLeftAndRight(fab, xAdjust);
            }
        }
        return true;
    }

    @Override
    public final boolean getInsetDodgeRect(CoordinatorLayout coordinatorLayout, View fab, Rect rect) {
        FloatingActionButton fabButton = (FloatingActionButton) fab;
        Rect shadowPadding = fabButton.c;
        // The dodge rect is the FAB's bounds shrunk by its shadow padding on each side.
        rect.set(fabButton.getLeft() + shadowPadding.left, fabButton.getTop() + shadowPadding.top, fabButton.getRight() - shadowPadding.right, fabButton.getBottom() - shadowPadding.bottom);
        return true;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        FloatingActionButton fab = (FloatingActionButton) child;
        if (dependency instanceof HeaderLayout) {
            updateForDependency(coordinatorLayout, (HeaderLayout) dependency, fab);
        } else if (hasBehavior(dependency)) {
            updateForTopOffset(dependency, fab);
        }
        // Always returns false, whatever either update did.
        return false;
    }
}
