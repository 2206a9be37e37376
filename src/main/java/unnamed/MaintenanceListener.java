package unnamed;

/**
 * Notified by MaintenanceLockManager when it moves between having no locks and having some.
 */
public interface MaintenanceListener
{
  /**
   * Called when the maintenance state changes.
   */
  void onMaintenanceChanged(boolean insideMaintenanceMode);
}
