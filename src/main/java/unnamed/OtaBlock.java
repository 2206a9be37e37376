package unnamed;

/**
 * Receives the SUOTA status notifications while a transfer is running.
 */
public interface OtaBlock {
    /**
     * Called for each status notification the controller sends during a transfer.
     */
    void onStatus(int status);
}
