/*
 * Runs after the firmware transfer succeeds and sets the service state to 2. It queues a reboot
 * command and a post-reboot sleep, whose length comes from the
 * controller_ota_post_reboot_sleep_millis config flag, and starts them as operation 2. If that
 * starts, the service's timeout task is scheduled 30 seconds later. Any failure ends the OTA with
 * code 4.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.google.vr.vrcore.daydream.OtaService;

/** {@link Runnable} that reboots the controller and waits for it to re-connect. */
public final class RebootTask implements Runnable {
    private OtaService service;
    private Handler handler;

    /** Constructs the object to operate on the given service and Handler. */
    public RebootTask(OtaService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }

    public final void run() {
        Log.i(OtaService.TAG, "Firmware sent successfully, rebooting.");
        this.service.state = 2;
        SuotaDriver controller = this.service.controller;
        long postRebootSleepMillis = ((Long) ((ConfigFlag) this.service.app.getVrCoreComponents().configFlags.get("controller_ota_post_reboot_sleep_millis")).get()).longValue();
        controller.checkConnected();
        boolean result = true;
        // Only an idle driver queue accepts the reboot; a busy one fails this step.
        if (controller.taskQueue.isEmpty()) {
            controller.taskQueue.add(new RebootCommandTask(controller));
            controller.taskQueue.add(new PostRebootSleepTask(controller, postRebootSleepMillis));
            result = controller.startOperation(2);
        } else {
            result = false;
            Log.e(SuotaDriver.TAG, "reboot() called when an operation is already in progress.");
        }
        if (result) {
            this.handler.postDelayed(this.service.timeoutTask, 30000);
        } else {
            Log.e(OtaService.TAG, "Failed to reboot controller.");
            this.service.finishOta(4);
        }
    }
}
