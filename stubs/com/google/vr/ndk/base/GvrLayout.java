// Stand-in for the VR SDK's GvrLayout (com.google.vr.ndk.base): the view that holds a VR app's
// presentation view and the UI layer over it (its close button). Nothing is drawn in stereo.
package com.google.vr.ndk.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class GvrLayout extends FrameLayout {
    private final GvrUiLayout uiLayout;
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

    public GvrUiLayout getUiLayout() {
        return uiLayout;
    }

    public GvrApi getGvrApi() {
        if (gvrApi == null) {
            gvrApi = new GvrApi(getContext(), null);
        }
        return gvrApi;
    }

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
