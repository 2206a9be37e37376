/*
 * Stops the activity's app component when its event arrives; the base class moves the work to the
 * UI thread.
 */
package unnamed;

/**
 * Stops the Tracker.
 */
final class UiThreadTrackerStop extends UiThreadEventHandler {
  private QuickSettingsUi owner;

  UiThreadTrackerStop(QuickSettingsUi owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.activity.appComponent.stop();
  }
}
