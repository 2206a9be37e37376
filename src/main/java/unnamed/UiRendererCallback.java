package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView.Renderer that hands the pending element state of a UiElementLayout
 * to its element renderer and then draws the frame.
 */
final class UiRendererCallback implements GLSurfaceView.Renderer {
    private UiElementLayout view;

    /**
     * creates an initialized UiRendererCallback.
     * @param view the layout whose element state is rendered
     */
    UiRendererCallback(final UiElementLayout view) {
        this.view = view;
    }

    /**
     * takes the pending draw element or clear request, passes it to the element renderer,
     * draws the frame and then schedules the pending animate element.
     */
    @Override public final void onDrawFrame(final GL10 gl) {
        // Snapshot the pending state under the lock so that icon loading and GL drawing below run
        // without holding elementLock.
        NotificationElement drawElement;
        boolean clearRequest;
        boolean drawHasExpired = false;

        // Take the pending state, so the rest can be done unlocked.
        synchronized (view.elementLock) {
            drawElement = view.pendingDrawElementUnsafe;
            clearRequest = view.pendingRendererClearUnsafe;

            // Always reset the request, so we don't attempt the clear logic every frame.
            view.pendingRendererClearUnsafe = false;
        }

        // A pending draw element takes precedence over a clear request in the same frame, and the
        // clear request is dropped because the flag was already reset above.
        if (drawElement != null) {
            Bitmap iconImage = drawElement.loadIcon();
            if (iconImage != null) {
                // Set only when loadIcon returns a bitmap; a null icon leaves the renderer's
                // current bitmap in place and clears the animate element below.
                drawHasExpired = true;

                view.uiElementRenderer.setBitmap(iconImage);
            }
        } else if (clearRequest) {
            // Drop any texture data that was released.
            view.uiElementRenderer.reset();
        }

        view.uiElementRenderer.onDrawFrame(gl);

        // If we have a drawn element, update some state in the view.
        if (drawElement != null) {
            synchronized (view.elementLock) {
                // The animate element is the snapshot taken above, kept only if some draw element
                // is still pending, even a newer one, and this frame's icon loaded.
                if (view.pendingDrawElementUnsafe != null && drawHasExpired) {
                    view.pendingAnimateElementUnsafe = drawElement;
                } else {
                    view.pendingAnimateElementUnsafe = null;
                }

                // Only clear the pending draw element if it has not been replaced meanwhile.
                if (drawElement == view.pendingDrawElementUnsafe) {
                    view.pendingDrawElementUnsafe = null;
                }
            }

            // Requeue the "pending draw animate" runnable on the view.
            view.removeCallbacks(view.pendingAnimateElementRunnable);
            // Posted after the lock is released; the preceding remove keeps at most one copy of
            // the runnable queued on the view.
            view.post(view.pendingAnimateElementRunnable);
        }
    }

    /**
     * Surface callbacks are forwarded unchanged to the element renderer.
     */
    @Override public final void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        view.uiElementRenderer
                .onSurfaceChanged(gl, width, height);
    }

    @Override public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        view.uiElementRenderer
                .onSurfaceCreated(gl, config);
    }
}
