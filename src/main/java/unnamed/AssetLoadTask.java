/*
 * Holds a NativeVrPayments and one name, and passes the payments' dispatcher handle and that name
 * to AssetUtils.a when it runs. VrPaymentsApiImpl.removeCallback queues it.
 */
package unnamed;

import com.google.vr.internal.lullaby.AssetUtils;
import com.google.vr.vrcore.payments.NativeVrPayments;

/** Task that passes an asset name to AssetUtils. */
public final class AssetLoadTask implements Runnable {
    private String name;
    private NativeVrPayments payments;

    AssetLoadTask(NativeVrPayments payments, String name) {
        this.payments = payments;
        this.name = name;
    }

    @Override
    public final void run() {
        AssetUtils.a(payments.dispatcherHandle, name);
    }
}
