package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs a timeout that CallbackScheduler posted, if its request is still the current one.
 */
final class TimeoutCallback implements Handler.Callback {
    private final CallbackScheduler scheduler;

    TimeoutCallback(CallbackScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages with any other what return false, so the Handler's own handleMessage still gets
        // them.
        if (message.what != 0) {
            return false;
        }
        synchronized (scheduler.lock) {
            // Comparing by identity under the lock ignores a timeout whose request was replaced or
            // cleared after it was posted.
            if (scheduler.current == message.obj) {
                scheduler.onTimeout((TimeoutRequest) message.obj, 2);
            }
        }
        return true;
    }
}
