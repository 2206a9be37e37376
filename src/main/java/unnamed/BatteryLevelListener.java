/*
 * Receives battery levels from MaintenanceLockManager, which reports only levels at or below its
 * low threshold.
 */
package unnamed;

public interface BatteryLevelListener
{
  void onBatteryLevelChanged(Integer batteryLevel);
}
