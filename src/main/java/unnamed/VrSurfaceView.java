/*
 * A Cardboard GL surface view that owns a VrAppRenderer and relays lifecycle, configuration and
 * touch events to it. startVrApp must run once before the other methods; those call checkStarted,
 * which throws IllegalStateException until it has run. Work for the GL thread is posted with
 * queueEvent. Detaching blocks the calling thread for up to 2 seconds while the renderer shutdown
 * runs.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.google.vr.cardboard.CardboardGLSurfaceView;
import com.google.vr.gvr.platform.android.VrAppRenderer;
import com.google.vr.ndk.base.GvrApi;
import com.google.vr.ndk.base.GvrLayout;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VrSurfaceView extends CardboardGLSurfaceView {
    private static final String TAG = VrSurfaceView.class.getSimpleName();
    /**
     * volatile so the values set in startVrApp are seen by other threads that read these fields.
     */
    public volatile VrAppRenderer vrAppRenderer;
    volatile GvrApi gvrApi;
    /**
     * True from a down event until an up or cancel; while true, every other action is consumed
     * here.
     */
    private boolean touchActive;


    public VrSurfaceView(Context context) {
        super(context, null);
    }

    public VrSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }

    public final void refreshDisplay() {
        checkStarted();
        queueEvent(new DisplayRefreshTask(this));
    }


    /**
     * Throws if called a second time. The EGL version and config chooser are set before
     * setRenderer, because GLSurfaceView requires that order.
     */
    public final void startVrApp(TimeSource timeSource, GvrLayout layout) {

        if (vrAppRenderer != null) {
            throw new RuntimeException("VR app already started");
        }
        setEGLContextClientVersion(2);
        // When PackageUris.g() is true, RGBA8888 with 16-bit depth and 8-bit stencil is chosen;
        // otherwise RGB888 with no alpha, depth or stencil.
        if (PackageUris.g()) {
            setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        } else {
            setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        }
        // Asks GLSurfaceView to keep the EGL context through onPause, so GL resources can survive
        // a pause where the device allows.
        setPreserveEGLContextOnPause(true);
        gvrApi = layout.getGvrApi();
        layout.addPresentationListener(new PresentationListener(this));
        vrAppRenderer = new VrAppRenderer(timeSource, getContext(), layout);
        setRenderer(vrAppRenderer);
        if (gvrApi.getAsyncReprojectionEnabled()) {
            setSwapMode(2);
        }
    }

    public final void checkStarted() {
        if (vrAppRenderer == null) {
            throw new IllegalStateException("startVrApp must be called before any other methods.");
        }
    }


    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged called; refreshing display metrics and viewer profile.");
        checkStarted();
        queueEvent(new ConfigChangeTask(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        checkStarted();
        // The shutdown is queued on the GL thread and awaited before super.onDetachedFromWindow,
        // which stops that thread.
        if (!isDetached()) {
            VrAppRenderer renderer = this.vrAppRenderer;
            if (renderer == null) {
                super.onDetachedFromWindow();
                return;
            }
            CountDownLatch countDownLatch = new CountDownLatch(1);
            queueEvent(new ShutdownTask(renderer, countDownLatch));
            try {
                if (!countDownLatch.await(2, TimeUnit.SECONDS)) {
                    Log.e(TAG, "Could not complete VrAppRenderer shutdown!  Leaking resources...");
                }
            } catch (InterruptedException e) {
                String str = TAG;
                String valueOf = String.valueOf(e);
                // 29 is the length of "Interrupted during shutdown: ", so the builder starts with
                // room for the whole message.
                Log.e(str, new StringBuilder(String.valueOf(valueOf).length() + 29).append("Interrupted during shutdown: ").append(valueOf).toString());
            }
            super.onDetachedFromWindow();
        }
    }

    /** The host activity stopped; rendering is already paused by onPause. */
    public final void stop() {
        checkStarted();
    }

    @Override
    public void onPause() {
        checkStarted();
        // The renderer is told first, while the GL thread is still running; super.onPause then
        // pauses that thread.
        this.vrAppRenderer.d();
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume restarts the GL thread before e() is called and ResumeTask is queued to
        // run on that thread.
        super.onResume();
        checkStarted();
        this.vrAppRenderer.e();
        queueEvent(new ResumeTask(this));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        checkStarted();
        switch (event.getActionMasked()) {
            // 0, 1 and 3 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_CANCEL; a down calls
            // renderer.a() and claims the gesture.
            case 0:
                this.touchActive = true;
                this.vrAppRenderer.a();
                return true;
            case 1:
            case 3:
                this.touchActive = false;
                return true;
            default:
                if (this.touchActive) {
                    return true;
                }
                return super.onTouchEvent(event);
        }
    }
}
