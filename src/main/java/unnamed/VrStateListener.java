package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback binder a VR client registers with the session binder; VrCore drives the client's fade,
 * recentering, debug dump and head tracking hand-over through it.
 */
public interface VrStateListener extends IInterface {
    int getTargetApiVersion() throws RemoteException;

    void applyFade(int type, long durationMs) throws RemoteException;

    void recenterHeadTracking() throws RemoteException;

    void dumpDebugData() throws RemoteException;

    /**
     * May return null when the reply carries no state.
     */
    HeadTrackingState requestStopTracking() throws RemoteException;

    /**
     * The state may be null; the proxy passes it to writeState as is.
     */
    void resumeHeadTracking(HeadTrackingState state) throws RemoteException;
}
