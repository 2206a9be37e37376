/*
 * Builds one shared headset description when the class loads. A static initializer fills a
 * DeviceParams message with fixed lens geometry, field-of-view angles, distortion coefficients and
 * internal params that carry two screen alignment markers. Callers read the public constant, and
 * nothing is recomputed. The array fields point at this class's own arrays.
 */
package unnamed;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DaydreamInternalParams;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.ScreenAlignmentMarker;

/**
 * Default params for the Daydream device.
 */
public final class DaydreamDeviceParams {
  private static final float[] LEFT_EYE_FOV_ANGLES;
  private static final float[] DISTORTION_COEFFICIENTS;
  public static final DeviceParams DAYDREAM_DEVICE_PARAMS;

  static {
    // All four entries hold the same value, 55.
    LEFT_EYE_FOV_ANGLES = new float[]{55.0f, 55.0f, 55.0f, 55.0f};
    DISTORTION_COEFFICIENTS = new float[]{0.37f, 1};

    DAYDREAM_DEVICE_PARAMS = new DeviceParams();
    DAYDREAM_DEVICE_PARAMS.setVendor("Example Vendor");
    DAYDREAM_DEVICE_PARAMS.setModel("Daydream View");
    DAYDREAM_DEVICE_PARAMS.setScreenToLensDistance(0.041f);
    DAYDREAM_DEVICE_PARAMS.setInterLensDistance(0.0639f);
    DAYDREAM_DEVICE_PARAMS.leftEyeFieldOfViewAngles = LEFT_EYE_FOV_ANGLES;
    DAYDREAM_DEVICE_PARAMS.setVerticalAlignment(0);
    DAYDREAM_DEVICE_PARAMS.setTrayToLensDistance(0.0345f);
    DAYDREAM_DEVICE_PARAMS.distortionCoefficients = DISTORTION_COEFFICIENTS;
    DAYDREAM_DEVICE_PARAMS.setPrimaryButton(0);
    DAYDREAM_DEVICE_PARAMS.daydreamInternal = new DaydreamInternalParams();
    DAYDREAM_DEVICE_PARAMS.daydreamInternal.setVersion(1);
    // The two markers mirror each other: both have horizontal position 0, and their vertical
    // positions are +0.026 and -0.026.
    ScreenAlignmentMarker topMarker = new ScreenAlignmentMarker();
    topMarker.setHorizontal(0.0f);
    topMarker.setVertical(0.026f);
    ScreenAlignmentMarker bottomMarker = new ScreenAlignmentMarker();
    bottomMarker.setHorizontal(0.0f);
    bottomMarker.setVertical(-0.026f);
    DAYDREAM_DEVICE_PARAMS.daydreamInternal.alignmentMarkers = new ScreenAlignmentMarker[]{
        topMarker, bottomMarker};
  }
}
