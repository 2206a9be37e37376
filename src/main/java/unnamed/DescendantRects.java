package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bounds of a view in the coordinates of one of its ancestors.
 */
public final class DescendantRects {
    private DescendantRects() {
    }

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        // Starts from the descendant's own bounds at its origin; the offset then moves them into
        // the parent's coordinates.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        parent.offsetDescendantRectToMyCoords(descendant, out);
    }
}
