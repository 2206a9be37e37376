/*
 * Holds the private SharedPreferences file where VrAnalyticsLogger records the app details carried
 * by event code 3, together with the start time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

class SessionPreferences {
    private static final String tag;
    private static final long defaultExpiration;
    final SharedPreferences preferences;
    
    static {
        tag = SessionPreferences.class.getSimpleName();
        // Twenty minutes in milliseconds, which is 1,200,000.
        defaultExpiration = TimeUnit.MINUTES.toMillis(20);
    }
    
    public SessionPreferences(Context context, VrAnalyticsLogger logger) {
        super();
        this.preferences = context.getSharedPreferences("com.google.vr.cardboard.paperscope.SESSION", 0);
    }
}
