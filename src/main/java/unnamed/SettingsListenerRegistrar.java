package unnamed;

/**
 * Handles registering an existing {@link SettingsChangeListener} with the {@link SettingsStore}
 * preferences.
 *
 * Notifies preference listeners as soon as the listener is registered for the preference.
 */
public final class SettingsListenerRegistrar implements Runnable {

  private SettingsStore settings;
  private SettingsChangeListener listener;

  public SettingsListenerRegistrar(SettingsStore settings, SettingsChangeListener listener) {
    this.settings = settings;
    this.listener = listener;
  }

  /**
   * The callback receives the current value immediately, and only then is the listener registered.
   * A change landing in between is delivered only through later notifications.
   */
  public final void run() {
    synchronized (listener.lock) {
      if (listener.callback != null) {
        listener.callback.onEmulatorAddressChanged(listener.settings.getEmulatorAddress());
      }
    }
    settings.prefs.registerOnSharedPreferenceChangeListener(listener);
  }
}
