package unnamed;

/**
 * The payments screen's activity delegate as the renderer's app factory (a TimeSource): the
 * renderer asks it for the native VR app and hands back the app's handle.
 */
public interface VrPaymentsActivityDelegate extends TimeSource {
    /** Creates the native VR app and returns its handle. */
    long createVrApp();

    /** Called with the handle of the native app once it is created. */
    void onNativeHandle(long nativeHandle);

    @Override
    default long getTimestamp() {
        // Each call creates a new native app; the value returned is a handle, not a clock reading.
        return createVrApp();
    }

    @Override
    default void setTimestamp(long timestamp) {
        // The value passed as a timestamp is the native app's handle.
        onNativeHandle(timestamp);
    }
}
