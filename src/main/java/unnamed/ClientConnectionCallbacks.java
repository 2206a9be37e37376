package unnamed;

import android.os.Bundle;

/**
 * Told when an ApiClient has connected to Play services, or lost that connection.
 */
public interface ClientConnectionCallbacks {
    /**
     * cause is a reason code passed through from the client; this interface gives it no meaning of
     * its own.
     */
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
