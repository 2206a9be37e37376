/*
 * Keeps itself started while clients are bound and stops a delay after the last unbind. Each bind
 * or rebind cancels any pending stop, raises bindCount and starts the service. onUnbind lowers the
 * count and, at zero or below, posts stopSelf after delayMillis (10000 ms).
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class DelayedStopService extends Service {
    private int bindCount;
    private long delayMillis = 10000;
    private Handler handler;
    private final Runnable stopRunnable = new StopServiceRunnable(this);

    private final void scheduleStop() {
        handler.removeCallbacks(stopRunnable);
        bindCount++;
        startService(new Intent(this, getClass()));
    }

    public IBinder onBind(Intent intent) {
        scheduleStop();
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    public void onRebind(Intent intent) {
        scheduleStop();
    }

    public boolean onUnbind(Intent intent) {
        bindCount--;
        if (bindCount <= 0) {
            handler.postDelayed(stopRunnable, delayMillis);
        }
        // Returning true makes the system call onRebind for later binds, so the count keeps
        // rising.
        return true;
    }
}
