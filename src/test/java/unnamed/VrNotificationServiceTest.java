/*
 * Drives the notification service under Robolectric with hand-made StatusBarNotifications and
 * checks what its notification view shows. Setup creates the service, sets a VR component,
 * connects the listener by calling onListenerConnected directly, and takes the view reference that
 * every assertion reads. Each post or removal runs the main looper so that work the service queued
 * there has finished before asserting. After setup the Choreographer is paused, so animation
 * frames move only when advance steps the clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.notification.NotificationView;
import com.google.vr.vrcore.notification.VrNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VrNotificationServiceTest {
    private VrNotificationService service;
    private UiElementLayout view;

    @Before
    public void enterVr() {
        // Set before create(), so the service sees overlay drawing allowed from the start.
        ShadowSettings.setCanDrawOverlays(true);
        // create() runs the service's onCreate and get() returns that same instance.
        service = Robolectric.buildService(VrNotificationService.class).create().get();
        VrCoreApplication app = (VrCoreApplication) RuntimeEnvironment.getApplication();
        // A VR activity comes to the front: the listener service is asked to rebind and connects.
        app.componentManager.setComponent(new ComponentName("com.example.vr", "com.example.vr.Game"));
        // Called directly instead of through a real bind.
        service.onListenerConnected();
        view = service.notificationView;
        // Runs what the connection posted to the main looper while the Choreographer still runs
        // freely.
        shadowOf(Looper.getMainLooper()).idle();
        // From here on animation frames follow the clock that the test moves.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Builds a max-priority notification on channel "vr", posts it with this process's uid and
     * user, and idles the looper before handing back the posted object for later identity checks.
     */
    private StatusBarNotification post(int id, String title, String text, String category) {
        Notification notification = new Notification.Builder(service, "vr")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text)
                .setCategory(category).setPriority(Notification.PRIORITY_MAX).build();
        StatusBarNotification sbn = new StatusBarNotification("com.google.vr.vrcore", null, id, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, 0);
        service.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        return sbn;
    }

    /** The GL thread's first frame, then the animation it starts on the UI thread. */
    private void drawFrame(long millis) {
        // Each call uses a fresh renderer on the test's view, with null GL objects and a 1920x1080
        // surface.
        UiRendererCallback renderer = new UiRendererCallback(view);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1920, 1080);
        renderer.onDrawFrame(null);
        advance(millis);
    }

    /** Moves the clock in frame-sized steps, so that each animation frame sees its own time. */
    private static void advance(long millis) {
        // Rounds up to whole 16 ms frames: advance(1000) runs 63 steps, or 1008 ms, and
        // advance(4500) runs 282 steps, or 4512 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void postedNotificationIsDrawnUntilRemoved() {
        StatusBarNotification sbn = post(1, "Battery", "Remove the phone soon", null);
        drawFrame(1000);
        // A single rebind request, made when the VR component was set in enterVr.
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(sbn, view.getAnimatingElement().notification);
        // Entered and now held in place.
        assertEquals(AnimationState.HOLD, view.animationState);
        // A zero offset, within 0.001, means the element sits fully in place.
        assertEquals(0f, ((NotificationView) view).getOffsetFraction(), 0.001f);

        service.onNotificationRemoved(sbn);
        // Lets the removal's queued work run before the view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.getVisibility());
        assertNull(view.getAnimatingElement());
    }

    @Test
    public void notificationWithoutTextIsNotShown() {
        // A null content text leaves nothing pending, so no frame needs drawing before the check.
        post(1, "Battery", null, null);
        assertNull(view.pendingDrawElementUnsafe);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void plainNotificationDoesNotInterruptStickyOne() {
        // CATEGORY_ALARM is what makes this notification the sticky one in this test.
        StatusBarNotification alarm = post(1, "Alarm", "7:00", Notification.CATEGORY_ALARM);
        drawFrame(1000);
        post(2, "Mail", "Hello", null);
        // With the alarm still held, the plain notification is not queued behind it.
        assertNull(view.pendingDrawElementUnsafe);
        assertSame(alarm, view.getAnimatingElement().notification);
        // A sticky notification holds twice before it exits.
        advance(4500);
        // About 5.5 s after its first frame, the alarm is still the animating element.
        assertSame(alarm, view.getAnimatingElement().notification);
        assertEquals(AnimationState.HOLD, view.animationState);
    }
}
