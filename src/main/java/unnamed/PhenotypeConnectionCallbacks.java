/*
 * Once the ApiClient connects, registers the package with Phenotype under the VR scope and the
 * app's own version code. PhenotypeResultCallback then disconnects the client, and suspension is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

final class PhenotypeConnectionCallbacks implements ClientConnectionCallbacks {

    final ApiClient client;
    private Context context;

    PhenotypeConnectionCallbacks(ApiClient apiClient, Context context) {
        this.client = apiClient;
        this.context = context;
    }

    @Override
    public final void onConnectionSuspended(int status) {
    }

    // Registers VrCore with Phenotype once connected.
    @Override
    public final void onConnected(Bundle bundle) {
        // The version code is -1 if looking up the package fails, and it is passed on unchanged.
        PhenotypeApiConstants.clientApi.register(client, "com.google.vr.vrcore",
            PhenotypeFlags.getOwnVersionCode(context), PhenotypeFlags.scopes, null).setResultCallback(
            new PhenotypeResultCallback(this));
    }
}
