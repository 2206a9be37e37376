/*
 * Holds one client's configuration; toString prints e.g. [ENABLED, targetApiVersion: 2, ownerUid:
 * 10001, options: ...] and leaves settings out.
 */
package unnamed;

public final class DeviceConfigState {
  public int targetApiVersion;
  public boolean enabled;
  public int ownerUid;
  public ControllerServiceListener settings;
  public ControllerOptions options;

  @Override
  public final String toString() {
    String status = enabled ? "ENABLED" : "DISABLED";
    int apiVersion = targetApiVersion;
    int uid = ownerUid;
    return String.format("[%s, targetApiVersion: %d, ownerUid: %d, options: %s]", status, apiVersion, uid, options);
  }
}
