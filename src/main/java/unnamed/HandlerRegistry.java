/*
 * Builds a static map from integer keys to device parameter sets when the class loads; key 3 is
 * the only entry added, mapped to DAYDREAM_DEVICE_PARAMS.
 */
package unnamed;

import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice;

import java.util.Map;

public final class HandlerRegistry {
   public static final Map<Integer, CardboardDevice.DeviceParams> handlerRegistry;

   static {
      Map<Integer, CardboardDevice.DeviceParams> registry = new IntegerKeyMap<>();
      handlerRegistry = registry;
      registry.put(3, DaydreamDeviceParams.DAYDREAM_DEVICE_PARAMS);
   }
}
