/*
 * Handler callback driving a Snackbar from messages whose obj is the Snackbar. For message 0, view
 * c is added to container b if it has no parent, with a swipe behavior installed first when the
 * layout params allow. Listeners are then set on c, and a() or b() is called at once, or, when
 * ViewCompat.m(c) is false, a SnackbarController is stored in c.c. Message 1 passes arg1 to
 * a(int), either directly or after a 250 ms animation whose listener receives arg1.
 */
package unnamed;

import android.os.Build.VERSION;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class SnackbarHandlerCallback implements Handler.Callback {
    public SnackbarHandlerCallback() {
    }

    public final boolean handleMessage(Message message) {
        // Returning true marks the message handled; for any other what, false lets the Handler
        // fall back to its own handleMessage.
        switch (message.what) {
            case 0:
                Snackbar snackbar = (Snackbar) message.obj;
                // addView throws for a view that already has a parent, so an attached view is left
                // where it is and only the later steps run.
                if (snackbar.c.getParent() == null) {
                    FabLayoutParams coordinatorLayoutParams;
                    LayoutParams layoutParams = snackbar.c.getLayoutParams();
                    if (layoutParams instanceof FabLayoutParams) {
                        coordinatorLayoutParams = (FabLayoutParams) layoutParams;
                    } else {
                        coordinatorLayoutParams = null;
                    }
                    // The swipe behavior is installed only under FabLayoutParams; other
                    // layouts get the view without it. Each clamp keeps its value within 0 to 1,
                    // and gravity 80 is Gravity.BOTTOM.
                    if (coordinatorLayoutParams != null) {
                        SwipeDismissBehavior snackbarSwipeBehavior = new SnackbarSwipeBehavior(snackbar);
                        snackbarSwipeBehavior.minAlpha = SwipeDismissBehavior.clamp(0.0f, 0.1f, 1.0f);
                        snackbarSwipeBehavior.maxAlpha = SwipeDismissBehavior.clamp(0.0f, 0.6f, 1.0f);
                        snackbarSwipeBehavior.swipeDirection = 0;
                        snackbarSwipeBehavior.listener = new SnackbarSwipeCallback(snackbar);
                        FabLayoutParams coordinatorLayoutParams2 = coordinatorLayoutParams;
                        coordinatorLayoutParams2.setBehavior(snackbarSwipeBehavior);
                        coordinatorLayoutParams2.gravity = 80;
                    }
                    snackbar.b.addView(snackbar.c);
                }
                snackbar.c.d = new SnackbarAttachListener(snackbar);
                // When ViewCompat.m(c) is false, neither a() nor b() is called here; only the
                // controller is stored.
                if (ViewCompat.m(snackbar.c)) {
                    if (snackbar.c()) {
                        snackbar.a();
                    } else {
                        snackbar.b();
                    }
                } else {
                    snackbar.c.c = new SnackbarController(snackbar);
                }
                return true;
            case 1:
                Snackbar snackbar2 = (Snackbar) message.obj;
                int i = message.arg1;
                // No animation runs when snackbar2.c() is false or the view is not VISIBLE.
                if (!snackbar2.c() || snackbar2.c.getVisibility() != View.VISIBLE) {
                    snackbar2.a(i);
                } else if (VERSION.SDK_INT >= 14) {
                    ViewCompat.i(snackbar2.c).c(snackbar2.c.getHeight()).a(AnimationInterpolators.a).a(250L).a(new SnackbarCallback(snackbar2, i)).b();
                } else {
                    Animation loadAnimation = AnimationUtils.loadAnimation(snackbar2.c.getContext(), TimeoutRequest.e);
                    loadAnimation.setInterpolator(AnimationInterpolators.a);
                    loadAnimation.setDuration(250);
                    loadAnimation.setAnimationListener(new SnackbarHideAnimationListener(snackbar2, i));
                    snackbar2.c.startAnimation(loadAnimation);
                }
                return true;
            default:
                return false;
        }
    }
}
