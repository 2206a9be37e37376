/*
 * Exposes the payments API over a NativeVrPayments object. create builds the instance and its
 * HtmlLinkHandler and leaves it in a static slot; InitializeTask later takes it and sets payments
 * and entityFactory. The API methods then queue asset work on payments.taskQueue, wrap native
 * entities, or start an orientation-and-back exit flow. Methods that read payments need
 * InitializeTask to have run first.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.vr.internal.lullaby.NativeEntity;
import com.google.vr.vrcore.payments.NativeVrPayments;
import com.google.vr.vrcore.payments.VrPaymentsActivityDelegateImpl;

import java.util.Map;

/**
 * Implementation of the VR payments API backed by NativeVrPayments.
 */
public final class VrPaymentsApiImpl extends VrPaymentsApiStub {
    static {
        // The native library is not loaded under Robolectric.
        if (System.getProperty("ROBOLECTRIC") == null) {
            System.loadLibrary("vrcore_native");
        }
    }

    // Most recently created instance, taken over by InitializeTask.
    static VrPaymentsApiImpl instance;
    private final Context context;
    private final VrPaymentsCallback callbacks;
    private final LifecycleService delegate;
    final HtmlLinkHandler htmlLinkHandler;
    /**
     * Option map from the caller: Boolean.TRUE under a disable key turns off the fallback link
     * handling or the text shader.
     */
    final Map pendingCallbacks;
    NativeVrPayments payments;
    EntityFactory entityFactory;

    private VrPaymentsApiImpl(SharedApplicationContext sharedApplicationContext, LifecycleCallbackAdapter lifecycleCallbackAdapter, VrPaymentsCallback vrPaymentsCallback, HtmlLinkHandler htmlLinkHandler, Map map) {
        // This returns the process-wide SharedContextWrapper held by ContextHolder, so every
        // instance stores the same context.
        this.context = sharedApplicationContext.getApplicationContext();
        this.callbacks = vrPaymentsCallback;
        this.delegate = new com.google.vr.vrcore.payments.VrPaymentsActivityDelegateImpl(sharedApplicationContext, lifecycleCallbackAdapter, htmlLinkHandler);
        this.htmlLinkHandler = htmlLinkHandler;
        pendingCallbacks = map;
        // Each construction overwrites the static slot, and InitializeTask adopts whichever
        // instance is there when it runs.
        instance = this;
    }

    public static VrPaymentsApiImpl create(SharedApplicationContext activityContext, LifecycleCallbackAdapter adapter, VrPaymentsCallback callback, Map pendingCallbacks) {
        // Link handling stays on unless the option is exactly Boolean.TRUE; a missing key enables
        // it.
        boolean handleLinks = Boolean.TRUE != pendingCallbacks.get("disableFallbackHtmlLinkHandling");
        HtmlLinkHandler htmlLinkHandler = new HtmlLinkHandler(activityContext, handleLinks);
        return new VrPaymentsApiImpl(activityContext, adapter, callback, htmlLinkHandler, pendingCallbacks);
    }

    @Override
    public final Entity getSession(String s) {
        return new NativeEntityWrapper(NativeEntity.a(payments.dispatcherHandle, s));
    }

    @Override
    public final LifecycleService getActivityDelegate(){
        return delegate;
    }

    final void notifyResult(int result, Map map) {
        try {
            callbacks.onResult(1, null);
        } catch (RemoteException roe) {
            throw new RuntimeException(roe);
        }
    }

    @Override
    public final void enableBackHandling(VrPaymentsCallback vrPaymentsCallback) {
        OrientationExitFlow flow = new OrientationExitFlow(this.context, payments, vrPaymentsCallback);
        if (!flow.flowStarted) {
            flow.flowStarted = true;
            flow.upsideDown = false;
            // The deadline and the delayed DeadlineRunnable share the same timeout. An upside-down
            // reading before it is only recorded, and one after it ends the flow with result 2;
            // the back event ends it with 3.
            flow.deadlineMillis = SystemClock.elapsedRealtime() + OrientationExitFlow.TIMEOUT_MS;
            flow.exitEntity.sendEvent("lull::EnableEvent");
            flow.enable();
            flow.dispatcher.a(flow, flow.backEventHash, new BackEventListener(flow));
            flow.handler.postDelayed(new DeadlineRunnable(flow), OrientationExitFlow.TIMEOUT_MS);
        }
    }

    @Override
    public final void copyAsset(String str, ObjectWrapperApi param) {
        // param must wrap a Map with a Context under context and a String under pathPrefix; values
        // of other types throw ClassCastException before anything is queued.
        Map map = (Map) ObjectUnwrapper.unwrap(param);
        NativeVrPayments payments = this.payments;
        Context context = (Context)map.get("context");
        String pathPrefix = (String)map.get("pathPrefix");
        payments.taskQueue.add(new AssetCopyTask(payments, str, context, pathPrefix));
    }

    @Override
    public final ObjectWrapperApi getCallback(){
        return ObjectUnwrapper.wrap(payments);
    }

    @Override
    public final void removeCallback(String str) {
        NativeVrPayments payments = this.payments;
        // Queues an AssetLoadTask for str on the payments task queue; nothing is removed here.
        payments.taskQueue.add(new AssetLoadTask(payments, str));
    }

    @Override
    public final EntityFactory getHandle() {
        return entityFactory;
    }
}
