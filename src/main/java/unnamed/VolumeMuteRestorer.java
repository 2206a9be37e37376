package unnamed;

/**
 * Toggles the music stream mute; if it was muted at zero volume, restores the volume.
 * Then refreshes the volume display.
 */
final class VolumeMuteRestorer extends UiThreadEventHandler {
  private QuickSettingsUi owner;

  VolumeMuteRestorer(QuickSettingsUi owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public final void run() {
    ContextHelper contextHelper = owner.volumeSource;
    // Stream 3 is the music stream. The mute state is read before the toggle so the branch below
    // knows what it was.
    boolean isStreamMute = contextHelper.audioManager.isStreamMute(3);
    // Adjustment 101 toggles mute, and flag 0 shows no system volume UI.
    contextHelper.audioManager.adjustStreamVolume(3, 101, 0);
    // Unmuting at zero volume would still be silent, so the saved volume is restored.
    if (isStreamMute && contextHelper.getVolume() == 0) {
      contextHelper.raiseVolume();
    }
    owner.showVolume();
  }
}
