package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.OrientationEventListener;

import com.google.vr.internal.lullaby.Dispatcher;
import com.google.vr.internal.lullaby.HashValue;
import com.google.vr.vrcore.payments.NativeVrPayments;

import java.util.concurrent.TimeUnit;

/**
 * Fallback exit flow that listens to the device orientation and the back event.
 * It ends on the back event, or on an upsideDown orientation once the timeout has passed.
 */
final class OrientationExitFlow extends OrientationEventListener {
    // Milliseconds before the orientation may end the flow.
    static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3);

    final Dispatcher dispatcher;
    final HashValue backEventHash;
    final EntityRef exitEntity;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final VrPaymentsCallback payments;
    long deadlineMillis;
    boolean upsideDown;
    boolean flowStarted;

    private OrientationExitFlow(
            Context context,
            Dispatcher dispatcher,
            VrPaymentsCallback payments,
            EntityRef exitEntity,
            HashValue backEventHash) {
        super(context);
        this.dispatcher = dispatcher;
        this.payments = payments;
        this.exitEntity = exitEntity;
        this.backEventHash = backEventHash;
    }

    public OrientationExitFlow(
            Context context, NativeVrPayments nativeVrPayments, VrPaymentsCallback payments) {
        this(
                context,
                nativeVrPayments.dispatcher,
                payments,
                EntityRef.create(nativeVrPayments.dispatcherHandle, "payments_entities/exitflow_root"),
                new HashValue("BackClicked"));
    }

    // Ends the flow and reports the result to the callback.
    final void finish(boolean upsideDown) {
        // Any second call, from back, orientation or timeout, is ignored, so the result is
        // reported once.
        if (!flowStarted) {
            return;
        }
        flowStarted = false;
        // Orientation updates stop before teardown, so finish does not run again.
        disable();
        exitEntity.sendEvent("lull::DestroyEntityEvent");
        dispatcher.a(this, backEventHash);
        // Result 2 means ended by turning the device upside down, 3 means ended by back.
        int notification = 2;
        if (!upsideDown) {
            notification = 3;
        }
        try {
            payments.onResult(notification, null);
        } catch (RemoteException re) {
            throw new RuntimeException(re);
        }
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // True within 45 degrees of 0. An unknown orientation (the phone lies flat, as it does
        // when the user looks down in the headset) does not count.
        boolean upsideDown = orientation != ORIENTATION_UNKNOWN
                && Math.abs(orientation - 180) > 135;
        this.upsideDown = upsideDown;
        // Before the deadline the state is only recorded; DeadlineRunnable then checks it when the
        // timeout passes.
        if (upsideDown &&
                SystemClock.elapsedRealtime() >= deadlineMillis) {
            finish(true);
        }
    }
}
