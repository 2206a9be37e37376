/*
 * Forwards viewer-transition callbacks to the static VrAppRenderer.a with the renderer, its field
 * b and a code: 2002 when the viewer is switched, 2001 when the transition is done.
 */
package unnamed;

import com.google.vr.cardboard.TransitionView.TransitionListener;
import com.google.vr.gvr.platform.android.VrAppRenderer;

public final class ViewerTransitionListener implements TransitionListener {
    private VrAppRenderer renderer;

    public ViewerTransitionListener(VrAppRenderer vrAppRenderer) {
        this.renderer = vrAppRenderer;
    }

    @Override
    public final void onSwitchViewer() {
        VrAppRenderer.a(this.renderer, this.renderer.b, 2002);
    }

    @Override
    public final void onTransitionDone() {
        VrAppRenderer.a(this.renderer, this.renderer.b, 2001);
    }
}
