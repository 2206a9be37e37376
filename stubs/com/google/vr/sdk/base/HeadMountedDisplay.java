// Stand-in for the VR SDK's head-mounted display (outside code): the viewer in use.
package com.google.vr.sdk.base;

public class HeadMountedDisplay {
    private final GvrViewerParams viewerParams;

    public HeadMountedDisplay(GvrViewerParams viewerParams) {
        this.viewerParams = viewerParams;
    }

    public GvrViewerParams getGvrViewerParams() {
        return viewerParams;
    }
}
