package unnamed;

import android.util.Log;

import com.google.vr.vrcore.daydream.OtaService;

/** {@link Runnable} that fails the OTA if the controller does not reconnect after the reboot. */
public final class ControllerReconnectTimeout implements Runnable {
    private OtaService service;

    /** Constructs the object that finishes the OTA on the given service. */
    public ControllerReconnectTimeout(OtaService service) {
        this.service = service;
    }

    /**
     * Posted with a delay by RebootTask; finishes the OTA with code 5, which is kept apart from
     * the code 4 used for failures to send or start an operation.
     */
    public final void run() {
        Log.e(OtaService.TAG, "Timeout waiting for Controller to reconnect after post-OTA reboot.");
        this.service.finishOta(5);
    }
}
