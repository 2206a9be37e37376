/*
 * A Resources subclass that shares the wrapped instance's assets, display metrics and
 * configuration, but loads drawables through DrawableManager and tints them. isEnabled always
 * returns false.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * Wraps a Resources, loading Drawables through the drawable manager for the given context.
 */
public final class ContextAwareResources extends Resources {
    public static boolean isEnabled() {
        return false;
    }

    /**
     * Held weakly so this object does not keep the Context alive; once it is collected,
     * getDrawable falls back to the plain Resources lookup.
     */
    private final WeakReference contextRef;

    public ContextAwareResources(Context context, Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        contextRef = new WeakReference(context);
    }

    @Override
    public final Drawable getDrawable(int i) {
        Context context = (Context) contextRef.get();
        if (context != null) {
            DrawableManager instance = DrawableManager.getInstance();
            Drawable drawable = instance.getDrawable(context, i);
            // Falls back to the normal resource lookup when DrawableManager has no drawable for
            // this id.
            if (drawable == null) {
                drawable = super.getDrawable(i);
            }
            if (drawable != null) {
                return instance.tintDrawable(context, i, false, drawable);
            }
        } else {
            return super.getDrawable(i);
        }
        // Reached only when the context is alive and neither DrawableManager nor the superclass
        // produced a drawable.
        return null;
    }
}
