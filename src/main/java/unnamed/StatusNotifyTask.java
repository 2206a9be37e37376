package unnamed;

final class StatusNotifyTask implements Runnable {
    private int status;
    private SuotaDriver driver;

    StatusNotifyTask(SuotaDriver driverVal, int statusVal) {
        this.driver = driverVal;
        this.status = statusVal;
    }

    @Override
    public final void run() {
        // Status 3 stops the driver with code 6 and is not passed to the block handler.
        if (status == 3) {
            driver.stateName(6);
        } else {
            // Locks the same holder that closeGatt sets, so the handler cannot be swapped
            // mid-call.
            synchronized (driver.pendingBlock) {
                if (driver.pendingBlock[0] != null) {
                    driver.pendingBlock[0].onStatus(status);
                }
            }
        }
    }
}
