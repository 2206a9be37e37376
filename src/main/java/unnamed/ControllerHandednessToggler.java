package unnamed;

import com.google.vr.internal.lullaby.Event;
import com.google.vrtoolkit.cardboard.proto.nano.Preferences.UserPrefs;

/**
 * Switches the controller handedness preference from right to left and back.
 */
final class ControllerHandednessToggler implements EventHandler {
  private QuickSettingsUi owner;

  ControllerHandednessToggler(QuickSettingsUi owner) {
    this.owner = owner;
  }

  @Override
  public final void handleEvent(Event event) {
    // z is the new handedness, left when true. The preference value is 0 for left and 1 for right.
    boolean z = !owner.handedLeft;
    UserPrefs userPrefs = new UserPrefs();
    userPrefs.setControllerHandedness(!z ? 1 : 0);
    // The local handedness flag changes only if the preference update reports success, so both
    // stay in agreement.
    if (owner.paramsProvider.updateUserPrefs(userPrefs)) {
      owner.setHandedness(z);
    }
  }
}
