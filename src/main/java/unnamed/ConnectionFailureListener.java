package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told when a client cannot connect to its service.
 */
public interface ConnectionFailureListener {
    /**
     * result carries the error code and, when there is one, a way to resolve it.
     */
    void onConnectionFailed(ConnectionResult result);
}
