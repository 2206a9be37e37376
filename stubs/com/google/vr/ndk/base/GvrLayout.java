// Stand-in for the VR SDK's GvrLayout (com.google.vr.ndk.base): the view that holds a VR app's
// presentation view and the UI layer over it (its close button). Nothing is drawn in stereo, and
// the app is presented on the phone's own display only, so the presentation never changes.
package com.google.vr.ndk.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GvrLayout extends FrameLayout {
    /** Told when the display that the VR app is presented on changes. */
    public interface PresentationListener {
        void onPresentationDisplayChanged();
    }

    private final GvrUiLayout uiLayout;
    private final List<PresentationListener> presentationListeners = new ArrayList<>();
    private GvrApi gvrApi;

    public GvrLayout(Context context) {
        super(context);
        uiLayout = new GvrUiLayout(context);
        addView(uiLayout);
    }

    /** Puts view under the UI layer. */
    public void setPresentationView(View view) {
        addView(view, 0);
    }

    /** Async reprojection needs a native compositor, which the stand-in lacks: always false. */
    public boolean setAsyncReprojectionEnabled(boolean enabled) {
        return false;
    }

    public void addPresentationListener(PresentationListener listener) {
        presentationListeners.add(listener);
    }

    public GvrUiLayout getUiLayout() {
        return uiLayout;
    }

    public GvrApi getGvrApi() {
        if (gvrApi == null) {
            gvrApi = new GvrApi(getContext(), null);
        }
        return gvrApi;
    }

    /**
     * Empty in this stub, as is onPause, unlike the SDK's GvrLayout, which resumes and pauses its
     * GvrApi here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void shutdown() {
        if (gvrApi != null) {
            gvrApi.shutdown();
        }
    }
}
