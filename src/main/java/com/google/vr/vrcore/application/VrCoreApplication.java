/*
 * Builds the app-wide managers once in onCreate and publishes them as fields for other components,
 * which reach this instance through the static casting helpers. The ServiceBinder is given the
 * PackageLogClient, and this object then registers itself with it as a listener under its own
 * ComponentName; onTerminate unregisters it under the same key. A session controller is created
 * reflectively only on API 24+ devices that report as Daydream phones. The OTA binder callback is
 * guarded by lock and may only alternate between set and cleared.
 */
package com.google.vr.vrcore.application;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import unnamed.ComponentOptionsManager;
import unnamed.BinderCallback;
import unnamed.ConfigListener;
import unnamed.DebugOverlay;
import unnamed.GConfig;
import unnamed.MaintenanceLockManager;
import unnamed.PackageLogClient;
import unnamed.ServiceBinder;
import unnamed.ServiceConnectionListener;
import unnamed.DaydreamHomeUtils;
import unnamed.PhenotypeFlags;
import unnamed.VrSessionController;

/**
 * A class to contain the global state of VrCore in-process.
 */
public class VrCoreApplication extends Application implements ServiceConnectionListener {
    /**
     * Stays null unless onCreate found API 24+ and a Daydream phone, so callers must null-check
     * it.
     */
    public VrSessionController daydreamManager;
    private ComponentName componentName;
    private GConfig vrCoreComponents;
    public ServiceBinder componentManager;
    public PackageLogClient preferenceManager;
    public ComponentOptionsManager packageMonitor;
    public MaintenanceLockManager otaController;
    public BinderCallback otaService;

    public ConfigListener otaServiceListener;
    /**
     * Guards otaService and the listener notification in setOtaService.
     */
    public final Object lock = new Object();
    private static final String TAG = VrCoreApplication.class.getSimpleName();

    // Required by ServiceConnectionListener; nothing to do here.
    @Override
    public void onBound() {}

    @Override
    public void onUnbound() {}

    public static VrCoreApplication fromActivity(Activity activity) {
        // Each helper is a plain cast and throws ClassCastException if the process application is
        // not a VrCoreApplication.
        return (VrCoreApplication) activity.getApplication();
    }

    public static VrCoreApplication fromApplication(Application application) {
        return (VrCoreApplication) application;
    }

    public static VrCoreApplication fromContext(Context context) {
        return (VrCoreApplication) context.getApplicationContext();
    }

    public static VrCoreApplication fromService(Service service) {
        return (VrCoreApplication) service.getApplication();
    }

    private final VrSessionController createDaydreamManager() {
        try {
            // Loads the implementation by class name and calls its constructor that takes this
            // application. A missing class or constructor, or a class that does not implement
            // VrSessionController, becomes a RuntimeException, which fails onCreate.
            return (VrSessionController) Class.forName("com.google.vr.vrcore.daydream.DaydreamManagerImpl")
                    .getConstructor(VrCoreApplication.class)
                    .newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to create Daydream Manager by reflection.", e);
        } catch (ClassCastException e) {
            throw new RuntimeException("Failed to cast to DaydreamManager interface", e);
        }
    }

    public final GConfig getVrCoreComponents() {
        // Lazily creates the instance on first use; onCreate also fills it, so after onCreate
        // every call returns that same object.
        if (vrCoreComponents == null) {
            vrCoreComponents = new GConfig(this);
        }
        return vrCoreComponents;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugOverlay.initialize(this);
        PhenotypeFlags.register(this);
        preferenceManager = new PackageLogClient(this);
        // The ServiceBinder takes the PackageLogClient, so preferenceManager must be built first.
        componentManager = new ServiceBinder(this, preferenceManager);
        packageMonitor = new ComponentOptionsManager(this);
        otaController = new MaintenanceLockManager();
        if (vrCoreComponents == null) {
            vrCoreComponents = new GConfig(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DaydreamHomeUtils.isDaydreamPhone(this)) {
            daydreamManager = createDaydreamManager();
        }
        // Stored because onTerminate needs this exact key to remove the listener added on the next
        // line.
        componentName = new ComponentName(this, VrCoreApplication.class);
        componentManager.addListener(componentName, this, true);
    }

    @Override
    public void onTerminate() {
        if (daydreamManager != null) {
            // The controller is paused before the reference is dropped.
            daydreamManager.pause();
            daydreamManager = null;
        }
        componentManager.removeListener(componentName);
        super.onTerminate();
    }


    /**
     * Sets the iOtaService to the provided value. Passing a non-null value is only allowed if
     * otaService is not already set, similarly passing a null is only allowed when otaService is
     * not null.
     *
     * @param newService the new service value.
     */
     public final void setOtaService(BinderCallback newService) {
        // A non-null value is stored only when the field is empty, and null only when it is set;
        // the other two cases log and return without notifying.
        synchronized (lock) {
            // First checks if the new iOtaService to be set is valid,
            // then check if the value is going to be overwritten.
            if (newService != null && otaService != null) {
                Log.e(TAG, "Trying to overwrite existing iOtaService, abort.");
                return;
            } else if (newService == null && otaService == null) {
                Log.e(TAG, "Invalid operation trying to write null iOtaService which is already"
                        + " null, abort.");
                return;
            }
            otaService = newService;
            if (otaServiceListener != null) {
                // Runs while lock is held and receives null when the service is cleared.
                otaServiceListener.onConfigLoaded(newService);
            }
        }
    }

    @Override
    public final void onComponentChanged(ComponentName componentName) {
        if (componentName != null) {
            // Null names are ignored; otherwise only the changed component's package name is
            // passed on.
            packageMonitor.removeOptionsExcept(componentName.getPackageName());
        }
    }
}
