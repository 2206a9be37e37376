/*
 * Plays a VR app that binds VrCoreSdkService under its own UID and drives the SDK interface it
 * gets back. The VrPhone application sets the VR-mode feature before VrCoreApplication.onCreate
 * runs. bindAsVrApp maps the UID to the app's package, makes it the calling UID and takes the
 * local SdkInterface from onBind. Tests cover launching in VR through the headset-insertion flow
 * and after it, the fade and tracking handoff reported to a recording Listener, refusal of
 * components the caller does not own, and the crash notification after a listener's binder dies.
 * Delayed steps are reached by advancing the main looper's clock with idleFor.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.common.VrCoreSdkService;
import com.google.vr.vrcore.daydream.DaydreamManagerImpl;
import com.google.vr.vrcore.daydream.DonPrepareActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

/** A VR app's use of the SDK service on a phone with the VR-mode feature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VrCoreSdkServiceTest.VrPhone.class)
public class VrCoreSdkServiceTest {
    /**
     * An app UID that bindAsVrApp maps to VR_APP's package, so calls made under it count as coming
     * from that package.
     */
    private static final int VR_APP_UID = 10123;
    private static final ComponentName VR_APP = new ComponentName("com.example.vrapp", "com.example.vrapp.VrActivity");

    /** The VR-mode feature is set before the application's onCreate reads it. */
    public static class VrPhone extends VrCoreApplication {
        @Override
        public void onCreate() {
            // A @Before method runs only after the application has been created, which is why the
            // feature is set here ahead of super.onCreate.
            shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
            super.onCreate();
        }
    }

    /** The VR app's listener: records what VrCore asks of it and hands over its tracking state. */
    static class Listener extends VrStateListenerStub {
        final List<String> calls = new ArrayList<>();

        @Override public int getTargetApiVersion() { return 10; }
        @Override public void applyFade(int type, long durationMs) { calls.add("fade " + type + " " + durationMs); }
        @Override public void recenterHeadTracking() { calls.add("recenter"); }
        @Override public void dumpDebugData() { calls.add("dump"); }
        @Override public HeadTrackingState requestStopTracking() {
            calls.add("stopTracking");
            // The bytes 7, 8 are what prepareVr later hands back, so the state can be traced end
            // to end.
            return new HeadTrackingState(new byte[] {7, 8});
        }
        @Override public void resumeHeadTracking(HeadTrackingState state) { calls.add("resume"); }
    }

    private VrCoreApplication app;
    private VrCoreSdkService service;
    private SdkInterface sdk;

    @Before
    public void bindAsVrApp() {
        app = (VrCoreApplication) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(VR_APP_UID, VR_APP.getPackageName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(VR_APP);
        // Binder calls into the service made in this test are seen as coming from VR_APP_UID, and
        // ownership checks are made against it.
        ShadowBinder.setCallingUid(VR_APP_UID);
        Intent bind = new Intent("com.google.vr.vrcore.BIND_SDK_SERVICE").setPackage(app.getPackageName());
        service = Robolectric.buildService(VrCoreSdkService.class, bind).create().get();
        // queryLocalInterface returns the in-process interface, so calls reach the service
        // directly without parceling.
        sdk = (SdkInterface) service.onBind(bind).queryLocalInterface(SdkInterface.DESCRIPTOR);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void vrAppLaunchesIntentInVrAndGetsStateCallbacks() throws Exception {
        DaydreamManager session = sdk.getDaydreamManager();
        // The session is the same object the application's DaydreamManagerImpl holds as
        // sensorCallbacks.
        assertSame(((DaydreamManagerImpl) app.daydreamManager).sensorCallbacks, session);
        assertSame(service.sdkManager.callback, sdk.getVrConfig());
        Listener listener = new Listener();
        // Registration succeeds because VR_APP's package belongs to the calling UID.
        assertTrue(session.registerListener(VR_APP, listener));
        // The system reports the app as the active VR component.
        app.componentManager.setComponent(VR_APP);
        PendingIntent target = PendingIntent.getActivity(app, 0,
                new Intent().setComponent(VR_APP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);

        // Not yet in a viewer: the headset-insertion flow runs first and carries the target.
        assertTrue(session.launchVrIntent(target));
        Intent don = shadowOf(app).getNextStartedActivity();
        assertEquals(DonPrepareActivity.class.getName(), don.getComponent().getClassName());
        assertEquals(target, don.getParcelableExtra("com.google.vr.vrcore.EXTRA_PENDING_INTENT"));
        // The flow ends with the phone in the viewer.
        app.daydreamManager.launchComponent(null, target, true);

        assertTrue(session.launchVrIntent(target));
        // The fade, type 2 for 650 ms, is requested at once, before anything is started.
        assertEquals("[fade 2 650]", listener.calls.toString());
        // 1000 ms of looper time covers the 650 ms fade; by then tracking has been stopped and the
        // target activity has been started.
        idleFor(1000);
        assertEquals("[fade 2 650, stopTracking]", listener.calls.toString());
        assertEquals(VR_APP, shadowOf(app).getNextStartedActivity().getComponent());

        // In the viewer the next prepareVr skips the insertion flow and hands the tracking back.
        HeadTrackingState tracking = new HeadTrackingState();
        // prepareVr returns 0 and copies the tracking bytes saved at stopTracking into the
        // caller's state object.
        assertEquals(0, session.prepareVr(VR_APP, tracking));
        assertArrayEquals(new byte[] {7, 8}, tracking.data);
    }

    @Test
    public void launchInVrOfAnAppThatSkipsTheHeadsetFlowStartsItAfterTheFade() throws Exception {
        // The app runs in any viewer and no Daydream viewer is stored, so the headset-insertion flow is skipped.
        PendingIntent target = PendingIntent.getActivity(app, 0,
                new Intent().setComponent(VR_APP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);
        // A true result is followed, after 1000 ms of looper time, by VR_APP being started.
        assertTrue(sdk.getDaydreamManager().canLaunchInVr(target, VR_APP));
        idleFor(1000);
        assertEquals(VR_APP, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void prepareVrForComponentCallerDoesNotOwnIsRefused() throws Exception {
        DaydreamManager session = sdk.getDaydreamManager();
        // com.other.app is not a package of the calling UID, so prepareVr and registerListener
        // each throw SecurityException.
        assertThrows(SecurityException.class,
                () -> session.prepareVr(new ComponentName("com.other.app", "com.other.app.Main"), new HeadTrackingState()));
        assertThrows(SecurityException.class, () -> session.registerListener(
                new ComponentName("com.other.app", "com.other.app.Main"), new Listener()));
        // The refused calls leave no activity started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void clientDeathWhileInVrPostsCrashNotification() throws Exception {
        DaydreamManager session = sdk.getDaydreamManager();
        assertTrue(session.registerListener(VR_APP, new Listener()));
        app.componentManager.setComponent(VR_APP);
        // The record comes from the manager's listener map, which is keyed by component.
        ListenerRecord record = ((DaydreamManagerImpl) app.daydreamManager).listeners.get(VR_APP);
        // binderDied is called directly, as the system would call it on the client's death, while
        // VR_APP is the active component.
        record.binderDied();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 2 is not posted at once; it appears only after the 2000 ms advance.
        assertNull(shadowOf(notifications).getNotification(2));
        idleFor(2000);
        Notification crash = shadowOf(notifications).getNotification(2);
        assertNotNull(crash);
        // The crash text names the dead app's package, and the app's record has been removed from
        // the listener map.
        assertTrue(crash.extras.getString(Notification.EXTRA_TEXT).contains(VR_APP.getPackageName()));
        assertFalse(((DaydreamManagerImpl) app.daydreamManager).listeners.containsKey(VR_APP));
    }
}
