/*
 * Builds the client side of the Phenotype API: each call wraps a service method in an ApiMethod
 * bound to API, queues it on the given client and returns that same method as the pending result.
 * In execute, the connection's service is cast to PhenotypeService, called, and its answer set as
 * the result. register and commit return the service's Status as it is, while the snapshot call
 * wraps its Configurations in a SnapshotResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.phenotype.Configurations;

public final class PhenotypeApiConstants {
    /** The service id is chosen here; the service answers it. */
    public static final Api API = new Api("phenotype", 51, PhenotypeService.DESCRIPTOR);

    public static final PhenotypeApi PHENOTYPE_API = new PhenotypeApi() {
        @Override
        public PendingResult register(ApiClient client, String packageName, int version, String[] scopes, byte[] params) {
            return enqueue(client, service -> service.register(packageName, version, scopes, params));
        }

        @Override
        public PendingResult getConfigurationSnapshot(ApiClient client, String packageName, String user) {
            ApiMethod snapshot = new ApiMethod(API) {
                @Override
                protected Result createFailure(Status status) {
                    return new SnapshotResult(status, null);
                }

                @Override
                protected void execute(ApiConnection connection) {
                    Configurations configurations =
                            ((PhenotypeService) connection.getService()).getConfigurationSnapshot(packageName, user);
                    // A null snapshot is answered as a failure with status 13 and the message "No
                    // configurations", the same SnapshotResult shape that createFailure builds, so
                    // callers check the status and never get a success with null configurations.
                    setResult(configurations == null ? createFailure(new Status(13, "No configurations"))
                            : new SnapshotResult(Status.a, configurations));
                }
            };
            client.enqueue(snapshot);
            return snapshot;
        }

        @Override
        public PendingResult commitToConfiguration(ApiClient client, String snapshotToken) {
            return enqueue(client, service -> service.commitToConfiguration(snapshotToken));
        }
    };

    /**
     * The same instance as PHENOTYPE_API under a second name.
     */
    public static final PhenotypeApi clientApi = PHENOTYPE_API;

    private PhenotypeApiConstants() {}

    /**
     * Shared by register and commit, whose result is a bare Status: the failure result is the
     * status itself, and call maps the service to the Status it returns.
     */
    private static PendingResult enqueue(ApiClient client, java.util.function.Function<PhenotypeService, Status> call) {
        ApiMethod method = new ApiMethod(API) {
            @Override
            protected Result createFailure(Status status) {
                return status;
            }

            @Override
            protected void execute(ApiConnection connection) {
                setResult(call.apply((PhenotypeService) connection.getService()));
            }
        };
        client.enqueue(method);
        return method;
    }

    /** A package's flags as Phenotype holds them. */
    public static final class SnapshotResult implements Result {
        private final Status status;
        public final Configurations configurations;

        SnapshotResult(Status status, Configurations configurations) {
            this.status = status;
            this.configurations = configurations;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }
}
