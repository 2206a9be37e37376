/*
 * Reaches the settings provider only through a ContentResolver. Device parameters are written as a
 * serialized DeviceParams blob and the setup flag as a boolean under the "value" column, then both
 * are queried back. The calling package is set on the provider's shadow before each test, so
 * writes are accepted by default. One test switches the caller to check that another package's
 * writes change nothing.
 */
package com.google.vr.vrcore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.protobuf.nano.MessageNano;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** Other apps' view of the provider: the manifest's authority through a ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class VrSettingsProviderTest {
    private static final Uri DEVICE_PARAMS = Uri.parse("content://com.google.vr.vrcore.settings/device_params");
    private static final Uri SETUP = Uri.parse("content://com.google.vr.vrcore.settings/daydream_setup");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** The provider sees calls as coming from this package unless a test says otherwise. */
    private void callFrom(String packageName) {
        // The provider is looked up by the device-params URI, but it serves the whole authority,
        // so the calling package set here also holds for SETUP.
        shadowOf(ShadowContentResolver.getProvider(DEVICE_PARAMS)).setCallingPackage(packageName);
    }

    private static ContentValues value(Object value) {
        ContentValues values = new ContentValues();
        // A byte array is stored as a blob, and any other value is cast to Boolean, so passing
        // something else throws ClassCastException.
        if (value instanceof byte[]) {
            values.put("value", (byte[]) value);
        } else {
            values.put("value", (Boolean) value);
        }
        return values;
    }

    private static byte[] params(String model) {
        return MessageNano.toByteArray(new DeviceParams().setModel(model));
    }

    /** The single "value" of a query's row, as the type asked for. */
    private Object query(Uri uri, boolean asInt) {
        // The cursor is closed by try-with-resources. moveToFirst is not checked, and a null
        // cursor, which an unknown path returns, would throw here.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            return asInt ? (Object) cursor.getInt(0) : cursor.getBlob(0);
        }
    }

    private String model() throws Exception {
        byte[] bytes = (byte[]) query(DEVICE_PARAMS, false);
        // A null blob, as after a delete, reads as no model rather than as an empty message.
        return bytes == null ? null : MessageNano.mergeFrom(new DeviceParams(), bytes).getModel();
    }

    @Before
    public void setUp() {
        callFrom("com.google.vr.vrcore");
    }

    @Test
    public void deviceParamsAndSetupFlagAreStoredAndQueriedBack() throws Exception {
        // Each accepted write reports one row changed, and after the delete the blob is gone.
        assertEquals(1, resolver.update(DEVICE_PARAMS, value(params("Test viewer")), null, null));
        assertEquals("Test viewer", model());
        assertEquals(1, resolver.delete(DEVICE_PARAMS, null, null));
        assertNull(model());

        // The setup flag reads 0 before any write and 1 after writing true.
        assertEquals(0, query(SETUP, true));
        assertEquals(1, resolver.update(SETUP, value(true), null, null));
        assertEquals(1, query(SETUP, true));
    }

    @Test
    public void writeFromARefusedCallerChangesNothing() throws Exception {
        resolver.update(DEVICE_PARAMS, value(params("Own viewer")), null, null);
        // The "com.google." prefix alone is not enough: the package must also be signed like this one.
        callFrom("com.google.other");
        // Each refused write reports zero rows, and the values written from this package stay as
        // they were.
        assertEquals(0, resolver.update(DEVICE_PARAMS, value(params("Other viewer")), null, null));
        assertEquals(0, resolver.delete(DEVICE_PARAMS, null, null));
        assertEquals(0, resolver.update(SETUP, value(true), null, null));
        assertEquals("Own viewer", model());
        assertEquals(0, query(SETUP, true));
    }

    @Test
    public void queryOfAnUnknownPathAnswersNull() {
        assertNull(resolver.query(Uri.parse("content://com.google.vr.vrcore.settings/unknown"), null, null, null, null));
    }
}
