/*
 * A result callback attached to each event that VrAnalyticsLogger sends; it casts the result to a
 * Play services Status, so any other Result type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class LogResultCallback implements ResultCallback {
    LogResultCallback() {
        super();
    }
    
    @Override
    public final void onResult(Result result) {
        String format = "ClearcutLogger log result: %s";
        Status status = (Status) result;
        String.format(format, status);
    }
}
