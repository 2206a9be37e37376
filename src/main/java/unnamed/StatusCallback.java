/*
 * Callback handed to the service that completes its LogMethodImpl with whatever Status the service
 * returns.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusCallback extends ClearcutCallbacksBase {
    private LogMethodImpl owner;

    StatusCallback(LogMethodImpl logMethodImpl) {
        owner = logMethodImpl;
    }

    @Override
    public final void onResult(Status status) {
        owner.setResult((ApiResult) status);
    }
}
