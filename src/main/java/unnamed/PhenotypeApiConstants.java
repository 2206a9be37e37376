package unnamed;

import com.google.android.gms.common.api.Status;

public final class PhenotypeApiConstants {
    public static final Api API = new Api("phenotype");

    public static final PhenotypeApi PHENOTYPE_API = (client, packageName, version, scopes, params) -> {
        ApiMethod register = new ApiMethod(API) {
            @Override
            protected Result createFailure(Status status) {
                return status;
            }
        };
        client.enqueue(register);
        return register;
    };

    public static final PhenotypeApi clientApi = PHENOTYPE_API;

    private PhenotypeApiConstants() {}
}
