package com.google.vr.cardboard;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;
import com.google.vrtoolkit.cardboard.proto.nano.Phone;
import com.google.vrtoolkit.cardboard.proto.nano.Preferences.UserPrefs;

import unnamed.VrEventFlags;
import unnamed.VrEventMessage;

/**
 * Reads and stores the viewer, phone and user parameters that VR apps run with.
 */
public interface VrParamsProvider {
    DeviceParams readDeviceParams();

    /**
     * Write and update report failure by returning false; they declare no checked exception.
     */
    boolean writeDeviceParams(DeviceParams deviceParams);

    Phone.PhoneParams readPhoneParams();

    VrEventFlags readSdkConfigurationParams(VrEventMessage message);

    UserPrefs readUserPrefs();

    boolean updateUserPrefs(UserPrefs userPrefs);

    void close();
}
