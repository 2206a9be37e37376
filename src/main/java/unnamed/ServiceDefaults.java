package unnamed;

/**
 * Values a new GetServiceRequest starts with.
 */
public final class ServiceDefaults {
    /** Protocol version of the service requests this client writes. */
    public static final int SOURCE_TYPE = 1;

    /**
     * Private so the class is never instantiated. It only holds constants.
     */
    private ServiceDefaults() {
    }
}
