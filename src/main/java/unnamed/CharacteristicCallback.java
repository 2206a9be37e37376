package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Handles asynchronous results when reading or writing characteristics
 * of a GATT.
 *
 * <p>Results are normally delivered immediately, but may be delayed and
 * delivered on the driver thread.
 */
public abstract class CharacteristicCallback {

  /**
   * Subclasses override isAsync when their handler must run on the driver thread.
   */
  protected CharacteristicCallback() {}

  /**
   * @return True if results are delivered on the driver thread.
   */
  public boolean isAsync() {
    // By default the handler runs directly on the thread that delivered the GATT result.
    return false;
  }

  /**
   * Handle the operation results.
   *
   * @param characteristic The characteristic of the operation.
   * @param status   Status code of the operation.
   */
  public abstract void handleRead(
      BluetoothGattCharacteristic characteristic, int status);
}
