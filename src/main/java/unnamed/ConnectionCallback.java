package unnamed;

import android.content.ComponentName;

import com.google.vr.vrcore.common.VrCoreZenConditionProvider;

/**
 * Ties the zen condition to VR mode: entering VR reports the condition true, leaving it false.
 */
public final class ConnectionCallback implements ServiceConnectionListener {
    private final VrCoreZenConditionProvider provider;

    public ConnectionCallback(VrCoreZenConditionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onBound() {
        // Both callbacks hold provider.lock, so the zen rule and the condition are never changed
        // by two threads at once.
        synchronized (provider.lock) {
            provider.refreshZenRule();
        }
    }

    @Override
    public void onComponentChanged(ComponentName componentName) {
    }

    @Override
    public void onUnbound() {
        synchronized (provider.lock) {
            provider.sendZenCondition();
        }
    }
}
