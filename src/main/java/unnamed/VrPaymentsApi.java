/*
 * Methods that a Binder-backed payments object exposes; VrPaymentsApiStub maps each one to a
 * transaction code from 2 to 8.
 */
package unnamed;

import android.os.IInterface;

public interface VrPaymentsApi extends IInterface {
    LifecycleService getActivityDelegate();
    Entity getSession(String name);
    ObjectWrapperApi getCallback();
    void copyAsset(String key, ObjectWrapperApi callback);
    void removeCallback(String key);
    EntityFactory getHandle();
    void enableBackHandling(VrPaymentsCallback callback);
}
