// Stand-in for the VR SDK's viewer parameters (outside code): the viewer's vendor and model.
package com.google.vr.sdk.base;

public class GvrViewerParams {
    private final String vendor;
    private final String model;

    public GvrViewerParams(String vendor, String model) {
        this.vendor = vendor;
        this.model = model;
    }

    public String getVendor() {
        return vendor;
    }

    public String getModel() {
        return model;
    }
}
