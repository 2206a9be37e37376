/*
 * The first getInstance call fixes both contexts for the life of the process, and later calls
 * return the same wrapper and ignore their arguments. NativeGvrLibraryLoader hands this wrapper to
 * the native library loader when the caller's package differs.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Singleton context wrapper around a context of another package, whose assets, class loader,
 * resources and layout inflater come from a base context instead.
 */
class VrCoreContextWrapper extends ContextWrapper {
    private static VrCoreContextWrapper instance = null;
    private final Context base;

    private VrCoreContextWrapper(Context baseContext, Context contextOfOtherPackage) {
        super(contextOfOtherPackage);
        this.base = baseContext;
    }

    public static VrCoreContextWrapper getInstance(Context baseContext,
                                                   Context contextOfOtherPackage) {
        // The class-level lock ensures concurrent first calls build only one instance.
        synchronized (VrCoreContextWrapper.class) {
            if (instance == null) {
                instance = new VrCoreContextWrapper(baseContext, contextOfOtherPackage);
            }
            return instance;
        }
    }

    @Override
    public Context getApplicationContext() {
        // Returns itself so that code asking for the application context keeps the redirected
        // resources and class loader.
        return this;
    }

    @Override
    public AssetManager getAssets() {
        return base.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return base.getClassLoader();
    }

    @Override
    public Resources getResources() {
        return base.getResources();
    }

    @Override
    public Object getSystemService(String str) {
        // Only the layout inflater comes from the base context; every other service comes from the
        // wrapped context.
        if ("layout_inflater".equals(str)) {
            return base.getSystemService(str);
        }
        return super.getSystemService(str);
    }
}
