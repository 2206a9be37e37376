package unnamed;

/**
 * Produces extra bytes for a log event when it is sent; a snackbar uses one only as its token; for
 * a ServiceClientAdapter it names the service and makes its interface.
 */
public interface ConnectionOwner {
    /** The extra bytes; a token produces none. */
    default byte[] b() {
        return EmptyArrays.EMPTY_BYTES;
    }

    /** The service interface; an owner that serves none has none, so the connection fails. */
    default android.os.IInterface createServiceInterface() {
        return null;
    }

    /**
     * Null means this owner names no service.
     */
    default String getServiceDescriptor() {
        return null;
    }

    /**
     * Null means there is no action to start a service with.
     */
    default String getStartServiceAction() {
        return null;
    }
}
