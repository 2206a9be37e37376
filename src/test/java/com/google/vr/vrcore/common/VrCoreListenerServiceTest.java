/*
 * Drives the VR listener service as the system would: it binds the service with Robolectric and
 * then announces a VR activity. It checks what the app does around that session: the component
 * manager's bound state and listener callbacks, the automatic zen rule it adds and removes, and
 * the thermal warning it polls for on the main looper. The enterVr helper is the shared entry
 * point, and it grants notification policy access before anything else. Every test works on the
 * app's own component manager and notification manager.
 */
package com.google.vr.vrcore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.CpuUsageInfo;
import android.os.HardwarePropertiesManager;
import android.os.IHardwarePropertiesManager;
import android.os.Looper;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.ApiUtils;
import unnamed.ServiceConnectionListener;

/** The system's side: it binds the listener service while a VR activity runs. */
@RunWith(RobolectricTestRunner.class)
public class VrCoreListenerServiceTest {
    private static final ComponentName VR_ACTIVITY = new ComponentName("com.example.vr", "com.example.vr.Game");

    private final VrCoreApplication app = (VrCoreApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Collects the listener callbacks in order, so a test can check the sequence of events and not
     * just the final state.
     */
    private final List<String> heard = new ArrayList<>();
    /** The skin temperature the hardware reports; the VR minimum is 40. */
    private float current = 38.5f;

    /**
     * Fails unless exactly one automatic zen rule exists, so a rule left over from an earlier
     * session also fails the test.
     */
    private AutomaticZenRule onlyZenRule() {
        Map<String, AutomaticZenRule> rules = notifications.getAutomaticZenRules();
        assertEquals(1, rules.size());
        return rules.values().iterator().next();
    }

    /**
     * Returns the controller so that a test can unbind later. Each call adds another listener,
     * logging into heard, to the shared component manager.
     */
    private ServiceController<VrCoreListenerService> enterVr() {
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        app.componentManager.addListener(new ComponentName("test", "Listener"), new ServiceConnectionListener() {
            @Override
            public void onBound() {
                heard.add("bound");
            }

            @Override
            public void onComponentChanged(ComponentName componentName) {
                heard.add("component " + componentName);
            }

            @Override
            public void onUnbound() {
                heard.add("unbound");
            }
        }, false);
        ServiceController<VrCoreListenerService> controller =
                Robolectric.buildService(VrCoreListenerService.class).create().bind();
        // Announcing the VR activity after the bind is what gives the manager its component, as
        // the order in heard shows.
        controller.get().onCurrentVrActivityChanged(VR_ACTIVITY);
        return controller;
    }

    @Test
    public void vrActivityTurnsVrOnWithZenRuleAndUnbindTurnsItOff() {
        VrCoreZenConditionProvider provider =
                Robolectric.buildService(VrCoreZenConditionProvider.class).create().get();
        // The provider is connected and subscribed before VR starts, so the rule created on entry
        // can take the subscribed id, path included.
        provider.onConnected();
        // The system subscribes with the rule's condition id; it may carry a path.
        Uri subscribed = ApiUtils.toConditionId("com.google.vr.vrcore").buildUpon().path("vr").build();
        provider.onSubscribe(subscribed);
        ServiceController<VrCoreListenerService> controller = enterVr();

        assertTrue(app.componentManager.isBound());
        assertEquals(VR_ACTIVITY, app.componentManager.getComponent());
        assertEquals(List.of("bound", "component " + VR_ACTIVITY), heard);
        AutomaticZenRule rule = onlyZenRule();
        assertEquals(VrCoreZenConditionProvider.COMPONENT, rule.getOwner());
        // Entering VR points the rule at the subscription.
        assertEquals(subscribed, rule.getConditionId());

        // Unbinding runs the steps in reverse: the component goes to null before the unbound
        // callback, and the zen rule is removed.
        controller.unbind();
        assertFalse(app.componentManager.isBound());
        assertEquals(List.of("bound", "component " + VR_ACTIVITY, "component null", "unbound"), heard);
        assertTrue(notifications.getAutomaticZenRules().isEmpty());
    }

    @Test
    public void zenFilterFollowsTheStoredSetting() {
        // With no stored setting, the rule filters to priority interruptions.
        enterVr();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, onlyZenRule().getInterruptionFilter());

        // The setting is read when VR is entered, so after storing false one session must end and
        // a new one start before the rule shows the alarms-only filter.
        app.getSharedPreferences("VrCoreSettings", 0).edit().putBoolean("dnd_in_vr", false).commit();
        // Ending a session removes the zen rule, so the next enterVr adds a fresh rule built from
        // the new setting. onlyZenRule then confirms that no second rule was left behind.
        enterVr().unbind();
        enterVr();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, onlyZenRule().getInterruptionFilter());
    }

    /**
     * Advances the main looper's clock by the given seconds, running any poll posted within that
     * span.
     */
    private void pollAfter(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void thermalWarningIsPostedNearTheVrLimitAndNotAgainWithinItsInterval() {
        // The stub answers TEMPERATURE_CURRENT with the test's current value and every other
        // source with 40, so only current changes between polls.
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
        // Stands for the system answering the VR listener: the hardware properties service is there.
        app.componentManager.setResolver(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Only the hardware properties lookup is redirected; every other service name
                // falls through to the app.
                return Context.HARDWARE_PROPERTIES_SERVICE.equals(name) ? hardware : super.getSystemService(name);
            }
        });
        ServiceController<VrCoreListenerService> controller = enterVr();
        // The first poll runs at once, and at 38.5 it posts no warning under id 3.
        pollAfter(0);
        assertNull(shadowOf(notifications).getNotification(3));

        // At 39.5, half a degree under the 40 that the stub reports for the other sources, the
        // next poll posts the warning.
        current = 39.5f;
        pollAfter(10);
        assertNotNull(shadowOf(notifications).getNotification(3));
        // After the cancel, the warning is still absent 10 s later but is posted again after 20
        // more seconds. So a repost waits out an interval longer than one 10 s step.
        notifications.cancel(3);
        pollAfter(10);
        assertNull(shadowOf(notifications).getNotification(3));
        pollAfter(20);
        assertNotNull(shadowOf(notifications).getNotification(3));

        // Ending VR also removes a warning that is still showing.
        controller.unbind();
        assertNull(shadowOf(notifications).getNotification(3));
    }
}
