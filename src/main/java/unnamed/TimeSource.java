/*
 * Read-write holder for a long timestamp; VrSurfaceView passes one to the VrAppRenderer
 * constructor.
 */
package unnamed;

public interface TimeSource {
    long getTimestamp();

    void setTimestamp(long timestamp);
}
