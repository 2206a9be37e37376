/*
 * Relays activity lifecycle, memory, focus, state-saving and ambient-mode calls to a
 * LifecycleCallbackAdapter by calling the same-named method with the same arguments. It adds no
 * behaviour, ordering or state of its own beyond the adapter reference. The adapter sees exactly
 * the sequence of calls the host makes, and any exception it throws reaches the caller unchanged.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Forwards activity lifecycle calls to a delegate.
 */
public class ForwardingActivityDelegate extends ActivityDelegateStub {

    /**
     * Fixed at construction and dereferenced by every override, so a null adapter only fails when
     * the first call is forwarded.
     */
    private final LifecycleCallbackAdapter delegate;

    public ForwardingActivityDelegate(LifecycleCallbackAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onTrimMemory(int i) {
        delegate.onTrimMemory(i);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        delegate.onActivityResult(i, i1, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistableState) {
        delegate.onPostCreate(savedInstanceState, persistableState);
    }

    /**
     * The wrapped object is handed over as is; it is not unwrapped here.
     */
    @Override
    public void onCreateCallback(Bundle savedInstanceState, ObjectWrapperApi nativeEntity) {
        delegate.onCreateCallback(savedInstanceState, nativeEntity);
    }

    /**
     * registerCallback and unregisterCallback keep no record of what was registered, so pairing
     * them is up to the caller and the adapter.
     */
    @Override
    public void registerCallback(ObjectWrapperApi nativeEntity){
        delegate.registerCallback(nativeEntity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        delegate.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState, PersistableBundle persistableState) {
        delegate.onRestoreState(savedInstanceState, persistableState);
    }

    @Override
    public void unregisterCallback(ObjectWrapperApi nativeEntity){
        delegate.unregisterCallback(nativeEntity);
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    /**
     * Both save methods write into the caller's bundles only through the adapter; nothing is added
     * here, so saved state holds just what the adapter puts there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveState(Bundle outState, PersistableBundle outPersistableState) {
        delegate.onSaveState(outState, outPersistableState);
    }

    @Override
    public void onPause() {
        delegate.onPause();
    }

    @Override
    public void onNewIntentState(Bundle outPersistableState) {
        delegate.onNewIntentState(outPersistableState);
    }

    @Override
    public void onStop() {
        delegate.onStop();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    @Override
    public void onRestart() {
        delegate.onRestart();
    }

    @Override
    public void onLowMemory() {
        delegate.onLowMemory();
    }

    @Override
    public void onBackPressed() {
        delegate.onBackPressed();
    }

    @Override
    public void onUserLeaveHint() {
        delegate.onUserLeaveHint();
    }

    /**
     * onAttach, onDetach and the ambient pair are relayed the same way, with no check of the
     * current lifecycle state.
     */
    @Override
    public void onAttach() {
        delegate.onAttach();
    }

    @Override
    public void onDetach() {
        delegate.onDetach();
    }

    @Override
    public void onEnterAmbient() {
        delegate.onEnterAmbient();
    }

    @Override
    public void onExitAmbient() {
        delegate.onExitAmbient();
    }
}
