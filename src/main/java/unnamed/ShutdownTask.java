/*
 * Runnable that VrSurfaceView.onDetachedFromWindow queues on the GL thread: it calls b() on the
 * renderer, then releases the latch that the detaching thread is waiting on.
 */
package unnamed;

import com.google.vr.gvr.platform.android.VrAppRenderer;

import java.util.concurrent.CountDownLatch;

final class ShutdownTask implements Runnable {
    private VrAppRenderer renderer;
    private CountDownLatch latch;

    ShutdownTask(VrAppRenderer vrAppRenderer, CountDownLatch countDownLatch) {
        this.renderer = vrAppRenderer;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        this.renderer.b();
        this.latch.countDown();
    }
}
