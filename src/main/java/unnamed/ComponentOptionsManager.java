/*
 * Stores options per ComponentName once it has checked that the calling uid owns the component.
 * setOptions checks every key of a Bundle. Only callers from the listed system UI packages may set
 * the system-buttons inhibit flag. getInhibitSystemButtons reads that flag back, and
 * removeOptionsExcept drops every entry whose package differs from the kept one. All three methods
 * synchronize on the instance, so the map may be used from several threads.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ComponentOptionsManager {
    private static final String TAG = ComponentOptionsManager.class.getSimpleName();
    /**
     * Packages whose uid may set OPTION_INHIBIT_SYSTEM_BUTTONS.
     */
    private static String[] sSystemUiPackages = {"com.google.android.vr.home.dev", "com.google.android.vr.home"};
    /**
     * ComponentName to ComponentOptions, read and changed only while holding this.
     */
    private final Map _optionsByComponent = new HashMap();
    private final PackageManager _packageManager;

    public ComponentOptionsManager(Context context) {
        _packageManager = context.getPackageManager();
    }

    /**
     * A uid can map to several packages, so the check passes if any one of them is in strArr.
     */
    private final boolean isCallerInPackages(int uid, String[] strArr) {
        Set hashSet = new HashSet(Arrays.asList(_packageManager.getPackagesForUid(uid)));
        for (Object contains : strArr) {
            if (hashSet.contains(contains)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null keptPackage removes every entry; otherwise only components of that package survive.
     * Removal goes through the iterator so the map is not changed behind the walk.
     */
    public final void removeOptionsExcept(String keptPackage) {
        Iterator iterator;
        synchronized (this) {
            iterator = _optionsByComponent.entrySet().iterator();
            while (iterator.hasNext()) {
                String packageName = ((ComponentName) ((Map.Entry) iterator.next()).getKey()).getPackageName();
                if (keptPackage == null || !keptPackage.equals(packageName)) {
                    iterator.remove();
                }
            }
        }
    }

    public final boolean setOptions(int uid, ComponentName component, Bundle options) {
        boolean result;
        synchronized (this) {
            // A null component or bundle returns false and stores nothing.
            if (component == null || options == null) {
                result = false;
            } else if (!ApiUtils.isComponentOwnedBy(_packageManager, uid, component)) {
                String str = TAG;
                String valueOf = String.valueOf(component);
                Log.w(str, new StringBuilder(String.valueOf(valueOf).length() + 48).append("Can't set options: caller doesn't own component ").append(valueOf).toString());
                result = false;
            } else {
                // The entry is created before the keys are checked, so a bundle holding only
                // invalid keys still leaves a default ComponentOptions for the component.
                if (!_optionsByComponent.containsKey(component)) {
                    _optionsByComponent.put(component, new ComponentOptions());
                }
                ComponentOptions componentOptions = (ComponentOptions) _optionsByComponent.get(component);
                // A bad key does not stop the loop: valid keys are still applied, and the method
                // returns false if any key failed. For example, {OPTION_INHIBIT_SYSTEM_BUTTONS:
                // true, foo: 1} from a system UI package sets the flag and returns false.
                boolean success = true;
                Iterator iterator = options.keySet().iterator();
                while (iterator.hasNext()) {
                    String obj = (String) iterator.next();
                    if ("OPTION_INHIBIT_SYSTEM_BUTTONS".equals(obj)) {
                        if (isCallerInPackages(uid, sSystemUiPackages)) {
                            // A key present with a non-boolean value falls back to true.
                            boolean z = options.getBoolean(obj, true);
                            String valueOf = String.valueOf(component);
                            new StringBuilder(String.valueOf(valueOf).length() + 48).append("Setting OPTION_INHIBIT_SYSTEM_BUTTONS=").append(z).append(" for ").append(valueOf);
                            componentOptions.inhibitSystemButtons = z;
                        } else {
                            Log.w(TAG, "Client not allowed to set OPTION_INHIBIT_SYSTEM_BUTTONS");
                            success = false;
                        }
                    } else {
                        String valueOf2 = String.valueOf(obj);
                        Log.w(TAG, valueOf2.length() != 0 ? "Invalid option in client options bundle: ".concat(valueOf2) : new String("Invalid option in client options bundle: "));
                        success = false;
                    }
                }
                result = success;
            }
        }
        return result;
    }

    public final boolean getInhibitSystemButtons(ComponentName component) {
        boolean z;
        synchronized (this) {
            ComponentOptions componentOptions = (ComponentOptions) _optionsByComponent.get(component);
            // Components with no stored options read as false.
            if (componentOptions == null || !componentOptions.inhibitSystemButtons) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }
}
