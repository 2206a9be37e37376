package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Class for creating pending intents. The request code is not used; 0 is always passed.
 */
public class PendingIntentFactory {
    PendingIntentFactory() {
    }

    public PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        // The requestCode argument is dropped, so PendingIntents that differ only in extras match
        // one another.
        // Immutable: they are only sent as they are, and API 31+ requires saying so.
        return PendingIntent.getActivity(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}
