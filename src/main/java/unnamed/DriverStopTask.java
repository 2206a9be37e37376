/*
 * When run, calls onConnected on the driver held by the owning callback.
 */
package unnamed;

final class DriverStopTask implements Runnable {
    private BatteryGattCallback owner;

    DriverStopTask(BatteryGattCallback ownerVal) {
        this.owner = ownerVal;
    }

    @Override
    public final void run() {
        owner.device.onConnected();
    }
}
