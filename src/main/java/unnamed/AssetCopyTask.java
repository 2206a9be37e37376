/*
 * Captures a NativeVrPayments, an asset name, a Context and a path prefix so that the AssetUtils.a
 * call can run later. VrPaymentsApiImpl.copyAsset queues it on the payments task queue.
 */
package unnamed;

import android.content.Context;

import com.google.vr.internal.lullaby.AssetUtils;
import com.google.vr.vrcore.payments.NativeVrPayments;

/** Task that passes an asset name, context and path prefix to AssetUtils. */
public final class AssetCopyTask implements Runnable {
    private String assetName;
    private Context context;
    private NativeVrPayments payments;
    private String pathPrefix;

    AssetCopyTask(NativeVrPayments payments, String assetName, Context context, String pathPrefix) {
        this.payments = payments;
        this.assetName = assetName;
        this.context = context;
        this.pathPrefix = pathPrefix;
    }

    @Override
    public final void run() {
        // The dispatcher handle is read when the task runs, not when it is built.
        AssetUtils.a(payments.dispatcherHandle, assetName, context, pathPrefix);
    }
}
