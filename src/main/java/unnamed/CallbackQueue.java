package unnamed;

import android.os.Handler;

/**
 * Posts callbacks to one handler until closed; a task still queued when the queue closes is
 * dropped when it comes to run.
 */
public class CallbackQueue {
    private final Handler handler;
    /**
     * volatile, so a close on one thread is seen on the handler's thread.
     */
    public volatile boolean closed;

    public CallbackQueue(Handler handler) {
        this.handler = handler;
    }

    public final void post(final Runnable task) {
        if (closed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the handler, because close can come between post and run.
                if (!closed) {
                    task.run();
                }
            }
        });
    }

    public final void close() {
        closed = true;
    }
}
