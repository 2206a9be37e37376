/*
 * Checks the application object that Robolectric creates for each test. The first test checks that
 * its managers exist, and that its config flags keep their built-in values while the Play services
 * bind goes unanswered. The second test checks that the OTA service slot accepts one service and
 * one clear. The third test checks that maintenance locks tell listeners only when the first lock
 * is taken and when the last is released. The tests read and set the app's fields directly, so
 * those fields must stay visible to this package.
 */
package com.google.vr.vrcore.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BinderCallback;
import unnamed.ConfigFlag;
import unnamed.MaintenanceLock;
import unnamed.MaintenanceLockManager;

@RunWith(RobolectricTestRunner.class)
public class VrCoreApplicationTest {

    @Test
    public void onCreateBuildsManagersAndConfigKeepsDefaultsWithoutPlayServices() {
        VrCoreApplication app = (VrCoreApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.preferenceManager);
        assertNotNull(app.componentManager);
        assertNotNull(app.packageMonitor);
        assertNotNull(app.otaController);
        // Unlike the managers checked above, this one is still null after onCreate in this
        // environment.
        assertNull(app.daydreamManager);
        // The config client asks Play services for its service; nothing answers here.
        Intent bind = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.gms", bind.getPackage());
        // Idling the main looper lets the config load give up with no reply, so the flags below
        // show their built-in values. The 10000 ms sleep is the same 10 s that the OTA test waits
        // after a reboot.
        shadowOf(Looper.getMainLooper()).idle();
        ConfigFlag flag = (ConfigFlag) app.getVrCoreComponents().configFlags
                .get("controller_ota_post_reboot_sleep_millis");
        assertEquals(10000L, flag.get());
        assertTrue(app.getVrCoreComponents().isDdrCheckEnabled());
    }

    @Test
    public void setOtaServiceRefusesSecondServiceAndSecondClear() {
        VrCoreApplication app = (VrCoreApplication) RuntimeEnvironment.getApplication();
        List<BinderCallback> told = new ArrayList<>();
        // The listener records every value it is given, so the list's size counts the changes that
        // the slot accepted.
        app.otaServiceListener = told::add;
        BinderCallback first = new BinderCallback() {};
        app.setOtaService(first);
        // A second service is ignored while one is already set: the slot keeps first, and the
        // listener is not told.
        app.setOtaService(new BinderCallback() {});
        assertSame(first, app.otaService);
        app.setOtaService(null);
        // Clearing an already empty slot is also ignored, so two sets and two clears give exactly
        // two notices, first and then null.
        app.setOtaService(null);
        assertNull(app.otaService);
        assertEquals(2, told.size());
        assertSame(first, told.get(0));
        assertNull(told.get(1));
    }

    @Test
    public void maintenanceListenersHearFirstLockAndLastRelease() {
        MaintenanceLockManager manager = new MaintenanceLockManager();
        List<Boolean> told = new ArrayList<>();
        // The listener receives true when locks become held and false when none remain.
        manager.lockListeners.add((unnamed.MaintenanceListener) told::add);
        MaintenanceLock first = manager.acquireLock("a");
        MaintenanceLock second = manager.acquireLock("b");
        // Releasing first while second is still held leaves one lock, so no notice follows. Only
        // releasing second brings the count to zero and sends false.
        first.release();
        assertEquals(1, told.size());
        second.release();
        assertEquals(2, told.size());
        assertTrue(told.get(0));
        assertFalse(told.get(1));
    }
}
