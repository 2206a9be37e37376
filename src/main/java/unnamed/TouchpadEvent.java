package unnamed;

/**
 * A touchpad sample: action 1 down, 2 move, 3 up; x and y run from 0 to 1.
 */
public final class TouchpadEvent {
    public long timestampNanos;
    /**
     * Only the codes listed above are meant; nothing here checks the value.
     */
    public int action;
    public float x;
    public float y;
}
