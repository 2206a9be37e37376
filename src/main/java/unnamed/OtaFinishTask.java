package unnamed;

import com.google.vr.vrcore.daydream.OtaService;

/** {@link Runnable} that finishes the OTA and reports the result. */
public final class OtaFinishTask implements Runnable {
    private OtaService service;
    private int errorCode;

    /** Constructs the object to operate on the given service with the given result. */
    public OtaFinishTask(OtaService service, int errorCode) {
        this.service = service;
        this.errorCode = errorCode;
    }

    public final void run() {
        // Gives the result code to the listener through setStep before the service releases its
        // resources and stops.
        if (this.service.listener != null) {
            this.service.listener.setStep(this.errorCode);
        }
        this.service.cleanup();
        // Stops the service after cleanup, so a retry must start it again.
        this.service.stopSelf();
    }
}
