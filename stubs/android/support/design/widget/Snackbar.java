// Stand-in for outside code (support design library's Snackbar): written from the project's callers
// (SnackbarHandlerCallback, SnackbarController and the Snackbar callbacks), with their short names.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AnimationInterpolators;
import unnamed.CallbackScheduler;
import unnamed.ConnectionOwner;
import unnamed.SnackbarAttachListener;
import unnamed.SnackbarFadeInListener;
import unnamed.SnackbarController;
import unnamed.ViewCompat;

/** A short message with an optional action, shown at the bottom of a parent view. */
public class Snackbar {
    /** The snackbar's view, under both names the callers use. */
    public final SnackbarLayout mView;
    public final SnackbarLayout c;
    /** The parent that the view is shown in. */
    public final ViewGroup b;
    /** This snackbar's token with the CallbackScheduler. */
    public final ConnectionOwner d_2 = new ConnectionOwner() {
    };

    public Snackbar(ViewGroup parent) {
        b = parent;
        mView = new SnackbarLayout(parent.getContext());
        c = mView;
    }

    /** Slides the view in, then reports it shown. */
    public void a() {
        c.setTranslationY(c.getHeight());
        ViewCompat.i(c).c(0f).a(AnimationInterpolators.a).a(250L).a(new SnackbarFadeInListener(this)).b();
    }

    /** Shows the view at once. */
    public void b() {
        onViewShown();
    }

    /** Whether to animate: not while accessibility services are on. */
    public boolean c() {
        AccessibilityManager accessibility = (AccessibilityManager) c.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        return !accessibility.isEnabled();
    }

    /** Hides the view at once, for the given dismiss event. */
    public void a(int event) {
        onViewHidden(event);
    }

    public void onViewShown() {
        CallbackScheduler.getInstance().reschedule(d_2);
    }

    public void onViewHidden(int event) {
        CallbackScheduler.getInstance().cancelFor(d_2);
        b.removeView(c);
    }

    /** The snackbar's view: the message and the action button. */
    public static class SnackbarLayout extends LinearLayout {
        public final TextView mMessageView;
        public final Button mActionView;
        /** Shows the snackbar once the view has been laid out. */
        public SnackbarController c;
        public SnackbarAttachListener d;

        public SnackbarLayout(Context context) {
            super(context);
            mMessageView = new TextView(context);
            mActionView = new Button(context);
            mActionView.setVisibility(GONE);
            addView(mMessageView);
            addView(mActionView);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (c != null) {
                c.dismiss();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (d != null) {
                d.onViewDetachedFromWindow();
            }
        }
    }
}
