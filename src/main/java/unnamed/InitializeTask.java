/*
 * Runs on a NativeVrPayments to adopt the VrPaymentsApiImpl left in VrPaymentsApiImpl.instance,
 * then sets that API up. The setup builds an entity factory from the payments dispatcher, adds the
 * optional link handler with its fallback body asset, posts the text shader unless it is disabled,
 * and finally notifies the result. A second run throws because callbackHost is already set.
 */
package unnamed;

import android.util.Log;

import com.google.vr.vrcore.payments.NativeVrPayments;

/** Task that attaches the pending VrPaymentsApiImpl to the native payments and sets it up. */
public final class InitializeTask implements Runnable {
    private NativeVrPayments payments;

    public InitializeTask(NativeVrPayments payments) {
        this.payments = payments;
    }

    @Override
    public final void run() {
        if (this.payments.callbackHost != null) {
            throw new IllegalStateException("initialize() called more than once");
        }
        NativeVrPayments payments = this.payments;
        NativeVrPayments nativeVrPayments = this.payments;
        VrPaymentsApiImpl apiImpl;
        if (VrPaymentsApiImpl.instance == null) {
            Log.wtf("VrPaymentsApiImpl", "nativeVrPaymentsCreated() called before VrPaymentsApiImpl " +
                    "is created");
            apiImpl = null;
        } else {
            apiImpl = VrPaymentsApiImpl.instance;
            // Clearing the static slot ties the instance to this payments object alone; a later
            // InitializeTask for other payments finds null.
            VrPaymentsApiImpl.instance = null;
            apiImpl.payments = nativeVrPayments;
        }
        payments.callbackHost = apiImpl;
        VrPaymentsApiImpl api = this.payments.callbackHost;
        api.entityFactory = new EntityDelegate(api.payments.dispatcher);
        HtmlLinkHandler htmlLinkHandler =
                api.htmlLinkHandler;
        NativeVrPayments nativePayments = api.payments;
        if (htmlLinkHandler.handleLinks) {
            nativePayments.postCallback(
                    "finsky:entities/body.bin", "payments_entities/fallback_body.bin");
            htmlLinkHandler.dispatcher = nativePayments.dispatcher;
            htmlLinkHandler.registerLinkListener();
        }
        // Only the Boolean.TRUE object under this key skips the shader; a missing key or
        // Boolean.FALSE still posts it.
        if (api.pendingCallbacks.get("disableFallbackPremultAlphaTextShader") != Boolean.TRUE) {
            api.payments.postCallback("finsky:shaders/text.fplshader", "shaders/text.fplshader");
        }
        api.notifyResult(1, null);
    }
}
