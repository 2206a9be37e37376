// Stand-in for the VR SDK's display manager (outside code). This host has no paired viewer, so the
// display reports a viewer with empty vendor and model.
package com.google.vr.sdk.base;

import android.content.Context;

public class HeadMountedDisplayManager {
    private final HeadMountedDisplay display = new HeadMountedDisplay(new GvrViewerParams("", ""));

    public HeadMountedDisplayManager(Context context) {
    }

    public HeadMountedDisplay getHeadMountedDisplay() {
        return display;
    }
}
