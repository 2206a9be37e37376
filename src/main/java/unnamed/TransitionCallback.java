package unnamed;

import android.os.RemoteException;

/** Told when a transition into VR has finished (TransitionNotifier). */
public interface TransitionCallback {
    /**
     * Declared to throw RemoteException, so it can be called across a binder.
     */
    void onTransitionComplete() throws RemoteException;
}
