package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads drawables for ContextAwareResources. No tints are registered, so tintDrawable hands the
 * drawable back as it is.
 */
final class DrawableManager {
    private static DrawableManager instance;

    /**
     * Made on first use; synchronized so two threads cannot each make an instance.
     */
    static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    Drawable tintDrawable(Context context, int id, boolean failIfNotKnown, Drawable drawable) {
        return drawable;
    }
}
