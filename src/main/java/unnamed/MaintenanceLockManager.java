/*
 * Tracks maintenance locks and the controller battery level, and notifies two listener sets.
 * acquireLock and MaintenanceLock.release run on the main thread. Lock listeners hear true when
 * the first lock is taken and false when the last is released. Battery registration and
 * setBatteryLevel synchronize on the instance. setBatteryLevel stores null or levels from 0 to
 * 100. It notifies battery listeners only for a changed level at or below 10, at most once per
 * five minutes. controllerInfo is a volatile slot for device info read across threads.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class MaintenanceLockManager {
    /**
     * Levels at or below 10 count as low.
     */
    private static Integer LOW_BATTERY_THRESHOLD = Integer.valueOf(10);
    public static final String TAG = MaintenanceLockManager.class.getSimpleName();
    /**
     * Starts five minutes (300000 ms) in the past, so a low level at elapsedRealtime 0 already
     * meets the gap: 0 - (-300000) = 300000.
     */
    private long lastLowBatteryReportTime = -300000;
    /**
     * The MaintenanceLock handles currently held, changed by acquireLock and by
     * MaintenanceLock.release and finalize.
     */
    public Set activeLocks = new HashSet();
    private Set batteryListeners = new HashSet();
    /**
     * null means the level is unknown.
     */
    private volatile Integer batteryLevel;
    public volatile ControllerDeviceInfo controllerInfo;
    public Set lockListeners = new HashSet();

    public static void checkMainThread() {
        // Compares loopers, so a background thread with its own Looper still fails.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("This function can only be used from the main thread.");
        }
    }

    public final MaintenanceLock acquireLock(String tag) {
        String str;
        checkMainThread();
        String str2 = "Maintenance lock requested: ";
        String valueOf = String.valueOf(tag);
        if (valueOf.length() != 0) {
            str = str2.concat(valueOf);
        } else {
            str = new String(str2);
        }
        // Emptiness is recorded before the add, so only the first lock notifies. Each call makes a
        // new handle, so two acquires with one tag hold two locks.
        boolean z = this.activeLocks.isEmpty();
        MaintenanceLock maintenanceLock = new MaintenanceLock(this, tag);
        this.activeLocks.add(maintenanceLock);
        dumpLocks();
        if (z) {
            for (MaintenanceListener onMaintenanceChanged : (Set<MaintenanceListener>) this.lockListeners) {
                onMaintenanceChanged.onMaintenanceChanged(true);
            }
        }
        return maintenanceLock;
    }

    final void dumpLocks() {
        int size = this.activeLocks.size();
        new StringBuilder(23).append(size).append(" locks left.");
        for (MaintenanceLock maintenanceLock : (Set<MaintenanceLock>) this.activeLocks) {
            String valueOf = String.valueOf(maintenanceLock);
            new StringBuilder(String.valueOf(valueOf).length() + 4).append("  * ").append(valueOf);
        }
    }

    public final void registerBatteryListener(BatteryLevelListener batteryLevelListener, boolean sendLatest) {
        synchronized (this) {
            // A duplicate registration is only logged, and the set keeps one entry.
            if (!this.batteryListeners.contains(batteryLevelListener)) {
                String valueOf = String.valueOf(batteryLevelListener);
                new StringBuilder(String.valueOf(valueOf).length() + 33).append("Register battery level listener: ").append(valueOf);
                this.batteryListeners.add(batteryLevelListener);
            } else {
                String str2 = TAG;
                String valueOf2 = String.valueOf(batteryLevelListener);
                Log.w(str2, new StringBuilder(String.valueOf(valueOf2).length() + 62).append("Request to register already registered battery level listener ").append(valueOf2).toString());
            }
            // With sendLatest, the new listener gets the current level only if it is known and
            // low. That counts as a report and restarts the five-minute gap for every listener.
            if (sendLatest) {
                Integer batteryLevel2 = this.batteryLevel;
                if (this.batteryLevel != null && this.batteryLevel.compareTo(LOW_BATTERY_THRESHOLD) <= 0) {
                    this.lastLowBatteryReportTime = SystemClock.elapsedRealtime();
                    batteryLevelListener.onBatteryLevelChanged(this.batteryLevel);
                }
            }
        }
    }

    public final void unregisterBatteryListener(BatteryLevelListener batteryLevelListener) {
        synchronized (this) {
            // Unregistering an unknown listener is only logged.
            if (this.batteryListeners.contains(batteryLevelListener)) {
                String valueOf = String.valueOf(batteryLevelListener);
                new StringBuilder(String.valueOf(valueOf).length() + 35).append("Unregister battery level listener: ").append(valueOf);
                this.batteryListeners.remove(batteryLevelListener);
            } else {
                String str2 = TAG;
                String valueOf2 = String.valueOf(batteryLevelListener);
                Log.w(str2, new StringBuilder(String.valueOf(valueOf2).length() + 53).append("Request to unregister unknown battery level listener ").append(valueOf2).toString());
            }
        }
    }

    public final void setBatteryLevel(Integer level) {
        synchronized (this) {
            // Out-of-range values such as -1 or 101 are ignored entirely.
            if (level == null || (level.compareTo(Integer.valueOf(0)) >= 0 && level.compareTo(Integer.valueOf(100)) <= 0)) {
                String valueOf = String.valueOf(level);
                new StringBuilder(String.valueOf(valueOf).length() + 25).append("Battery level is set to: ").append(valueOf);
                // Proceeds only when the value changes, with null treated as a value: null to 5
                // and 5 to null count, while 5 to 5 does not.
                if ((level != null && !level.equals(this.batteryLevel)) || (this.batteryLevel != null && !this.batteryLevel.equals(level))) {
                    this.batteryLevel = level;
                    boolean z = false;
                    if (level != null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Example: after a report at 1000000 ms, level 8 at 1200000 gives a gap of
                        // 200000, so no report. At 1300000 the gap is 300000, so it reports and
                        // moves the mark.
                        if (level.compareTo(LOW_BATTERY_THRESHOLD) <= 0 && elapsedRealtime - this.lastLowBatteryReportTime >= 300000) {
                            z = true;
                        }
                        if (z) {
                            String valueOf2 = String.valueOf(level);
                            Object valueOf3 = Long.valueOf(this.lastLowBatteryReportTime);
                            new StringBuilder(String.valueOf(valueOf2).length() + 91).append("report battery low: ").append(valueOf2).append(" Last reported: ").append(valueOf3).append(" current time: ").append(elapsedRealtime);
                            this.lastLowBatteryReportTime = elapsedRealtime;
                        }
                    }
                    // The level is already stored. A change to null or to a level above 10
                    // notifies nobody, and listeners run while this lock is held.
                    for (BatteryLevelListener batteryLevelListener : (Set<BatteryLevelListener>) this.batteryListeners) {
                        if (z) {
                            batteryLevelListener.onBatteryLevelChanged(level);
                        }
                    }
                }
            }
        }
    }
}
