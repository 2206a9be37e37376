/*
 * Listener interface with callbacks for bound, component-changed and unbound events.
 */
package unnamed;

import android.content.ComponentName;

public interface ServiceConnectionListener {
    void onBound();

    void onComponentChanged(ComponentName componentName);

    void onUnbound();
}
