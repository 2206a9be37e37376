package unnamed;

import android.content.ComponentName;
import android.content.Context;

/**
 * Checks the Daydream compatibility of component name
 */
class DaydreamCompatChecker {
    /**
     * Returns Daydream compatibility of the specified component name
     */
    public int getCompatibility(Context context, ComponentName componentName) {
        // Only forwards the call; compatibility 2 is the value that makes shouldSkipDon allow DON
        // without checking the viewer.
        return DaydreamHomeUtils.getComponentDaydreamCompatibility(context, componentName);
    }
}
