/*
 * Binds ControllerService as a VR app would, calling it through ServiceStubBase.Proxy over the
 * binder from onBind. setUp swaps the app's session controller for a dynamic proxy that logs each
 * method name into sessionCalls. connectController walks the whole path: bond and saved identity,
 * a 5 s wait past the first error, an active VR component, listener registration, then a GATT
 * connection once the driver has made one. Work hops between the service's work looper and the
 * main looper, so waitFor pumps both and sleeps between rounds. TestListener records states,
 * decoded updates and recenters, and its recording callbacks throw DeadObjectException once it is
 * marked dead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import com.google.protobuf.nano.MessageNano;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.controller.ControllerService;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;

/** A VR app binds ControllerService and gets a controller simulated by the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class ControllerServiceTest {
    /**
     * Controller address, and also the identity connectController saves.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Package reported for this process's uid and used for the VR component, so the registering
     * caller and the active component match.
     */
    private static final String VR_PACKAGE = "com.example.vrapp";
    /**
     * Stored under the Bluetooth device preference key in the emulator test, which moves the
     * service onto its emulator client.
     */
    private static final String PHONE_MAC = "AA:BB:CC:DD:EE:02";

    private VrCoreApplication app;
    private BluetoothDevice device;
    private ServiceController<ControllerService> serviceController;
    private ControllerService service;
    private ControllerServiceApi api;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic report;
    /**
     * Copy-on-write so the test thread can read while service threads append.
     */
    private final List<String> sessionCalls = new CopyOnWriteArrayList<>();
    private final TestListener listener = new TestListener();

    @Before
    public void setUp() throws Exception {
        app = (VrCoreApplication) RuntimeEnvironment.getApplication();
        // Every call is logged by name; methods returning boolean get false and all others get
        // null.
        app.daydreamManager = (VrSessionController) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {VrSessionController.class},
                (proxy, method, args) -> {
                    sessionCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        // Binder calls in the test carry this process's uid, so the caller resolves to VR_PACKAGE.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), VR_PACKAGE);

        // Only create() runs; binding goes through onBind directly instead of a ServiceConnection.
        serviceController = Robolectric.buildService(ControllerService.class).create();
        service = serviceController.get();
        IBinder binder = service.onBind(new Intent("com.google.vr.vrcore.controller.BIND"));
        // Wrapping the binder in the proxy sends each call through transact, as a remote client
        // would.
        api = new ServiceStubBase.Proxy(binder);
    }

    @After
    public void tearDown() {
        // Runs onDestroy so the next test starts with a new service.
        serviceController.destroy();
    }

    /**
     * Polls up to 2000 rounds of 10 ms, about 20 s. Each round drains the work looper, then the
     * main looper. The final assert fails the test if the condition never held.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(service.workHandler.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A controller is paired, the VR app's component becomes active in VR mode, the app registers, the controller connects. */
    private void connectController() throws Exception {
        // Bond and identity are set before the 5 s wait, so the retry that follows finds them.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setBondedDevices(Collections.singleton(device));
        new SettingsStore(app).saveIdentity(MAC, "Paprika");
        // Bound without a controller, the service retries 5 s after the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        app.componentManager.setComponent(new ComponentName(VR_PACKAGE, VR_PACKAGE + ".VrActivity"));
        assertTrue(api.registerListener(0, "app", listener));
        // Waits until the service's driver has created a GATT client for the device.
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        // The driver holds the GATT once its connect task has returned.
        shadowOf(service.workHandler.getLooper()).idle();
        gatt = shadowOf(device).getBluetoothGatts().get(0);

        // Services go in before the connection change so discovery finds them; the report
        // characteristic is kept for notifyReport.
        report = FakeControllerPeripheral.addServices(gatt, new byte[0]);

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitFor(() -> listener.states.contains(3));
    }

    /** Sends one 19-byte report: zero motion and touch, with the given button bits in the low bits of the last byte. */
    private void notifyReport(int buttonBits) {
        byte[] value = new byte[19];
        // For example, buttonBits 2 sets byte 18 to 0x02 and leaves the other 18 bytes zero.
        value[18] = (byte) buttonBits;
        report.setValue(value);
        // Invokes the driver's GATT callback directly on the test thread, as the stack would for a
        // notification.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, report);
    }

    @Test
    public void boundAppReceivesConnectedStateAndDecodedUpdates() throws Exception {
        connectController();

        // The firmware text read during connect reaches the OTA controller's stored info.
        assertEquals("firmware", app.otaController.controllerInfo.firmwareVersion);

        // Value 1 decodes as button 1 down, and zero motion yields the orientation (0, 0, 0, 1).
        notifyReport(1);
        assertEquals(1, listener.updates.size());
        assertEquals("1 down, orientation (0.0, 0.0, 0.0, 1.0)", listener.updates.get(0));
    }

    @Test
    public void disposedManagerStaysDownWhenTheDriverReportsALostLink() throws Exception {
        connectController();
        ControllerManager manager = service.controllerManager;
        // Both calls run on the work thread in this order: disconnect first, then a late lost-link
        // report that must not bring the manager back.
        service.workHandler.post(() -> {
            manager.disconnect();
            manager.onConnectionLost();
        });
        // Gives any scheduled reconnect 10 s to run; a reconnect would add a second GATT, which
        // the size check rules out.
        shadowOf(service.workHandler.getLooper()).idleFor(Duration.ofSeconds(10));

        // The manager keeps state 3, while the last state the listener was sent is 0.
        assertEquals(3, manager.state);
        assertEquals(0, (int) listener.states.get(listener.states.size() - 1));
        assertEquals(1, shadowOf(device).getBluetoothGatts().size());
    }

    @Test
    public void listenerIsRefusedForAnotherControllerIndex() throws Exception {
        // Index 1 is refused and nothing is stored for it.
        assertFalse(api.registerListener(1, "app", listener));
        assertTrue(service.listeners.isEmpty());
    }

    @Test
    public void deadListenerIsDropped() throws Exception {
        // Marked dead before registering, so the first recording callback it gets throws.
        listener.dead = true;
        assertTrue(api.registerListener(0, "app", listener));
        waitFor(() -> service.listeners.size() == 1);
        // Activating the VR component leads to a callback on the listener; its DeadObjectException
        // makes the service drop the entry.
        app.componentManager.setComponent(new ComponentName(VR_PACKAGE, VR_PACKAGE + ".VrActivity"));
        waitFor(() -> service.listeners.isEmpty());
    }

    @Test
    public void listenerOfAUidWithoutPackagesStaysOff() throws Exception {
        // The app that registered has since been uninstalled: its uid owns no package.
        ShadowBinder.setCallingUid(Process.myUid() + 1);
        // Registration still succeeds for the foreign uid; only enabling is withheld.
        assertTrue(api.registerListener(0, "app", listener));
        waitFor(() -> service.listeners.size() == 1);
        app.componentManager.setComponent(new ComponentName(VR_PACKAGE, VR_PACKAGE + ".VrActivity"));
        // Drains the work looper once so the component change is handled before the check.
        shadowOf(service.workHandler.getLooper()).idle();
        assertEquals(1, service.listeners.size());
        // The uid owns no package, so it cannot match the active VR component and its listener
        // stays disabled.
        assertFalse(service.listeners.values().iterator().next().enabled);
    }

    @Test
    public void homeButtonShortPressGoesHomeAndLongPressRecenters() throws Exception {
        connectController();

        // Press then release (2 then 0) with no time between counts as a short press and yields
        // one session start.
        notifyReport(2);
        notifyReport(0);
        assertEquals(Collections.singletonList("start"), startAndResumeCalls());

        notifyReport(2);
        // Value 2 held across 600 ms and then 200 ms more (800 ms in all) before release counts as
        // long: the session is resumed and one recenter is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        notifyReport(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        notifyReport(0);
        assertEquals(Arrays.asList("start", "resume"), startAndResumeCalls());
        assertEquals(1, listener.recenters.size());
    }

    @Test
    public void emulatorOnAPairedPhoneTakesOverTheController() throws Exception {
        // No GATT controller is set up here, so state 3 can only come through the emulator path.
        app.componentManager.setComponent(new ComponentName(VR_PACKAGE, VR_PACKAGE + ".VrActivity"));
        assertTrue(api.registerListener(0, "app", listener));
        SettingsStore settings = new SettingsStore(app);
        // commit writes at once, so the key is stored before waitFor starts polling.
        settings.prefs.edit().putString(app.getString(StringRes.bluetoothDeviceKey), PHONE_MAC).commit();
        waitFor(() -> listener.states.contains(3));

        ImuSample sample = new ImuSample();
        sample.presenceBits = 31;
        // Only quatY is nonzero, and the update decodes it as (0.0, 1.0, 0.0, 0.0).
        sample.quatY = 1;
        byte[] packet = MessageNano.toByteArray(sample);
        // Bytes written here show up as input on the emulator client's socket.
        OutputStream emulator = shadowOf(service.controllerManager.emulatorClient.connection.socket).getInputStreamFeeder();
        // OutputStream.write(int) writes only the low 8 bits, so the length goes out as a single
        // byte ahead of the message.
        emulator.write(packet.length);
        emulator.write(packet);
        emulator.flush();
        waitFor(() -> !listener.updates.isEmpty());
        assertEquals("orientation (0.0, 1.0, 0.0, 0.0)", listener.updates.get(0));
    }

    private List<String> startAndResumeCalls() {
        // Copying and then calling retainAll keeps only start and resume, in call order, without
        // touching the shared log.
        List<String> calls = new ArrayList<>(sessionCalls);
        calls.retainAll(Arrays.asList("start", "resume"));
        return calls;
    }

    /** A VR app's listener at API 10; once dead, every call throws. */
    private static final class TestListener extends ControllerServiceListener.Stub {
        final List<Integer> states = new CopyOnWriteArrayList<>();
        final List<String> updates = new CopyOnWriteArrayList<>();
        final List<OrientationEvent> recenters = new CopyOnWriteArrayList<>();
        /**
         * Set on the test thread and read on service threads.
         */
        volatile boolean dead;

        private void checkAlive() throws RemoteException {
            if (dead) {
                throw new DeadObjectException();
            }
        }

        @Override
        public int getVersion() {
            // Reports listener API version 10 to the service.
            return 10;
        }

        @Override
        public ControllerOptions getOptions() {
            return null;
        }

        @Override
        public void onState(int controllerId, int state) throws RemoteException {
            checkAlive();
            states.add(state);
        }

        @Override
        public void onControllerUpdate(ControllerUpdate update) throws RemoteException {
            checkAlive();
            // Renders each button event as "<button> down, " or "<button> up, ", then the first
            // orientation, e.g. "1 down, orientation (0.0, 0.0, 0.0, 1.0)".
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < update.buttonEventCount; i++) {
                ButtonEvent event = update.getButtonEvent(i);
                text.append(event.button).append(event.down ? " down, " : " up, ");
            }
            // Reads orientation index 0 unconditionally, so every update this listener gets is
            // expected to carry one.
            OrientationEvent orientation = update.getOrientationEvent(0);
            text.append("orientation (").append(orientation.x).append(", ").append(orientation.y).append(", ")
                    .append(orientation.z).append(", ").append(orientation.w).append(")");
            updates.add(text.toString());
        }

        @Override
        public void onButton(ButtonEvent buttonState) {
        }

        @Override
        public void onButtonRelease(ButtonEvent buttonEvent) {
        }

        @Override
        public void onTouch(TouchpadEvent touchEvent) {
        }

        @Override
        public void onOrientation(OrientationEvent orientationEvent) {
        }

        @Override
        public void onGesture(TouchpadEvent gestureEvent) {
        }

        @Override
        public void onRecenter(OrientationEvent orientationEvent) throws RemoteException {
            checkAlive();
            recenters.add(orientationEvent);
        }
    }
}
