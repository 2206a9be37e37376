/*
 * A Binder-style interface (it extends IInterface) that lists activity lifecycle, state-saving,
 * callback-registration and ambient-mode events. Each method declares RemoteException, which
 * LifecycleCallbackAdapter converts to RuntimeException.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.PersistableBundle;
import android.os.RemoteException;

public interface LifecycleService extends IInterface {
    /**
     * Carries the request code, result code and returned Intent of a finished activity result.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data) throws RemoteException;
    
    public abstract void onAttach() throws RemoteException;
    
    public abstract void onBackPressed() throws RemoteException;
    
    public abstract void onCreate(Bundle bundle) throws RemoteException;
    
    /**
     * Pairs a creation bundle with a wrapped callback object.
     */
    public abstract void onCreateCallback(Bundle bundle, ObjectWrapperApi callback) throws RemoteException;
    
    public abstract void onDestroy() throws RemoteException;
    
    public abstract void onDetach() throws RemoteException;
    
    public abstract void onEnterAmbient() throws RemoteException;
    
    public abstract void onExitAmbient() throws RemoteException;
    
    public abstract void onLowMemory() throws RemoteException;
    
    public abstract void onNewIntentState(Bundle bundle) throws RemoteException;
    
    public abstract void onPause() throws RemoteException;
    
    /**
     * The methods that take a PersistableBundle receive it next to the ordinary Bundle.
     */
    public abstract void onPostCreate(Bundle bundle, PersistableBundle persistentState) throws RemoteException;
    
    public abstract void onRestart() throws RemoteException;
    
    public abstract void onRestoreInstanceState(Bundle bundle) throws RemoteException;
    
    public abstract void onRestoreState(Bundle bundle, PersistableBundle persistentState) throws RemoteException;
    
    public abstract void onResume() throws RemoteException;
    
    /**
     * Instance-state save and restore each exchange a single Bundle.
     */
    public abstract void onSaveInstanceState(Bundle bundle) throws RemoteException;
    
    public abstract void onSaveState(Bundle bundle, PersistableBundle persistentState) throws RemoteException;
    
    public abstract void onStart() throws RemoteException;
    
    public abstract void onStop() throws RemoteException;
    
    /**
     * Takes the memory trim level as an int.
     */
    public abstract void onTrimMemory(int level) throws RemoteException;
    
    public abstract void onUserLeaveHint() throws RemoteException;
    
    public abstract void onWindowFocusChanged(boolean hasFocus) throws RemoteException;
    
    /**
     * Registration and unregistration take the same wrapper type, so a registration can be undone
     * with the same object.
     */
    public abstract void registerCallback(ObjectWrapperApi callback) throws RemoteException;
    
    public abstract void unregisterCallback(ObjectWrapperApi callback) throws RemoteException;
}
