/*
 * Creates scheduler threads named "ClearcutLoggerApiImpl" whose body first runs through
 * PriorityRunnable to set the thread's priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class ClearcutThreadFactory implements ThreadFactory {
    ClearcutThreadFactory(ClearcutApiImpl clearcutApiImpl) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(this, runnable), "ClearcutLoggerApiImpl");
    }
}
