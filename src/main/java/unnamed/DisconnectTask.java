/*
 * Scheduled by ClearcutApiImpl after each event; it disconnects and drops the client only once the
 * idle deadline has passed.
 */
package unnamed;

import android.util.Log;

final class DisconnectTask implements Runnable {
    private ClearcutApiImpl logger;

    DisconnectTask(ClearcutApiImpl clearcutApiImpl) {
        logger = clearcutApiImpl;
    }

    @Override
    public final void run() {
        synchronized (logger.stateLock) {
            // A deadline still in the future means a newer event has arrived, so the client stays
            // connected; a null client leaves nothing to do.
            if (!(logger.lastActivityMillis > logger.clock.now() || logger.client == null)) {
                Log.i("ClearcutLoggerApiImpl", "disconnect managed GoogleApiClient");
                logger.client.disconnect();
                logger.client = null;
            }
        }
    }
}
