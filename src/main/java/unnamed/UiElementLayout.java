package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Container for a UI notification cell.
 * Contains a GLSurfaceView and an animation controller.
 */
public class UiElementLayout extends LinearLayout {
    private static final String TAG = UiElementLayout.class.getSimpleName();
    /**
     * Number of times a sticky element runs the hold animation before it exits.
     */
    static final int MAX_TIMES_STICKY_HELD = 2;

    private final Animator enterAnim;
    private final GLSurfaceView glSurfaceView;

    public final int landscapeDisplayHeight;
    /**
     * The next Element to animate.
     * elementLock must be held for read/write access.
     */
    volatile NotificationElement pendingAnimateElementUnsafe;
    /**
     * The next Element to draw.
     * The GLSurfaceView renders only when dirty (RENDERMODE_WHEN_DIRTY).
     * elementLock must be held for write access.
     */
    volatile NotificationElement pendingDrawElementUnsafe;
    /**
     * Flag indicating the pending element has been cleared and the renderer should clear the most
     * recently rendered bitmap on the next render.
     * elementLock must be held for write access.
     */
    volatile boolean pendingRendererClearUnsafe;
    /**
     * Animation state of the UI Element.
     */
    AnimationState animationState = AnimationState.HIDDEN;
    /**
     * The element currently being displayed. This value is set when an element is animated and
     * removed when the exit animation completes.
     */
    NotificationElement animatingElement;

    /**
     * Counter to keep track of how many times a sticky notification has displayed it's hold
     * animation
     **/
    int stickyHoldCount = 0;
    /**
     * Guards the pending fields, which the GL thread reads while the UI thread writes them.
     */
    final Object elementLock = new Object();

    final Animator exitAnim;
    final Animator presentAnim;
    final TransformObject3D uiElementRenderer;

    /**
     * Helper runnable to move animation controller to next element to be animated
     */
    final Runnable pendingAnimateElementRunnable = new PendingAnimateRunnable(this);
    private int viewOrientation;

    public UiElementLayout(Context context, TransformObject3D uiElementRenderer, Animator enterAnim,
            Animator holdAnim, Animator exitAnim) {
        this(context, uiElementRenderer, enterAnim, holdAnim, exitAnim, null);
    }

    /**
     * Constructs a UiElementLayout.
     *
     * @param context the application Context
     * @param uiElementRenderer this view's renderer
     * @param enterAnim the ObjectAnimator to call when the view is entering
     * @param holdAnim the ObjectAnimator to call when the view is holding
     * @param exitAnim the ObjectAnimator to call when the view is exiting
     * @param glSurfaceView the surface to render into, or null to create one
     **/
    public UiElementLayout(Context context, TransformObject3D uiElementRenderer, Animator enterAnim,
            Animator holdAnim, Animator exitAnim, GLSurfaceView glSurfaceView) {
        super(context);
        viewOrientation = getResources().getConfiguration().orientation;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        // The landscape height is the shorter side of the real display, whichever orientation the
        // layout starts in.
        landscapeDisplayHeight =
                isPortrait() ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        this.uiElementRenderer = uiElementRenderer;
        // The renderer's landscape flag turns the landscape VR view to fit a portrait surface.
        this.uiElementRenderer.setLandscape(isPortrait());
        if (glSurfaceView != null) {
            this.glSurfaceView = glSurfaceView;
        } else {
            this.glSurfaceView = new GLSurfaceView(context);
        }
        this.glSurfaceView.setEGLContextClientVersion(2);
        this.glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        // A translucent surface lets content behind the notification show through transparent
        // pixels.
        this.glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        this.glSurfaceView.setRenderer(new UiRendererCallback(this));
        // Frames are drawn only when requestRender is called, so every state change must request a
        // render.
        this.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(this.glSurfaceView);
        // The layout starts hidden until an element is rendered or animated.
        hide();

        this.enterAnim = enterAnim;
        this.enterAnim.setTarget(this);
        this.enterAnim.addListener(new EnterAnimationListener(this));
        this.presentAnim = holdAnim;
        this.presentAnim.setTarget(this);
        this.presentAnim.addListener(new HoldAnimationListener(this));
        this.exitAnim = exitAnim;
        this.exitAnim.setTarget(this);
        this.exitAnim.addListener(new ExitAnimationListener(this));
    }

    /**
     * Start the transition animations on this view. It will run 3 animations.
     * 1. Enter the view, 2. Hold the view on the screen, 3. Exit the view.
     *
     * @param elementToAnimate the Element to animate
     **/
    final void animateElement(NotificationElement elementToAnimate) {
        setVisibility(VISIBLE);

        animatingElement = elementToAnimate;
        stickyHoldCount = 0;

        // In EXIT or HIDDEN the new element starts from the enter animation; during HOLD it
        // restarts the hold animation; during ENTER nothing is restarted and the new element uses
        // the running enter animation.
        switch (animationState) {
        case EXIT:
            cancelAnimations();
            enterAnim.start();
            break;

        case HOLD:
            cancelAnimations();
            presentAnim.start();
            break;

        case HIDDEN:
            cancelAnimations();
            enterAnim.start();
            break;

        default:
            break;
        }
    }

    /**
     * Cancel all the animations currently running.
     */
    private void cancelAnimations() {
        exitAnim.cancel();
        presentAnim.cancel();
        enterAnim.cancel();
    }

    /**
     * Clears all fields in the instance and stops all animations.
     */
    private void clearStateAndAnimations() {
        // Removes a queued animate step first so it cannot bring back an element after the clear.
        removeCallbacks(pendingAnimateElementRunnable);
        synchronized (elementLock) {
            // The renderer clears its last bitmap on the next frame, and requestRender below makes
            // sure that frame is drawn.
            pendingRendererClearUnsafe = true;
            pendingDrawElementUnsafe = null;
            pendingAnimateElementUnsafe = null;
        }

        animatingElement = null;
        animationState = AnimationState.HIDDEN;
        stickyHoldCount = 0;
        cancelAnimations();
        glSurfaceView.requestRender();
        hide();
    }

    /**
     * Hide the UiElementLayout.
     */
    private void hide() {
        setVisibility(GONE);
        onHide();
    }

    /** Hides the UiElementLayout if we don't have any more pending animations. */
    final void hideIfIdle() {
        boolean hide = true;
        synchronized (elementLock) {
            // animatingElement is only written on the UI thread; it is read inside the lock
            // together with the pending fields.
            if (pendingDrawElementUnsafe != null ||
                    pendingAnimateElementUnsafe != null ||
                    animatingElement != null) {
                hide = false;
            }
        }

        if (hide) {
            hide();
        }
    }

    /**
     * Checks if the specified Element is marked as a sticky notification
     *
     * @param element Element to check.
     * @return true if the Element is marked sticky, false otherwise.
     **/
    final boolean isElementSticky(final NotificationElement element) {
        return element != null && element.sticky;
    }

    /**
     * Checks if the two {@link NotificationElement NotificationElements} are the same notification,
     * i.e. both have non-null keys that are equal.
     *
     * @param element1 First element to compare.
     * @param element2 Second element to compare.
     * @return true if the elements represent the same notification, false otherwise.
     **/
    private boolean isSameElement(NotificationElement element1, NotificationElement element2) {
        // Elements without a key never match, not even themselves.
        return (element1 != null && element2 != null) &&
                (element1.key != null && element2.key != null) &&
                element1.key.equals(element2.key);
    }

    /**
     * Immediately cancel any remaining pending events on this view layout. Clears the pending state
     * for the renderer and the animator. Cancels any currently running animations and hides the
     * view.
     **/
    public void cancelAllElementRendering() {
        clearStateAndAnimations();
    }

    /**
     * Cancels the given element from rendering in the View.
     *
     * @param element the Element to be canceled from rendering.
     **/
    public void cancelRender(NotificationElement element) {
        boolean clearRender = false;
        //Clear the pending draw element from the UI.
        synchronized (elementLock) {
            //clear the element call the animation clear if and only if this is the element needing
            //to be cleared
            if (isSameElement(pendingDrawElementUnsafe, element)) {
                pendingDrawElementUnsafe = null;
                // A pending draw with nothing animating can still be on screen, so it is cleared
                // as well.
                if (animatingElement == null) {
                    clearRender = true;
                }
            }
            if (isSameElement(pendingAnimateElementUnsafe, element)) {
                clearRender = true;
            }
        }

        if (isSameElement(animatingElement, element)) {
            clearRender = true;
        }
        if (clearRender) {
            // Any match clears everything, including pending or animating elements that did not
            // match.
            clearStateAndAnimations();
        }
    }

    NotificationElement getAnimatingElement() {
        return animatingElement;
    }

    Animator getSlideHoldAnimator() {
        return presentAnim;
    }

    Animator getSlideInAnimator() {
        return enterAnim;
    }

    Animator getSlideOutAnimator() {
        return exitAnim;
    }

    public int getViewOrientation() {
        return viewOrientation;
    }

    /** Called when the orientation on the device changes. */
    public void handleOnOrientationChanged() {}

    public boolean isPortrait() {
        return viewOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewOrientation != newConfig.orientation) {
            viewOrientation = newConfig.orientation;
            handleOnOrientationChanged();
            // The renderer is updated on the GL thread through the queue, not directly from the UI
            // thread.
            glSurfaceView.queueEvent(new OrientationRunnable(this));
        }
    }

    /** Called when the View is being hidden. */
    public void onHide() {}

    /**
     * Render the Element onto the View. Propagate the render down to the Renderer and
     * allow the Renderer to render the Element. A non-sticky element is ignored while a sticky
     * element is pending or animating.
     *
     * @param element Element
     */
    public void requestRender(NotificationElement element) {
        boolean render = true;

        // Do NOT render this element if the element is not sticky and either:
        //   1. There is a pending STICKY draw element or animate element.
        //   2. There is a STICKY element currently animating.
        synchronized (elementLock) {
            // A sticky element always replaces a pending element; a non-sticky one is dropped
            // while a sticky one is pending or showing.
            if (!isElementSticky(element) &&
                    (isElementSticky(pendingDrawElementUnsafe) ||
                            isElementSticky(pendingAnimateElementUnsafe) ||
                            isElementSticky(animatingElement))) {
                render = false;
            }

            // we are rendering this drawPending will be updated
            if (render) {
                // A new draw cancels any clear still waiting, so the renderer draws the element
                // instead.
                pendingRendererClearUnsafe = false;
                pendingDrawElementUnsafe = element;
            }
        }

        if (render) {
            setVisibility(VISIBLE);
            glSurfaceView.requestRender();
        } else {
            Log.i(TAG, "Element: " + element + " was not rendered.");
        }
    }

    /** Prepares the UiElementLayout to be garbage collected. */
    public void shutdown() {
        removeView(glSurfaceView);
        uiElementRenderer.release();
    }
}
