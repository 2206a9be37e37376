package unnamed;

/**
 * The controller's orientation as a quaternion (x, y, z, w).
 */
public final class OrientationEvent {
    /**
     * Time of the sample, in nanoseconds.
     */
    public long timestampNanos;
    /**
     * w, the scalar part, comes last.
     */
    public float x;
    public float y;
    public float z;
    public float w;
}
