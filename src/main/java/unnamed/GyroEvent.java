/*
 * Mutable holder with no logic; callers fill and read the public fields directly.
 */
package unnamed;

/**
 * One gyroscope sample.
 */
public final class GyroEvent {
    public long timestampNanos;
    public float x;
    public float y;
    public float z;
}
