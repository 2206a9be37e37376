/*
 * Tells a client that a transition has finished. It sends a PendingIntent if one is held, and
 * otherwise calls a TransitionCallback. notifyComplete returns true when the send or the callback
 * goes through. When either throws, it logs the exception and returns false.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.PendingIntent.CanceledException;
import android.os.RemoteException;
import android.util.Log;

/** Class used to notify clients that a transition is complete. */
public class TransitionNotifier {
    private static final String TAG = TransitionNotifier.class.getSimpleName();
    private final TransitionCallback callback;
    final PendingIntent pendingIntent;

    TransitionNotifier(PendingIntent pendingIntent, TransitionCallback callback) {
        this.pendingIntent = pendingIntent;
        this.callback = callback;
    }

    /**
     * Builds a notifier that holds only a PendingIntent and no callback.
     */
    public static TransitionNotifier forPendingIntent(PendingIntent pendingIntent) {
        return new TransitionNotifier(pendingIntent, null);
    }

    public final boolean notifyComplete() {
        // A non-null PendingIntent takes precedence, and the callback is not used.
        if (this.pendingIntent != null) {
            try {
                this.pendingIntent.send();
                return true;
            } catch (CanceledException e) {
                String valueOf = String.valueOf(e);
                Log.e(TAG, new StringBuilder(String.valueOf(valueOf).length() + 41).append("Could not send pending intent, received: ").append(valueOf).toString());
                return false;
            }
        }
        // Reached only when no PendingIntent is held.
        try {
            this.callback.onTransitionComplete();
            return true;
        } catch (RemoteException e2) {
            String valueOf2 = String.valueOf(e2);
            Log.e(TAG, new StringBuilder(String.valueOf(valueOf2).length() + 41).append("Could not complete transition, received: ").append(valueOf2).toString());
            return false;
        }
    }
}
