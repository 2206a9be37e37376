/*
 * A mutable holder for one accelerometer reading: its timestamp and three axis values.
 */
package unnamed;

/**
 * One accelerometer sample.
 */
public final class AccelEvent {
    public long timestampNanos;
    public float x;
    public float y;
    public float z;
}
