/*
 * Holds a NativeVrPayments and two names. When it runs, it passes the payments' dispatcher handle
 * and both names, in constructor order, to AssetUtils.a.
 */
package unnamed;

import com.google.vr.internal.lullaby.AssetUtils;
import com.google.vr.vrcore.payments.NativeVrPayments;

/** Task that passes two asset names to AssetUtils. */
public final class AssetCopyWithNameTask implements Runnable {
    private String assetName;
    private String destinationName;
    private NativeVrPayments payments;

    public AssetCopyWithNameTask(NativeVrPayments payments, String assetName, String destinationName) {
        this.payments = payments;
        this.assetName = assetName;
        this.destinationName = destinationName;
    }

    @Override
    public final void run() {
        // dispatcherHandle is read at run time, so the task uses whatever handle the payments
        // object holds then.
        AssetUtils.a(payments.dispatcherHandle, assetName, destinationName);
    }
}
