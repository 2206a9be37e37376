package unnamed;

import android.content.Context;

/**
 * Implementation of analytics controller which does not log any events.
 */
public final class DefaultScannerController extends VrAnalyticsLogger {

  public DefaultScannerController(Context context) {
    super(context);
  }

  @Override
  protected EventFiller createEventLogger() {
    // Supplies a listener that fills nothing into the events.
    return new NoOpListener();
  }

}
