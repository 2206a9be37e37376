/*
 * Holds a SettingsStore and a GConfig together so both can be passed as one value.
 */
package unnamed;

public class SettingsAndHardware {
  public final SettingsStore settings;

  public static final String TAG = SettingsAndHardware.class.getSimpleName();
  public final GConfig config;

  public SettingsAndHardware(SettingsStore settingsStore, GConfig config) {
    this.settings = settingsStore;
    this.config = config;
  }
}
