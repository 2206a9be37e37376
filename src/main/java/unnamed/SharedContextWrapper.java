/*
 * Delegates to one Context for everything except assets, class loader, resources and the layout
 * inflater, which come from a second Context. getApplicationContext returns the wrapper itself, so
 * code that climbs to the application context keeps these overrides.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * A ContextWrapper that takes its assets, class loader, resources and layout inflater from
 * another context.
 */
public class SharedContextWrapper extends ContextWrapper {
    private final Context baseContext;

    SharedContextWrapper(Context context, Context base) {
        super(context);
        this.baseContext = base;
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public AssetManager getAssets() {
        return baseContext.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        return baseContext.getClassLoader();
    }

    @Override
    public Resources getResources() {
        return baseContext.getResources();
    }

    @Override
    public Object getSystemService(String s) {
        // Only the layout inflater comes from the second context; every other service name goes to
        // the wrapped context.
        if (Context.LAYOUT_INFLATER_SERVICE.equals(s)) {
            return baseContext.getSystemService(s);
        }
        return super.getSystemService(s);
    }
}
