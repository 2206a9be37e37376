/*
 * Binder interface through which the service reports the Status of a log call.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ClearcutCallbacks extends IInterface {
    void onResult(Status status);
}
