package unnamed;

/**
 * What the SUOTA driver reports to the OTA service.
 */
public interface OtaListener {

    /** The firmware transfer (operation 1) ended with this status. */
    void onSendResult(int status);

    /** The reboot (operation 2) ended with this status. */
    void onRebootResult(int status);

    /** 2 when connected and ready, 0 when disconnected. */
    void onConnectionEvent(int state);

    /** Transfer progress from 0 to 1. */
    void onProgress(float progress);
}
