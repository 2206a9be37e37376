package unnamed;

import com.google.vr.internal.lullaby.Event;

/**
 * Facilitates simple EventHandlers that need their actual work to execute on the UI thread.
 */
abstract class UiThreadEventHandler implements EventHandler, Runnable {
  /**
   * Subclasses supply run(); this class only moves that work onto the activity's UI thread.
   */
  private QuickSettingsUi owner;

  UiThreadEventHandler(QuickSettingsUi owner) {
    this.owner = owner;
  }

  @Override
  public final void handleEvent(Event event) {
    // Returns at once; run() executes later on the UI thread, not inside event dispatch.
    owner.activity.runOnUiThread(this);
  }
}
