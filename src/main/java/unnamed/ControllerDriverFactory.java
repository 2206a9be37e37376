package unnamed;

import android.content.Context;

/**
 * The one place that picks a driver by the driver name saved with the controller.
 */
public final class ControllerDriverFactory {
  private static final String PAPRIKA = "Paprika";

  /** The names of the scanners; a controller found by one is driven by the driver of that name. */
  public static String[] getScannerNames() {
    // Each call returns a new array, so a caller may change it without affecting later calls.
    return new String[] {PAPRIKA};
  }

  public static BleScanner createScanner(Context context, String name) {
    if (PAPRIKA.equals(name)) {
      return PaprikaControllerDriver.createInfo(context);
    }
    // An unknown name gives null; callers must check for it.
    return null;
  }

  public ControllerInterface createDriver(Context context, String driverName, String address) {
    if (PAPRIKA.equals(driverName)) {
      return new PaprikaControllerDriver(context, address);
    }
    // An unknown driver name gives null, so no driver is made for that controller.
    return null;
  }
}
