/*
 * Linear layout that draws a Drawable on top of its children after the normal draw pass. The
 * foreground's bounds are recomputed in draw only when boundsChanged has been set by a layout
 * change, a size change, or a new foreground or gravity; gravity then positions the drawable's
 * intrinsic size within the whole view or within its padding. The view registers itself as the
 * drawable's callback so that animations invalidate it, and it forwards drawable state, hotspot
 * and jump-to-state calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A LinearLayout that draws a foreground to itself.
 */
public class ForegroundLinearLayout extends BaseLinearLayout {

  /**
   * Null means nothing is drawn over the children and the view is marked as not drawing.
   */
  private Drawable foreground;

  /**
   * Area the foreground may occupy, either the full view or the view minus its padding.
   */
  private final Rect foregroundBounds = new Rect();
  /**
   * Final drawable bounds after gravity is applied inside foregroundBounds.
   */
  private final Rect contentBounds = new Rect();

  private int foregroundGravity = Gravity.FILL;

  private boolean foregroundInsidePadding = true;

  /**
   * Set whenever the stored bounds may be stale; draw clears it after recomputing them.
   */
  private boolean boundsChanged;

  public ForegroundLinearLayout(Context context) {
    this(context, null);
  }

  public ForegroundLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    boundsChanged = false;

    // The attributes are read with defStyle and no default style resource; the TypedArray is
    // recycled once all three values have been read.
    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ForegroundLinearLayout,
        defStyle, 0);

    foregroundGravity = a.getInt(
        Styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);

    final Drawable d = a.getDrawable(Styleable.ForegroundLinearLayout_android_foreground);

    if (d != null) {
      // setForeground is used here so the callback, drawable state and willNotDraw flag are set up
      // the same way as for later changes.
      setForeground(d);
    }

    // Defaults to true, meaning the foreground covers the full view, padding included.
    foregroundInsidePadding = a.getBoolean(
        Styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

    a.recycle();
  }

  @Override
  public void draw(Canvas canvas) {
    // Children and background are drawn first, so the foreground always ends up above them.
    super.draw(canvas);

    final Drawable foreground = this.foreground;
    if (foreground != null) {
      final Drawable foregroundDrawable = foreground;

      if (boundsChanged) {
        boundsChanged = false;
        final Rect selfBounds = foregroundBounds;
        final Rect overlayBounds = contentBounds;

        final int w = getRight() - getLeft();
        final int h = getBottom() - getTop();

        if (foregroundInsidePadding) {
            // Inside padding uses the whole view: a 200x100 view yields bounds (0,0,200,100)
            // whatever the padding.
            selfBounds.set(0, 0, w, h);
        } else {
            // Example: a 200x100 view with padding of 10 on every side yields bounds
            // (10,10,190,90).
            selfBounds.set(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(), h - getPaddingBottom());
        }

        // With FILL the drawable covers selfBounds; other gravities place its intrinsic size, so a
        // 24x24 drawable with CENTER in (0,0,200,100) lands at (88,38,112,62).
        Gravity.apply(foregroundGravity, foregroundDrawable.getIntrinsicWidth(),
            foregroundDrawable.getIntrinsicHeight(), selfBounds, overlayBounds);
        foregroundDrawable.setBounds(overlayBounds);
      }

      foregroundDrawable.draw(canvas);
    }
  }

  @Override
  public void drawableHotspotChanged(float x, float y) {
    super.drawableHotspotChanged(x, y);

    if (foreground != null) {
      foreground.setHotspot(x, y);
    }
  }

  /**
   * Describes how the foreground is positioned. Defaults to FILL.
   *
   * @return foreground gravity.
   */
  @SuppressWarnings({"UnusedDeclaration"})
  public int getForegroundGravity() {
    return foregroundGravity;
  }

  @Override
  public void jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState();

    if (foreground != null) {
      foreground.jumpToCurrentState();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
      int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // OR-ed in so that an earlier change not yet drawn is kept when a later layout pass reports no
    // change.
    boundsChanged |= changed;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    boundsChanged = true;
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();

    if (foreground != null && foreground.isStateful()) {
      foreground.setState(getDrawableState());
    }
  }

  public void setForeground(Drawable foreground) {
    // Replacing the same drawable does nothing, which avoids a redundant layout and redraw.
    if (this.foreground != foreground) {
      if (this.foreground != null) {
        // The old drawable is detached and its scheduled animation callbacks removed, so it can no
        // longer invalidate this view.
        this.foreground.setCallback(null);
        unscheduleDrawable(this.foreground);
      }

      this.foreground = foreground;

      if (foreground != null) {
        // Drawing must stay enabled, or draw would be skipped for a layout with no background.
        setWillNotDraw(false);
        foreground.setCallback(this);
        if (foreground.isStateful()) {
          foreground.setState(getDrawableState());
        }
        if (foregroundGravity == Gravity.FILL) {
          Rect padding = new Rect();
          foreground.getPadding(padding);
        }
      } else {
        setWillNotDraw(true);
      }
      // Forces bounds to be recomputed on the next draw, since the new drawable may have a
      // different intrinsic size.
      boundsChanged = true;
      requestLayout();
      invalidate();
    }
  }

  public Drawable getForeground() {
    return foreground;
  }

  @SuppressWarnings({"UnusedDeclaration"})
  public void setForegroundGravity(int gravity) {
    if (foregroundGravity != gravity) {
      // A gravity with no horizontal part gets START, and one with no vertical part gets TOP; for
      // example, CENTER_VERTICAL alone becomes CENTER_VERTICAL|START.
      if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
        gravity |= Gravity.START;
      }

      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
        gravity |= Gravity.TOP;
      }

      foregroundGravity = gravity;

      if (foregroundGravity == Gravity.FILL && foreground != null) {
        Rect padding = new Rect();
        foreground.getPadding(padding);
      }

      boundsChanged = true;
      requestLayout();
      invalidate();
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable who) {
    // Counting the foreground as our drawable lets its invalidate and scheduling calls reach this
    // view.
    return super.verifyDrawable(who) || (who == foreground);
  }

}
