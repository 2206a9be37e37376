/*
 * Wraps an activity but makes getApplicationContext return one process-wide SharedContextWrapper.
 * The first instance builds that wrapper under the ContextHolder lock, and every later instance
 * reuses it, even if it passes a different appContext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** Activity context wrapper whose application context is a shared SharedContextWrapper. */
public final class SharedApplicationContext extends SharedContextWrapper {

    public SharedApplicationContext(Activity baseContext, Context appContext) {
        super(baseContext, appContext);
        synchronized (ContextHolder.class) {
            if (ContextHolder.sharedContext == null) {
                ContextHolder.sharedContext = new SharedContextWrapper(baseContext.getApplicationContext(),
                        appContext);
            }
        }
    }

    @Override
    public final Context getApplicationContext() {
        return ContextHolder.sharedContext;
    }
}
