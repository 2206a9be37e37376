package unnamed;

/**
 * Holds the cached boot count of the device.
 */
public final class BootCounter {
    /**
     * Single shared instance. The count below is cached statically across all users.
     */
    public static final BootCounter INSTANCE = new BootCounter();
    /**
     * -1 means the count has not been read yet.
     */
    static int bootCount = -1;

    protected BootCounter() {
    }
}
