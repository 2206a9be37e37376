/*
 * Handle for one entry in a MaintenanceLockManager's activeLocks set. release must run on the main
 * thread and removes the handle once. When the last active lock goes, every lock listener is told
 * that maintenance mode ended. finalize runs the same removal for a handle that was never
 * released, after logging a leak warning. toString shows the tag and is what the log lines print.
 */
package unnamed;

import android.util.Log;

import java.util.Set;

public final class MaintenanceLock {
    private MaintenanceLockManager manager;
    /**
     * Set by release so that later calls do nothing; finalize checks it to detect a leak.
     */
    private boolean released;
    private String tag;

    MaintenanceLock(MaintenanceLockManager manager2, String str) {
        manager = manager2;
        tag = str;
    }

    public final void release() {
        // A second release returns here, before the main-thread check.
        if (!released) {
            MaintenanceLockManager.checkMainThread();
            MaintenanceLockManager maintenanceLockManager = manager;
            // A handle missing from the set is only logged, yet it is still marked released below.
            if (!maintenanceLockManager.activeLocks.contains(this)) {
                String str2 = MaintenanceLockManager.TAG;
                String str3 = "Unknown maintenance lock: ";
                String valueOf = String.valueOf(this);
                Log.w(str2, new StringBuilder(String.valueOf(valueOf).length() + 45).append(str3).append(valueOf).append(". Already released?").toString());
            } else {
                maintenanceLockManager.activeLocks.remove(this);
                String str4 = "Maintenance lock RELEASED: ";
                String valueOf2 = String.valueOf(this);
                new StringBuilder(String.valueOf(valueOf2).length() + 27).append(str4).append(valueOf2);
                maintenanceLockManager.dumpLocks();
                // Listeners hear false only when the count drops to zero. With two locks held, the
                // first release notifies nobody and the second notifies all.
                if (maintenanceLockManager.activeLocks.isEmpty()) {
                    for (MaintenanceListener onMaintenanceChanged : (Set<MaintenanceListener>) maintenanceLockManager.lockListeners) {
                        onMaintenanceChanged.onMaintenanceChanged(false);
                    }
                }
            }
            released = true;
        }
    }

    /**
     * Runs on the garbage collector's finalizer thread, not the main thread, and does not call
     * checkMainThread.
     */
    @Override
    protected final void finalize() {
        try {
            super.finalize();
            if (!released) {
                Log.w(MaintenanceLockManager.TAG, "MaintenanceLock leaked! (caught in finalize())");
                MaintenanceLockManager maintenanceLockManager = manager;
                if (!maintenanceLockManager.activeLocks.contains(this)) {
                    String str2 = MaintenanceLockManager.TAG;
                    String valueOf = String.valueOf(this);
                    Log.w(str2, new StringBuilder(String.valueOf(valueOf).length() + 45).append("Unknown maintenance lock: ").append(valueOf).append(". Already released?").toString());
                } else {
                    maintenanceLockManager.activeLocks.remove(this);
                    String valueOf2 = String.valueOf(this);
                    new StringBuilder(String.valueOf(valueOf2).length() + 27).append("Maintenance lock RELEASED: ").append(valueOf2);
                    maintenanceLockManager.dumpLocks();
                    if (maintenanceLockManager.activeLocks.isEmpty()) {
                        for (MaintenanceListener onMaintenanceChanged : (Set<MaintenanceListener>) maintenanceLockManager.lockListeners) {
                            onMaintenanceChanged.onMaintenanceChanged(false);
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including one from a listener, is rethrown unchecked; Java ignores
            // exceptions thrown out of finalize.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        String str = tag;
        // For example, tag "update" gives "[MaintenanceLock:update]", and a null tag prints
        // "null".
        return new StringBuilder(String.valueOf(str).length() + 18).append("[MaintenanceLock:").append(str).append("]").toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
