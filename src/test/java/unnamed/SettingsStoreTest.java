/*
 * Exercises SettingsStore: storing viewer device params and user prefs in its SharedPreferences,
 * and reporting developer-setting changes to a listener. Params written without storage permission
 * stay readable from prefs and are marked pending. The first read after WRITE_EXTERNAL_STORAGE is
 * granted clears that mark, and the same params then come out of LegacyVrParamsProvider.
 * Unparseable stored values are checked to give null or an exception, and a registered listener is
 * checked to receive the emulator's Bluetooth address.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.protobuf.nano.MessageNano;
import com.google.vr.cardboard.LegacyVrParamsProvider;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the Robolectric application, whose prefs start empty in each test.
     */
    private final SettingsStore store = new SettingsStore(app);

    @Test
    public void deviceParamsAreWrittenAndReadBackAndCopiedOnceStorageIsAllowed() {
        DeviceParams params = DaydreamDeviceParams.DAYDREAM_DEVICE_PARAMS;
        // Without storage permission the write still returns true but leaves the pending flag set.
        assertTrue(store.writeDeviceParams(params));
        String pendingKey = app.getString(StringRes.pendingWriteKey);
        assertTrue(store.prefs.getBoolean(pendingKey, false));

        // A second SettingsStore does the read, which shows the params come from storage and not
        // from the writer's memory.
        DeviceParams read = new SettingsStore(app).deviceParamsStore.readDeviceParams();
        assertEquals("Daydream View", read.getModel());
        assertArrayEquals(MessageNano.toByteArray(params), MessageNano.toByteArray(read));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This read, the first after the permission is granted, is the one that copies the params
        // out and clears the pending flag.
        store.deviceParamsStore.readDeviceParams();
        assertFalse(store.prefs.getBoolean(pendingKey, false));
        assertArrayEquals(MessageNano.toByteArray(params),
                MessageNano.toByteArray(new LegacyVrParamsProvider().readDeviceParams()));
    }

    @Test
    public void storedValuesThatCannotBeParsed() {
        store.prefs.edit().putString(app.getString(StringRes.viewerKey), "not params!")
                .putString(app.getString(StringRes.handednessKey), "left").commit();
        // A viewer value that is not encoded params reads as null, while a non-numeric handedness
        // throws NumberFormatException out of readUserPrefs instead of falling back.
        assertNull(store.deviceParamsStore.readDeviceParams());
        assertThrows(NumberFormatException.class, () -> store.deviceParamsStore.readUserPrefs());
    }

    @Test
    public void emulatorChosenInDeveloperSettingsReachesTheListener() {
        List<String> addresses = new ArrayList<>();
        SettingsChangeListener listener = new SettingsChangeListener(store, addresses::add);
        // Registration is posted to the main handler, so the looper must idle before a change can
        // be observed.
        store.mainHandler.post(new SettingsListenerRegistrar(store, listener));
        ShadowLooper.idleMainLooper();
        store.prefs.edit().putString(app.getString(StringRes.bluetoothDeviceKey), "00:11:22:33:44:55")
                .commit();
        ShadowLooper.idleMainLooper();
        // The listener is called once at registration with no address (null) and once more after
        // the change, which gives two entries.
        assertEquals("[null, 00:11:22:33:44:55]", addresses.toString());
        assertEquals("00:11:22:33:44:55", store.getEmulatorAddress());
    }
}
