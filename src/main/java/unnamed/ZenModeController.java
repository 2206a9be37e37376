/*
 * Manages automatic Do Not Disturb rules owned by VrCoreZenConditionProvider.COMPONENT and logs
 * permission states when constructed. addZenRule first removes every existing rule with that
 * owner, then adds one enabled rule whose interruption filter depends on the daydream mode
 * setting. Each call swallows a SecurityException from the notification manager, so a denied call
 * is skipped without error.
 */
package unnamed;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.net.Uri;

import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.common.VrCoreZenConditionProvider;

import java.util.Map;
import java.util.Set;

public final class ZenModeController {
    public final VrCoreApplication application;
    private final NotificationManager notificationManager;
    public final SettingsStore settings;
    private final PackageLogClient metrics;

    public ZenModeController(VrCoreApplication application) {
        this.application = application;
        this.metrics = application.preferenceManager;
        application.getSystemService("audio");
        this.notificationManager = (NotificationManager) application.getSystemService("notification");
        this.settings = new SettingsStore(application);
        logPermissionStates();
    }

    /**
     * For the camera, read-storage and write-storage permissions, logs event 7204 when
     * checkSelfPermission returns -1 and 7203 otherwise. Each event is tagged with the
     * permission's number: 2, 3 or 4.
     */
    private final void logPermissionStates() {
        Map integerKeyMap = new IntegerKeyMap();
        integerKeyMap.put("android.permission.CAMERA", 2);
        integerKeyMap.put("android.permission.READ_EXTERNAL_STORAGE", 3);
        integerKeyMap.put("android.permission.WRITE_EXTERNAL_STORAGE", 4);
        for (String str : (Set<String>) integerKeyMap.keySet()) {
            ControllerEvent controllerEvent = new ControllerEvent();
            controllerEvent.controllerInfo = new ControllerInfo();
            controllerEvent.controllerInfo.permission = (Integer) integerKeyMap.get(str);
            if (this.application.checkSelfPermission(str) == -1) {
                this.metrics.logEvent(7204, controllerEvent);
            } else {
                this.metrics.logEvent(7203, controllerEvent);
            }
        }
    }

    public final void addZenRule() {
        removeZenRules();
        String string = this.application.getResources().getString(DimenRes.zen_rule_name);
        ComponentName componentName = VrCoreZenConditionProvider.COMPONENT;
        Uri i = ApiUtils.toConditionId("com.google.vr.vrcore");
        // The interruption filter is 2 when the daydream mode setting is on and 4 otherwise; the
        // final true creates the rule enabled.
        final AutomaticZenRule automaticZenRule = new AutomaticZenRule(string, componentName, i, this.settings.isDaydreamModeSettingOn() ? 2 : 4, true);
        try {
            this.notificationManager.addAutomaticZenRule(automaticZenRule);
        } catch (SecurityException e) {
        }
    }

    public final void removeZenRules() {
        // Stays null when reading the rules throws SecurityException, and then no rule is removed.
        Map rules = null;
        try {
            rules = this.notificationManager.getAutomaticZenRules();
        } catch (SecurityException e) {
        }
        if (rules != null) {
            for (Map.Entry entry : (Set<Map.Entry>) rules.entrySet()) {
                // Only rules owned by VrCoreZenConditionProvider.COMPONENT are removed, and one
                // failed removal does not stop the rest.
                if (((AutomaticZenRule) entry.getValue()).getOwner().equals(VrCoreZenConditionProvider.COMPONENT)) {
                    try {
                        this.notificationManager.removeAutomaticZenRule((String) entry.getKey());
                    } catch (SecurityException e2) {
                    }
                }
            }
        }
    }
}
