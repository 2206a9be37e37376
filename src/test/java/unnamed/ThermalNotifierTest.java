package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CpuUsageInfo;
import android.os.HardwarePropertiesManager;
import android.os.IHardwarePropertiesManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ThermalNotifierTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /** The skin temperature the hardware reports; the VR minimum is 40. */
    private float current = 38.5f;

    private void pollAfter(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void warningIsPostedNearTheVrLimitAndNotAgainWithinThirtySeconds() {
        HardwarePropertiesManager hardware = new HardwarePropertiesManager(app, new IHardwarePropertiesManager.Stub() {
            @Override
            public float[] getDeviceTemperatures(String callingPackage, int type, int source) {
                return new float[] {source == HardwarePropertiesManager.TEMPERATURE_CURRENT ? current : 40f};
            }

            @Override
            public CpuUsageInfo[] getCpuUsages(String callingPackage) {
                return null;
            }

            @Override
            public float[] getFanSpeeds(String callingPackage) {
                return null;
            }
        });
        ThermalInfoCache thermalInfo = ThermalInfoCache.create(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Context.HARDWARE_PROPERTIES_SERVICE.equals(name) ? hardware : super.getSystemService(name);
            }
        });
        ThermalNotifier notifier = new ThermalNotifier(app, thermalInfo, null, Looper.getMainLooper(),
                new Notification.Builder(app).setSmallIcon(ApiUtils.ic_notification_icon));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        notifier.running.set(true);
        notifier.handler.sendEmptyMessage(1);
        pollAfter(0);
        assertNull(notifications.getNotification(3));

        current = 39.5f;
        pollAfter(10);
        assertNotNull(notifications.getNotification(3));
        manager.cancel(3);
        pollAfter(10);
        assertNull(notifications.getNotification(3));
        pollAfter(20);
        assertNotNull(notifications.getNotification(3));
    }
}
