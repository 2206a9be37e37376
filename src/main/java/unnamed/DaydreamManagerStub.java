/*
 * Answers SDK interface calls by delegating to the VrCoreSdkService's application and SDK manager.
 * It returns the daydream manager's sensorCallbacks and reports every feature as supported.
 * isAllowed is decided by passing the binder caller's uid, the component and the bundle to the
 * package monitor's setOptions.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;

import com.google.vr.vrcore.common.VrCoreSdkService;
import com.google.vr.vrcore.daydream.DaydreamManagerImpl;

public final class DaydreamManagerStub extends SdkInterface {

    private VrCoreSdkService service;

    public DaydreamManagerStub(VrCoreSdkService service) {
        this.service = service;
    }

    @Override
    public final DaydreamManager getDaydreamManager() {
        // Null until the application has a daydream manager; the cast requires it to be a
        // DaydreamManagerImpl.
        DaydreamManagerImpl daydreamManagerImpl = (DaydreamManagerImpl) service.application.daydreamManager;
        if (daydreamManagerImpl != null) {
            return daydreamManagerImpl.sensorCallbacks;
        }
        return null;
    }

    @Override
    public final boolean isSupported(int i) {
        return true;
    }

    @Override
    public final boolean isAllowed(ComponentName componentName, Bundle bundle) {
        return service.application.packageMonitor.setOptions(getCallingUid(), componentName, bundle);
    }

    @Override
    public final VrLoggingService getVrConfig() {
        return service.sdkManager.callback;
    }
}
