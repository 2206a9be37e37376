package unnamed;

/**
 * A button press or release: button 1 click, 2 home, 3 app, 5 volume up, 6 volume down.
 */
public final class ButtonEvent {
    public long timestampNanos;
    public int button;
    /**
     * true for a press, false for a release.
     */
    public boolean down;
}
