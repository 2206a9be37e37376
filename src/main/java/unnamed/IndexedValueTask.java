/*
 * Deferred hand-off: when run, it passes the stored value to the owning callback's driver through
 * onConnectionStateChange, on the thread that runs it.
 */
package unnamed;

final class IndexedValueTask implements Runnable {
    private int index;
    private int value;
    private BatteryGattCallback owner;

    IndexedValueTask(BatteryGattCallback owner, int index, int value) {
        this.owner = owner;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run() {
        GattControllerDriver driver = this.owner.device;
        int index = this.index;
        driver.onConnectionStateChange(this.value);
    }
}
