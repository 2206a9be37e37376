/*
 * Builds NDEF messages shaped like a viewer's NFC tag and delivers them to ViewerDetectionActivity
 * on a phone with the VR-mode feature. Each scan first checks that the package manager resolves
 * the intent to that activity, then that the activity is finishing as soon as it is created. A tag
 * with a known viewer id stores that viewer's params and starts the VR home app's headset intent.
 * Malformed tags and an unknown id store nothing and log events to a LocalPlayServices object
 * bound for the logging APIs. The local Logged message decodes those events to read each one's
 * controller value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.google.android.gms.LocalPlayServices;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.nfc.ViewerDetectionActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A viewer's NFC tag through ViewerDetectionActivity, on a Daydream-ready phone. */
@RunWith(RobolectricTestRunner.class)
public class ViewerDetectionActivityTest {
    /**
     * Every record carries this MIME type, which the intent filter matches on.
     */
    private static final String TYPE = "application/vnd.com.google.vr.vrcore.viewer";
    /**
     * Four-byte payload used for the first record and, in every tag, the second.
     */
    private static final byte[] INT = {0, 0, 0, 1};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void daydreamPhone() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
    }

    /** The tag's layout: two ints, the viewer id (field 1 of a proto), the app's package. */
    private static NdefMessage tag(byte[] first, byte[] viewerProto) {
        // createApplicationRecord adds an Android Application Record naming the package as the
        // fourth record.
        return new NdefMessage(NdefRecord.createMime(TYPE, first), NdefRecord.createMime(TYPE, INT),
                NdefRecord.createMime(TYPE, viewerProto), NdefRecord.createApplicationRecord("com.google.vr.vrcore"));
    }

    private void scan(NdefMessage message) {
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType(TYPE)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {message});
        // The system dispatches the tag by its first record's type through the manifest's filter.
        assertEquals(ViewerDetectionActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The activity handles the tag inside onCreate and is already finishing when create
        // returns.
        assertTrue(Robolectric.buildActivity(ViewerDetectionActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void knownViewerIsStoredAndVrHomeStarted() {
        PackageInfo home = new PackageInfo();
        home.packageName = "com.google.android.vr.home";
        // Installed so the INSERTED_INTO_HEADSET intent can be addressed to this package and
        // checked.
        shadowOf(app.getPackageManager()).installPackage(home);

        // The bytes 8, 3 are protobuf field 1 as a varint of 3 (tag byte 8 is field 1 with wire
        // type 0), the id of a viewer whose params have the model Daydream View.
        scan(tag(INT, new byte[] {8, 3}));

        assertEquals("Daydream View", new SettingsStore(app).deviceParamsStore.readDeviceParams().getModel());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.vr.vrcore.INSERTED_INTO_HEADSET", started.getAction());
        assertEquals("com.google.android.vr.home", started.getPackage());
    }

    /** Field 6 of a logged event: the app's own event. */
    static final class Logged extends MessageNano {
        /**
         * Filled by mergeFrom when field 6 is present; otherwise it keeps its defaults and
         * controllerInfo stays null.
         */
        final ControllerEvent event = new ControllerEvent();

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // readTag returns 0 at the end of input, which ends the loop.
            for (int tag; (tag = input.readTag()) != 0; ) {
                // 50 is field 6 with wire type 2 (6 << 3 | 2), a length-delimited nested message.
                if (tag == 50) {
                    input.readMessage(event);
                } else {
                    // Any other field is skipped, so only the nested event is kept.
                    WireFormatNano.parseUnknownField(input, tag);
                }
            }
            return this;
        }
    }

    @Test
    public void badTagsAndUnknownViewerStoreNothing() throws Exception {
        LocalPlayServices services = new LocalPlayServices();
        services.optedIn = true;
        for (Api api : new Api[] {LoggingApi.API, ClearcutLogging.API}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(api.action).setPackage("com.google.android.gms"),
                    new ComponentName("com.google.android.gms", "PlayServices"), services);
        }
        PackageLogClient logger = new PackageLogClient(app);
        // Installed on the application so the events the activity logs go through this client to
        // services.
        VrCoreApplication.fromApplication(app).preferenceManager = logger;
        // Waits until the client has read the opt-in, since events logged before that do not reach
        // the service.
        for (int i = 0; i < 200 && !logger.optedIn; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        NdefMessage valid = tag(INT, new byte[] {8, 3});
        // The four bad cases are: the valid tag without its application record, an empty first
        // record, a proto cut off after its tag byte, and a well-formed id 9.
        scan(new NdefMessage(valid.getRecords()[0], valid.getRecords()[1], valid.getRecords()[2]));
        scan(tag(new byte[0], new byte[] {8, 3}));
        scan(tag(INT, new byte[] {8}));
        scan(tag(INT, new byte[] {8, 9}));

        // None of the four scans leaves params in storage.
        assertNull(new SettingsStore(app).deviceParamsStore.readDeviceParams());
        // Empty payload 201, bad proto 202; the unknown id is scanned (7100) and VR setup is run.
        List<Integer> values = new ArrayList<>();
        // Waits for four logged events instead of a fixed time, because logging completes off the
        // main looper.
        for (int i = 0; i < 200 && services.loggedEvents.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (byte[] event : services.loggedEvents) {
            ControllerInfo info = MessageNano.mergeFrom(new Logged(), event).event.controllerInfo;
            // An event without nested controller info contributes null.
            values.add(info == null ? null : info.value);
        }
        // Codes and values are compared position by position, so the order in which events are
        // logged matters.
        assertEquals(List.of(7149, 7149, 7100, 7149), services.loggedEventCodes);
        assertEquals(java.util.Arrays.asList(201, 202, null, 203), values);
        assertEquals("com.google.vr.vrcore.ACTION_SETUP_CHECKS_ONLY", shadowOf(app).getNextStartedActivity().getAction());
    }
}
