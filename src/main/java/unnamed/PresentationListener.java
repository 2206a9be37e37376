package unnamed;

import com.google.vr.ndk.base.GvrLayout;

/** Refreshes a VR surface's display metrics when its presentation display changes. */
final class PresentationListener implements GvrLayout.PresentationListener {
    private final VrSurfaceView view;

    PresentationListener(VrSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onPresentationDisplayChanged() {
        // GvrLayout calls this when the display changes; metrics from the old display would no
        // longer match.
        view.refreshDisplay();
    }
}
