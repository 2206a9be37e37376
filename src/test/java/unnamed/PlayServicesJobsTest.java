/*
 * Drives the app's remote-config, flag-update and event-logging clients against one
 * LocalPlayServices object, which is registered for each listed API's bind intent in the
 * com.google.android.gms package. Each test first sets the fields on services that the clients
 * read (config bundle, configurations, opt-in), then builds the client or sends the broadcast and
 * lets the main looper run. It then checks what the service recorded (committed snapshots, logged
 * event codes) and what was written to SharedPreferences. Work that crosses threads is awaited
 * with runUntil, which polls for about two seconds instead of idling once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.LocalPlayServices;
import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.Configurations;
import com.google.android.gms.phenotype.Flag;
import com.google.vr.vrcore.experiments.PhenotypeIntentService;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote config, experiments and analytics through the app's own clients, with Play services replaced. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One object serves all four API bindings, so it sees every call the clients make; JUnit
     * builds a fresh test instance per test, so recorded events never carry over between tests.
     */
    private final LocalPlayServices services = new LocalPlayServices();

    @Before
    public void bindReplacement() {
        // Registers the same service object for each API's action and package, so a client's
        // bindService for that intent connects in-process to services.
        for (Api api : new Api[] {ConfigApis.API, PhenotypeApiConstants.API, LoggingApi.API, ClearcutLogging.API}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(api.action).setPackage("com.google.android.gms"),
                    new ComponentName("com.google.android.gms", "PlayServices"), services);
        }
    }

    /** Runs the main looper until done holds, for at most 2 s (other threads take part). */
    private static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of an idle plus a 10 ms sleep give the roughly 2 s bound; the condition is
        // checked before each round, so one that already holds returns without idling.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Rechecked after the loop so the caller learns whether the condition held at the timeout,
        // not merely that the loop stopped.
        return done.getAsBoolean();
    }

    private static boolean flag(GConfig config, String name) {
        // A name missing from configFlags gives null and so a NullPointerException, and a
        // non-Boolean value a ClassCastException; either one fails the test.
        return (Boolean) ((ConfigFlag) config.configFlags.get(name)).get();
    }

    @Test
    public void fetchedValueReachesFlagAndFailedFetchKeepsDefault() throws Exception {
        // A null config makes the fetch fail, so the flag has to keep its built-in default, which
        // is expected to be true.
        services.config = null;
        GConfig failed = new GConfig(app);
        // A single idle drains what the constructor posted to the main looper before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flag(failed, "thermal_warning_enabled"));

        Bundle values = new Bundle();
        values.putString("thermal_warning_enabled", "false");
        // The fetched values sit in a nested bundle under a namespace key, and each value is a
        // string, so "false" has to be turned into the Boolean the flag returns.
        services.config = new Bundle();
        services.config.putBundle("configns:p4", values);
        GConfig config = new GConfig(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, flag(config, "thermal_warning_enabled"));
        // The fetched value is also saved under the flag name with a gConfigFlags: prefix; reading
        // with a default of true proves the key was written.
        assertEquals(false, app.getSharedPreferences("VrCoreSettings", 0).getBoolean("gConfigFlags:thermal_warning_enabled", true));
    }

    @Test
    public void updateBroadcastCommitsFlagsIntoVrCoreFlags() throws Exception {
        // One configuration holding a boolean and a long flag; the token "snapshot" is what the
        // commit step must report back.
        services.configurations = new Configurations("snapshot", "server", new Configuration[] {
                new Configuration(new Flag[] {new Flag("is_placeholder_feature_enabled", true), new Flag("level", 3L)},
                        new String[0])}, false);
        // Cleared so that getNextStartedService returns the service this broadcast starts, not one
        // started earlier.
        shadowOf(app).clearStartedServices();
        // The broadcast's receiver does not apply the flags itself; it starts
        // PhenotypeIntentService, as the next lines check.
        app.sendBroadcast(new Intent("com.google.android.gms.phenotype.UPDATE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PhenotypeIntentService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run started services on its own, so the captured intent is handed
        // to a built service; startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(PhenotypeIntentService.class, started).create().startCommand(0, 1);
        // The commit happens off the main looper, so the test polls until the service records it.
        assertTrue(runUntil(() -> !services.committedSnapshots.isEmpty()));
        SharedPreferences flags = app.getSharedPreferences("VrCoreFlags", 0);
        assertTrue(flags.getBoolean("is_placeholder_feature_enabled", false));
        assertEquals(3L, flags.getLong("level", 0));
        assertEquals("snapshot", flags.getString("__phenotype_snapshot_token", null));
        // Exactly one commit, carrying the same token that was stored beside the flags.
        assertEquals(Collections.singletonList("snapshot"), services.committedSnapshots);
    }

    @Test
    public void eventAfterOptInReachesLoggingService() throws Exception {
        // The client has to learn the opt-in state before it logs, and logger.optedIn is set
        // asynchronously, hence the wait.
        services.optedIn = true;
        PackageLogClient logger = new PackageLogClient(app);
        assertTrue(runUntil(() -> logger.optedIn));
        logger.logEvent(7000);
        assertTrue(runUntil(() -> !services.loggedEventCodes.isEmpty()));
        assertEquals(Arrays.asList(7000), services.loggedEventCodes);
    }

    @Test
    public void noEventLeavesBeforeOptIn() throws Exception {
        // With opt-in false, neither the event logged before the looper ran nor the one logged
        // after it may reach the service.
        services.optedIn = false;
        PackageLogClient logger = new PackageLogClient(app);
        logger.logEvent(7000);
        shadowOf(Looper.getMainLooper()).idle();
        logger.logEvent(7002);
        // A condition that is always false spends the full ~2 s, giving any late delivery time to
        // show up before the empty check.
        runUntil(() -> false);
        assertTrue(services.loggedEventCodes.isEmpty());
    }
}
