/*
 * Forwards each Android lifecycle callback it receives to a LifecycleService delegate, with the
 * same arguments and in the same call. Each method turns a RemoteException from the delegate into
 * an unchecked RuntimeException that wraps it, so callers need no checked-exception handling and a
 * failed call ends the caller's flow. The only state kept is the delegate.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.RemoteException;

public final class LifecycleCallbackAdapter extends ActivityDelegateStub {
    /**
     * Receives every forwarded call; it is set once in the constructor and never replaced.
     */
    private final LifecycleService delegate;
    
    public LifecycleCallbackAdapter(LifecycleService delegate) {
        super();
        this.delegate = delegate;
    }
    
    @Override
    public final void onTrimMemory(int level) {
        try {
            // The trim level is passed through unchanged.
            this.delegate.onTrimMemory(level);
            return;
        }
        catch(RemoteException e) {
            // The RemoteException is kept as the cause, so its message and stack trace survive
            // inside the RuntimeException.
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The request code, result code and result Intent reach the delegate as given, and a
            // null Intent is passed on as null.
            this.delegate.onActivityResult(requestCode, resultCode, data);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
        try {
            // The bundle is handed over as received, null included.
            this.delegate.onCreate(bundle);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onPostCreate(Bundle bundle, PersistableBundle persistentState) {
        try {
            // The plain bundle and the PersistableBundle are forwarded in the same order they
            // arrive.
            this.delegate.onPostCreate(bundle, persistentState);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onCreateCallback(Bundle bundle, ObjectWrapperApi callback) {
        try {
            // The callback wrapper passes through alongside the bundle.
            this.delegate.onCreateCallback(bundle, callback);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void registerCallback(ObjectWrapperApi callback) {
        try {
            // The wrapper object goes through as it is, so a later unregisterCallback with the
            // same object reaches the delegate with the same reference.
            this.delegate.registerCallback(callback);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        try {
            // The focus flag is forwarded as received.
            this.delegate.onWindowFocusChanged(hasFocus);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onStart() {
        try {
            // Calls with no arguments forward only the event itself, and their order is the order
            // in which the caller makes them.
            this.delegate.onStart();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        try {
            // Restoring instance state passes the single Bundle on.
            this.delegate.onRestoreInstanceState(bundle);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onRestoreState(Bundle bundle, PersistableBundle persistentState) {
        try {
            // This pairs with onSaveState, and both bundles are passed in the same order.
            this.delegate.onRestoreState(bundle, persistentState);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void unregisterCallback(ObjectWrapperApi callback) {
        try {
            // The same wrapper given to registerCallback is expected here, and it is passed
            // through untouched.
            this.delegate.unregisterCallback(callback);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onResume() {
        try {
            this.delegate.onResume();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            // The bundle reaches the delegate before this method returns, so the delegate can
            // write into it during the save.
            this.delegate.onSaveInstanceState(bundle);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onSaveState(Bundle bundle, PersistableBundle persistentState) {
        try {
            // Both bundles are forwarded for the delegate to fill during the save.
            this.delegate.onSaveState(bundle, persistentState);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onPause() {
        try {
            this.delegate.onPause();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onNewIntentState(Bundle bundle) {
        try {
            // The new-intent state bundle is forwarded as received.
            this.delegate.onNewIntentState(bundle);
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onStop() {
        try {
            this.delegate.onStop();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onDestroy() {
        try {
            // As with every method here, a RemoteException stops the caller through the wrapping
            // RuntimeException.
            this.delegate.onDestroy();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onRestart() {
        try {
            this.delegate.onRestart();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onLowMemory() {
        try {
            this.delegate.onLowMemory();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onBackPressed() {
        try {
            this.delegate.onBackPressed();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onUserLeaveHint() {
        try {
            this.delegate.onUserLeaveHint();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onAttach() {
        try {
            this.delegate.onAttach();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onDetach() {
        try {
            this.delegate.onDetach();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onEnterAmbient() {
        try {
            // Ambient entry and exit are forwarded as separate calls, in the order the caller
            // makes them.
            this.delegate.onEnterAmbient();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    public final void onExitAmbient() {
        try {
            this.delegate.onExitAmbient();
            return;
        }
        catch(RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
