package com.google.vr.vrcore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import com.google.vr.vrcore.application.VrCoreApplication;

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
    private final List<String> heard = new ArrayList<>();

    private AutomaticZenRule onlyZenRule() {
        Map<String, AutomaticZenRule> rules = notifications.getAutomaticZenRules();
        assertEquals(1, rules.size());
        return rules.values().iterator().next();
    }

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
        controller.get().onCurrentVrActivityChanged(VR_ACTIVITY);
        return controller;
    }

    @Test
    public void vrActivityTurnsVrOnWithZenRuleAndUnbindTurnsItOff() {
        VrCoreZenConditionProvider provider =
                Robolectric.buildService(VrCoreZenConditionProvider.class).create().get();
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

        controller.unbind();
        assertFalse(app.componentManager.isBound());
        assertEquals(List.of("bound", "component " + VR_ACTIVITY, "component null", "unbound"), heard);
        assertTrue(notifications.getAutomaticZenRules().isEmpty());
    }

    @Test
    public void zenFilterFollowsTheStoredSetting() {
        enterVr();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, onlyZenRule().getInterruptionFilter());

        app.getSharedPreferences("VrCoreSettings", 0).edit().putBoolean("dnd_in_vr", false).commit();
        enterVr().unbind();
        enterVr();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, onlyZenRule().getInterruptionFilter());
    }
}
