package unnamed;

import com.google.vr.internal.lullaby.Event;

/**
 * Shows the DND state when the event arrives.
 */
final class DonExitHandler implements EventHandler {
  private QuickSettingsUi owner;

  DonExitHandler(QuickSettingsUi owner) {
    this.owner = owner;
  }

  @Override
  public final void handleEvent(Event event) {
    // Ignores the event's contents; every event refreshes the DND display.
    owner.showDndState();
  }
}
