package unnamed;

// Sends no events to metrics.

final class NoOpListener implements EventFiller {

  @Override
  public void fillEvent(ControllerEvent event) {
    // no-op
  }

}
