package unnamed;

import java.util.Locale;

/**
 * The last orientation sample before and after the start-space rotation, for the debug dump.
 */
public final class DebugOrientationInfo {
    public float rawX;
    public float rawY;
    public float rawZ;
    public float rawW;
    public float x;
    public float y;
    public float z;
    public float w;
    public long sampleTime;
    public long recordTime;

    @Override
    public final String toString() {
        // Locale.US keeps the decimal point a dot on every device, so dumps from different locales
        // read the same.
        return String.format(Locale.US, "raw(%f, %f, %f, %f), out(%f, %f, %f, %f), sampleTime: %d, recordTime: %d",
                rawX, rawY, rawZ, rawW, x, y, z, w, sampleTime, recordTime);
    }
}
