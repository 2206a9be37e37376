package unnamed;

/**
 * Handles asynchronous results when writing descriptors to a GATT.
 *
 * <p>Results are normally delivered immediately, but may be delayed and
 * delivered on the driver thread.
 */
public abstract class DescriptorCallback {

  /**
   * Subclasses override isAsync when their handler must run on the driver thread.
   */
  protected DescriptorCallback() {}

  /**
   * @return True if results are delivered on the driver thread.
   */
  public boolean isAsync() {
    // By default handleResult runs directly on the GATT callback thread.
    return false;
  }

  /**
   * Handle the operation result.
   *
   * @param status Result of write operation.
   */
  public abstract void handleResult(int status);
}
