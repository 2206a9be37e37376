/*
 * Declares the calls of the Daydream session binder. DaydreamStubBase serves them and numbers its
 * transaction codes in the order the methods appear here, so reordering or inserting a method
 * changes the codes a client must send.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.IInterface;
import android.os.RemoteException;

/** The session binder a VR client gets from VrCoreSdkService (see DaydreamBinder). */
public interface DaydreamManager extends IInterface {
    /**
     * Returns an int and fills the passed HeadTrackingState; the stub writes that state back to
     * the caller after the int.
     */
    int prepareVr(ComponentName componentName, HeadTrackingState outInitialTrackingState)
        throws RemoteException;

    void extendVrDeadline() throws RemoteException;

    boolean launchVrIntent(PendingIntent intent) throws RemoteException;

    boolean canLaunchInVr(PendingIntent intent, ComponentName componentName) throws RemoteException;

    boolean unregisterListener(ComponentName componentName) throws RemoteException;

    boolean registerListener(ComponentName componentName, VrStateListener listener)
        throws RemoteException;

    boolean launchVrTransition(VrTransitionCallback callback) throws RemoteException;

    void registerDaydreamIntent(PendingIntent intent) throws RemoteException;

    boolean startVrMode() throws RemoteException;

    boolean setVrExitIntent(PendingIntent intent) throws RemoteException;
}
