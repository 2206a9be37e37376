/*
 * Tracks which component the host is bound to and runs a per-component binding state machine for
 * registered services. The code expects each component to sit in at most one of bindingSet,
 * pendingSet, boundSet or unboundSet. bindService and updateBindings check this and throw
 * IllegalStateException when it fails. setComponent records the new component, runs updateBindings
 * and notifies listeners. Shared state is guarded by lock; setComponent and updateBindings collect
 * listeners, rebinders and instances under it and call them after it is released.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.SystemClock;
import android.util.ArraySet;
import android.util.Log;

import java.util.ArrayList;
import java.util.Set;

public class ServiceBinder {
    /**
     * Guards bound, boundComponent, configResult, resolver and all of the sets and maps.
     */
    public final Object lock = new Object();
    private final PackageManager packageManager;
    public final PackageLogClient metrics;
    /**
     * setComponent sets this to true. While it is false, updateBindings moves bound components to
     * unboundSet instead of requesting rebinds.
     */
    public boolean bound = false;
    public ComponentName boundComponent;

    /**
     * Elapsed-realtime stamp of the last component switch. -1 means no stamp is pending, and
     * setComponent resets it to -1 after using it for the duration metric.
     */
    public long lastBindTime = -1;
    /**
     * Returned by getConfigTime; setComponent sets it to -1 on every call, even when the component
     * is unchanged.
     */
    public long configResult = 0;

    /**
     * Per-component states. updateBindings puts components into bindingSet and requests rebinds.
     * bindService moves them from bindingSet or pendingSet into boundSet. updateBindings moves
     * boundSet entries to unboundSet while bound is false.
     */
    public final ArraySet bindingSet = new ArraySet();
    public final ArraySet boundSet = new ArraySet();
    public final ArraySet unboundSet = new ArraySet();
    public final ArraySet pendingSet = new ArraySet();
    /**
     * Keyed by ComponentName: instances stored by bindService, rebinders consulted by
     * updateBindings, and listeners notified by setComponent.
     */
    public final IntegerKeyMap serviceInstances = new IntegerKeyMap();
    public final IntegerKeyMap rebinders = new IntegerKeyMap();
    public final IntegerKeyMap listeners = new IntegerKeyMap();
    private static final String TAG = ServiceBinder.class.getSimpleName();

    private ThermalInfoCache resolver;

    public ServiceBinder(Context context, PackageLogClient metrics) {
        this.packageManager = context.getPackageManager();
        this.metrics = metrics;
        setResolver(context);
    }

    public final long getConfigTime() {
        long j;
        synchronized (this.lock) {
            j = this.configResult;
        }
        return j;
    }

    public final void removeListener(ComponentName componentName) {
        synchronized (this.lock) {
            this.listeners.remove(componentName);
        }
    }

    /**
     * When z is true, the new listener is brought up to date at once: onBound if already bound,
     * and onComponentChanged with the current component. These callbacks run while lock is held.
     */
    public final void addListener(ComponentName componentName, ServiceConnectionListener serviceConnectionListener, boolean z) {
        synchronized (this.lock) {
            this.listeners.put(componentName, serviceConnectionListener);
            if (z) {
                if (this.bound) {
                    serviceConnectionListener.onBound();
                }
                if (this.boundComponent != null) {
                    serviceConnectionListener.onComponentChanged(this.boundComponent);
                }
            }
        }
    }

    public final void setResolver(Context context) {
        // A cache is created only on API level 24 and above; older releases keep a null resolver,
        // which getResolver then returns. create runs before the lock is taken.
        ThermalInfoCache create = Build.VERSION.SDK_INT >= 24 ? ThermalInfoCache.create(context) : null;
        synchronized (this.lock) {
            this.resolver = create;
        }
    }

    /**
     * Preconditions: a non-null instance, an existing rebinder, and a component that is neither
     * bound nor unbound. A component that is in neither bindingSet nor pendingSet is first added
     * to pendingSet, so a bind that arrives before updateBindings has placed it still succeeds.
     * Returns true when the following updateBindings reports that bound is false.
     */
    public final boolean bindService(ComponentName componentName, ServiceInstance serviceInstance) {
        synchronized (this.lock) {
            if (serviceInstance == null) {
                throw new IllegalArgumentException("Cannot pass a null service instance to bound.");
            } else if (!this.rebinders.containsKey(componentName)) {
                String valueOf = String.valueOf(componentName);
                throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf).length() + 38)).append("Add rebinder for ").append(valueOf).append(" before calling bound").toString());
            } else if (this.unboundSet.contains(componentName) || this.boundSet.contains(componentName)) {
                String valueOf2 = String.valueOf(componentName);
                throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf2).length() + 54)).append("Trying to bind service ").append(valueOf2).append(" that isn't binding or unbound.").toString());
            } else {
                if (!(this.bindingSet.contains(componentName) || this.pendingSet.contains(componentName))) {
                    this.pendingSet.add(componentName);
                }
                // Removes the component from both sets at once. Equal results mean it was in both,
                // because the add above rules out neither, and that case is rejected. Example: an
                // entry only in bindingSet gives true and false, so the bind proceeds.
                if (this.bindingSet.remove(componentName) == this.pendingSet.remove(componentName)) {
                    String valueOf3 = String.valueOf(componentName);
                    throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf3).length() + 49)).append("Bound service ").append(valueOf3).append(" must be either binding or unbound.").toString());
                } else if (((ServiceInstance) this.serviceInstances.put(componentName, serviceInstance)) != null) {
                    String valueOf4 = String.valueOf(componentName);
                    throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf4).length() + 35)).append("Existing instance for dead service ").append(valueOf4).toString());
                } else {
                    this.boundSet.add(componentName);
                }
            }
        }
        // Called after the lock is released; updateBindings takes the lock itself and calls
        // rebinders and instances outside it.
        if (!updateBindings()) {
            return true;
        }
        return false;
    }

    public final ComponentName getComponent() {
        ComponentName componentName;
        synchronized (this.lock) {
            componentName = this.boundComponent;
        }
        return componentName;
    }

    /**
     * componentName must be non-null, since equals is called on it. Sending the current component
     * again while bound returns early, without metrics or listener calls.
     */
    public final void setComponent(ComponentName componentName) {
        ComponentName componentName2 = null;
        ArrayList arrayList;
        synchronized (this.lock) {
            this.configResult = -1;
            if (this.bound && componentName.equals(this.boundComponent)) {
                return;
            }
            this.bound = true;
            componentName2 = this.boundComponent;
            this.boundComponent = componentName;
            arrayList = new ArrayList(this.listeners.values());
        }
        this.metrics.setComponent(componentName);
        // Runs with bound now true, so every component with a rebinder that is not yet tracked
        // gets a rebind request.
        updateBindings();
        ArrayList arrayList2;
        int i;
        int size;
        // With no previous component, event 7000 is logged and every listener in the snapshot gets
        // onBound. A switch instead logs 7002 with the previous component's package, label and
        // version.
        if (componentName2 == null) {
            this.metrics.logEvent(7000);
            arrayList2 = (ArrayList) arrayList;
            i = 0;
            size = arrayList2.size();
            while (i < size) {
                ((ServiceConnectionListener) arrayList2.get(i)).onBound();
                i++;
            }
        } else {
            ControllerEvent controllerEvent = new ControllerEvent();
            // Duration since the previous switch. Example: lastBindTime 4000 and a current time of
            // 9000 give longValue 5000. A value of -1 leaves longValue unset.
            if (this.lastBindTime != -1) {
                controllerEvent.longValue = SystemClock.elapsedRealtime() - this.lastBindTime;
                this.lastBindTime = -1;
            }
            controllerEvent.controllerInfo = new ControllerInfo();
            controllerEvent.controllerInfo.appInfo = new AppInfo();
            String packageName = componentName2.getPackageName();
            controllerEvent.controllerInfo.appInfo.first = packageName;
            // If the previous package is no longer installed, the event keeps the package name but
            // has no label or version.
            try {
                ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(packageName, 0);
                controllerEvent.controllerInfo.appInfo.second = (String) this.packageManager.getApplicationLabel(applicationInfo);
                controllerEvent.controllerInfo.appInfo.third = this.packageManager.getPackageInfo(packageName, 0).versionName;
            } catch (NameNotFoundException e) {
            }
            this.metrics.logEvent(7002, controllerEvent);
        }
        arrayList2 = (ArrayList) arrayList;
        int size2 = arrayList2.size();
        int i2 = 0;
        while (i2 < size2) {
            int i3 = i2 + 1;
            ((ServiceConnectionListener) arrayList2.get(i2)).onComponentChanged(componentName);
            i2 = i3;
        }
        this.lastBindTime = SystemClock.elapsedRealtime();
    }

    /**
     * Reconciles the state sets with bound and returns bound as read under the lock. While bound,
     * every component with a rebinder that is in no set joins bindingSet. Rebinders are collected
     * for bindingSet entries and for pendingSet entries, which then move into bindingSet. While
     * unbound, each boundSet entry moves to unboundSet and its instance is collected. The
     * collected objects are called after the lock is released.
     */
    public final boolean updateBindings() {
        ArrayList arrayList;
        ArrayList arrayList2;
        boolean z;
        synchronized (this.lock) {
            if (this.bound) {
                arrayList = null;
                for (ComponentName componentName : (Set<ComponentName>) this.rebinders.keySet()) {
                    // Example: rebinders exist for A and B, and A is in boundSet. Only B joins
                    // bindingSet and gets a rebind request below; A is left alone.
                    if (!(this.bindingSet.contains(componentName) || this.boundSet.contains(componentName) || this.unboundSet.contains(componentName) || this.pendingSet.contains(componentName))) {
                        this.bindingSet.add(componentName);
                    }
                }
                arrayList2 = null;
                for (ComponentName componentName2 : (Set<ComponentName>) this.bindingSet) {
                    ServiceRebinder serviceRebinder = (ServiceRebinder) this.rebinders.get(componentName2);
                    // A bindingSet entry without a rebinder is only logged, and it stays in
                    // bindingSet.
                    if (serviceRebinder == null) {
                        String str = TAG;
                        String valueOf = String.valueOf(componentName2);
                        Log.w(str, new StringBuilder((String.valueOf(valueOf).length() + 38)).append("No rebinder for ").append(valueOf).append(", cannot bind service.").toString());
                    } else {
                        // A component still in bindingSet is asked to rebind again on every call
                        // until bindService moves it to boundSet. A component that is also in
                        // another set logs 7049 and throws.
                        if ((this.pendingSet.contains(componentName2) || this.boundSet.contains(componentName2) || this.unboundSet.contains(componentName2)) ? false : true) {
                            if (arrayList2 == null) {
                                arrayList2 = new ArrayList();
                            }
                            arrayList2.add(serviceRebinder);
                        } else {
                            this.metrics.logValue(7049, 1);
                            String valueOf = String.valueOf(componentName2);
                            throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf).length() + 26)).append("Invalid binding state for ").append(valueOf).toString());
                        }
                    }
                }
                // Runs after the bindingSet loop, so a pending component moved into bindingSet
                // here is collected once, not twice.
                for (ComponentName componentName22 : new ArrayList<ComponentName>((Set<ComponentName>) this.pendingSet)) {
                    ServiceRebinder serviceRebinder2 = (ServiceRebinder) this.rebinders.get(componentName22);
                    if (serviceRebinder2 == null) {
                        String str2 = TAG;
                        String valueOf2 = String.valueOf(componentName22);
                        Log.w(str2, new StringBuilder((String.valueOf(valueOf2).length() + 38)).append("No rebinder for ").append(valueOf2).append(", cannot bind service.").toString());
                    } else {
                        // The loop iterates a copy, so removing from pendingSet here is safe.
                        this.pendingSet.remove(componentName22);
                        if ((this.bindingSet.contains(componentName22) || this.boundSet.contains(componentName22) || this.unboundSet.contains(componentName22)) ? false : true) {
                            this.bindingSet.add(componentName22);
                            if (arrayList2 == null) {
                                arrayList2 = new ArrayList();
                            }
                            arrayList2.add(serviceRebinder2);
                        } else {
                            this.metrics.logValue(7049, 1);
                            String valueOf2 = String.valueOf(componentName22);
                            throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf2).length() + 26)).append("Invalid binding state for ").append(valueOf2).toString());
                        }
                    }
                }
            } else {
                arrayList = null;
                // When unbound, each bound component moves to unbound and its instance is
                // collected; it iterates a copy of boundSet while removing from it.
                for (ComponentName componentName3 : new ArrayList<ComponentName>((Set<ComponentName>) this.boundSet)) {
                    ServiceInstance serviceInstance = (ServiceInstance) this.serviceInstances.get(componentName3);
                    // Every bound component needs an instance; bindService stores one before it
                    // adds the component to boundSet.
                    if (serviceInstance == null) {
                        this.metrics.logValue(7049, 1);
                        String valueOf = String.valueOf(componentName3);
                        throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf).length() + 37)).append("No ServiceInstance for bound service ").append(valueOf).toString());
                    }
                    this.boundSet.remove(componentName3);
                    if ((!this.bindingSet.contains(componentName3) && !this.pendingSet.contains(componentName3)) && !this.unboundSet.contains(componentName3)) {
                        this.unboundSet.add(componentName3);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(serviceInstance);
                    } else {
                        this.metrics.logValue(7049, 1);
                        String valueOf = String.valueOf(componentName3);
                        throw new IllegalStateException(new StringBuilder((String.valueOf(valueOf).length() + 26)).append("Invalid binding state for ").append(valueOf).toString());
                    }
                }
                arrayList2 = null;
            }
            z = this.bound;
        }
        // Rebind requests run before instance binds. For any one call only one of the two lists
        // can be non-null, because each branch above leaves the other list null.
        if (arrayList2 != null) {
            ArrayList arrayList4 = arrayList2;
            int size = arrayList4.size();
            int i = 0;
            while (i < size) {
                int i2 = i + 1;
                ((ServiceRebinder) arrayList4.get(i)).requestRebind();
                i = i2;
            }
        }
        if (arrayList != null) {
            ArrayList arrayList5 = arrayList;
            int size = arrayList5.size();
            int i3 = 0;
            while (i3 < size) {
                int i4 = i3 + 1;
                ((ServiceInstance) arrayList5.get(i3)).bind();
                i3 = i4;
            }
        }
        return z;
    }

    public final boolean isBound() {
        boolean z;
        synchronized (this.lock) {
            z = this.bound;
        }
        return z;
    }

    public final ThermalInfoCache getResolver() {
        ThermalInfoCache thermalInfoCache;
        synchronized (this.lock) {
            thermalInfoCache = this.resolver;
        }
        return thermalInfoCache;
    }
}
