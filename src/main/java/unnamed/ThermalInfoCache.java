/*
 * Reads the device's skin temperature thresholds once, at creation, and caches the current skin
 * temperature, which is refreshed at most once every 100 ms. create() returns null when the
 * hardware properties service, any of the thresholds, or permission to query them is missing, so
 * callers must handle a null cache. A shared lock guards the current reading and its timestamp,
 * while the hardware query itself runs outside the lock.
 */
package unnamed;

import android.content.Context;
import android.os.HardwarePropertiesManager;
import android.os.SystemClock;
import android.util.Log;

/**
 * Cache for the thermal infos of the device. Initially set to reference values and updated
 * later through calls to refreshCurrentTemperature().
 */
public class ThermalInfoCache {

  // Android thermal temperature based throttling threshold.
  public final float throttlingTemperature;
  // Android thermal temperature based shutdown threshold.
  public final float shutdownTemperature;
  // Minimum temperature threshold to be able to run VR.
  public final float vrMinimumTemperature;

  private final HardwarePropertiesManager hardwareManager;
  private float currentTemperature;
  private long lastUpdateTimeMillis;
  private final Object lock = new Object();

  private static final String TAG = ThermalInfoCache.class.getSimpleName();


  public static ThermalInfoCache create(Context context) {
    HardwarePropertiesManager hardwareManager =
        (HardwarePropertiesManager) context.getSystemService(Context.HARDWARE_PROPERTIES_SERVICE);
    if (hardwareManager == null) {
      Log.w(TAG, "Could not create ThermalInfoCache, no HardwarePropertiesManager system service "
          + "is available.");
      return null;
    }
    try {
      // Only the first value of each array is used, so the thresholds come from the first reported
      // skin sensor.
      float[] throttlingTemperatures = hardwareManager.getDeviceTemperatures(
          HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN,
          HardwarePropertiesManager.TEMPERATURE_THROTTLING);
      float[] vrLimitTemperatures = hardwareManager.getDeviceTemperatures(
          HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN,
          HardwarePropertiesManager.TEMPERATURE_THROTTLING_BELOW_VR_MIN);
      float[] shutdownTemperatures = hardwareManager.getDeviceTemperatures(
          HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN,
          HardwarePropertiesManager.TEMPERATURE_SHUTDOWN);
      if (throttlingTemperatures == null || throttlingTemperatures.length == 0) {
        Log.w(TAG, "No throttling temperature defined.");
        return null;
      } else if (vrLimitTemperatures == null || vrLimitTemperatures.length == 0) {
        Log.w(TAG, "No VR minimum temperature is defined.");
        return null;
      } else if (shutdownTemperatures == null || shutdownTemperatures.length == 0) {
        Log.w(TAG, "No shutdown temperature is defined.");
        return null;
      }
      return new ThermalInfoCache(throttlingTemperatures[0], shutdownTemperatures[0],
          vrLimitTemperatures[0], hardwareManager);
    } catch (SecurityException e) {
      // A SecurityException from any of the queries also yields null.
      Log.w(TAG, "Could not create ThermalInfoCache, exception while querying limits: " + e);
    }
    return null;
  }

  private ThermalInfoCache(float throttlingTemperature, float shutdownTemperature,
      float vrMinTemperature, HardwarePropertiesManager manager) {
    this.vrMinimumTemperature = vrMinTemperature;
    this.throttlingTemperature = throttlingTemperature;
    this.shutdownTemperature = shutdownTemperature;
    hardwareManager = manager;
    synchronized (lock) {
      // Float.MIN_VALUE stays as the reading until the first successful refresh.
      currentTemperature = Float.MIN_VALUE;
      // Backdating the timestamp by 100 ms lets the first refresh pass the rate check at once.
      lastUpdateTimeMillis = SystemClock.elapsedRealtime() - (100);
    }
  }

  public final float getCurrentTemperature() {
    synchronized (lock) {
      return currentTemperature;
    }
  }

  public final void refreshCurrentTemperature() {
    long currentTimeMillis = SystemClock.elapsedRealtime();
    synchronized (lock) {
      // Example: after a refresh at 1000 ms, a call at 1050 ms is skipped and a call at 1100 ms
      // queries the hardware.
      if (currentTimeMillis - lastUpdateTimeMillis < 100) {
        return;
      }
      // The timestamp moves before the query, so a failed or empty query still holds off retries
      // for 100 ms.
      lastUpdateTimeMillis = currentTimeMillis;
    }
    try {
      float[] temperatures = hardwareManager.getDeviceTemperatures(
          HardwarePropertiesManager.DEVICE_TEMPERATURE_SKIN,
          HardwarePropertiesManager.TEMPERATURE_CURRENT);
      // On an empty result the previous reading is kept.
      if (temperatures == null || temperatures.length == 0) {
        Log.w(TAG, "No current temperature is defined.");
      } else {
        synchronized (lock) {
          currentTemperature = temperatures[0];
        }
      }
    } catch (SecurityException e) {
      // A SecurityException also leaves the previous reading in place.
      Log.w(TAG, "Could not query device temperature, we are probably not in VR mode: " + e);
    }
  }
}
