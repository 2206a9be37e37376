package unnamed;

/**
 * Posted work that hands the stored state to the driver's services callback.
 */
final class StateChangeTask implements Runnable {
    private int state;
    private BatteryGattCallback owner;

    StateChangeTask(BatteryGattCallback owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        owner.device.onServicesDiscovered(state);
    }
}
