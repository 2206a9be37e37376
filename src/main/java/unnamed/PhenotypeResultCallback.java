/*
 * Handles the Phenotype registration result: logs a warning when status.b() is false and
 * disconnects the owner's ApiClient in both cases.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Status;

final class PhenotypeResultCallback implements ResultCallback {

    private PhenotypeConnectionCallbacks callbackOwner;

    PhenotypeResultCallback(PhenotypeConnectionCallbacks connectionCallbacks) {
        this.callbackOwner = connectionCallbacks;
    }

    // On Result
    @Override
    public final void onResult(Result result) {
        Status status = (Status) result;
        if (!status.b()) {
            String tag = PhenotypeFlags.TAG;
            String valueOf = String.valueOf(status);
            Log.w(tag, new StringBuilder(valueOf.length() + 36).append("Failed to register " +
                "Phenotype client ").append(valueOf).toString());
        }
        // The disconnect also runs after a failure, so the client opened by
        // PhenotypeFlags.register is not left connected.
        this.callbackOwner.client.disconnect();
    }
}
