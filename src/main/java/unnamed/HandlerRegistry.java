package unnamed;

import java.util.Map;

public final class HandlerRegistry {
   public static final Map handlerRegistry;

   static {
      // Key 3 maps to the device params entry.
      Map registry = new IntegerKeyMap();
      handlerRegistry = registry;
      registry.put(3, DaydreamDeviceParams.DAYDREAM_DEVICE_PARAMS);
   }
}
