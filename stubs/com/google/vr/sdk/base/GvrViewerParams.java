// Stand-in for the VR SDK's viewer parameters (outside code): a viewer's DeviceParams message.
package com.google.vr.sdk.base;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice;

public class GvrViewerParams {
    private final CardboardDevice.DeviceParams params;

    public GvrViewerParams(String vendor, String model) {
        this(new CardboardDevice.DeviceParams().setVendor(vendor).setModel(model));
    }

    public GvrViewerParams(CardboardDevice.DeviceParams params) {
        this.params = params;
    }

    public String getVendor() {
        return params.getVendor();
    }

    public String getModel() {
        return params.getModel();
    }

    /** True for params that name no viewer (the fallback viewer). */
    public boolean isDefault() {
        return params.getVendor().isEmpty() && params.getModel().isEmpty();
    }

    public CardboardDevice.DeviceParams toProtobuf() {
        return params;
    }
}
