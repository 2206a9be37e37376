/*
 * Drives QrCodeScanner with synthetic NV21 camera frames that contain a rendered QR code, to check
 * how viewer params reach SettingsStore. Before each test, AsyncTask's default executor is
 * replaced with one that runs tasks on the calling thread, and a back-facing camera is registered.
 * Afterwards the executor is restored and any HTTP server is stopped. The scanner is entered from
 * the VR settings page and from the insertion flow's incompatible-app dialog. It is fed codes that
 * carry params directly, carry a short link resolved through a loopback redirect, or carry nothing
 * usable. Stored params, toasts, dialogs, returned results and the denied-permission dialog are
 * checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Base64;
import android.widget.TextView;

import boofcv.alg.fiducial.qrcode.QrCodeEncoder;
import boofcv.alg.fiducial.qrcode.QrCodeGeneratorImage;
import boofcv.struct.image.GrayU8;

import com.google.protobuf.nano.MessageNano;
import com.google.vr.libraries.qrcode.QrCodeScanner;
import com.google.vr.vrcore.daydream.DonPrepareActivity;
import com.google.vr.vrcore.settings.VrSettingsActivity;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewerQrScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The form the scanner reads from a link's p query value: the serialized proto in URL-safe
     * Base64 with no line wraps and no padding.
     */
    private final String params = Base64.encodeToString(MessageNano.toByteArray(new DeviceParams()
            .setVendor("Acme").setModel("Fold 2").setInterLensDistance(0.061f)),
            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    /**
     * Saved so restore can put AsyncTask's executor back; later tests in the same JVM would
     * otherwise also run tasks inline.
     */
    private final Object defaultExecutor = ReflectionHelpers.getStaticField(AsyncTask.class, "sDefaultExecutor");
    private HttpServer server;

    @Before
    public void camera() {
        // Background work runs in place, so each frame is handled when the call returns.
        ReflectionHelpers.setStaticField(AsyncTask.class, "sDefaultExecutor", (Executor) Runnable::run);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as the back camera so the scanner has one to open.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void restore() {
        // Restored before the server check so it runs even when no server was started.
        ReflectionHelpers.setStaticField(AsyncTask.class, "sDefaultExecutor", defaultExecutor);
        if (server != null) {
            // A delay of 0 stops the server at once and frees its port.
            server.stop(0);
        }
    }

    /** Starts the scanner and its preview, as the camera and the surface do on a device. */
    private QrCodeScanner scanner(Intent intent) {
        // setup takes the activity through to resumed, and the idle runs whatever those steps
        // posted.
        QrCodeScanner scanner = Robolectric.buildActivity(QrCodeScanner.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric has no real surface, so the texture callback is invoked by hand as a 480 by
        // 640 surface would invoke it.
        scanner.preview.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        shadowOf(Looper.getMainLooper()).idle();
        return scanner;
    }

    /** Hands the camera one NV21 frame that shows a QR code of the text, then waits for the result. */
    private static void show(QrCodeScanner scanner, String text) {
        Camera.Size size = scanner.preview.previewSize;
        // NV21 holds a full-size luma plane plus interleaved chroma at half that size, so 3/2
        // bytes per pixel; 640 by 480, for example, gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 255 makes the whole picture white around the code.
        Arrays.fill(frame, (byte) 255);
        // Chroma bytes of 128 carry no colour, so the frame is plain grey-scale.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // Module size 4 draws each QR module as a 4 by 4 pixel block; addAutomatic picks the
        // encoding mode for the text, and fixate completes the code.
        GrayU8 code = new QrCodeGeneratorImage(4).render(new QrCodeEncoder().addAutomatic(text).fixate()).getGray();
        for (int y = 0; y < code.height; y++) {
            for (int x = 0; x < code.width; x++) {
                // The code goes into the luma plane 20 pixels from the top-left, leaving a white
                // margin; the preview must be at least the code's size plus 20 in each direction,
                // or the index runs past the plane.
                frame[(y + 20) * size.width + x + 20] = (byte) code.get(x, y);
            }
        }
        // Delivers the frame through the camera's preview callback; with the inline executor the
        // decode runs within this call.
        shadowOf(scanner.preview.cameraHost.getCamera()).invokePreviewCallback(frame);
        // Advances the main looper's clock by two seconds so posted and delayed work, such as
        // toasts and finishing, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void viewerCodeScannedFromTheSettingsPageIsStoredAndItsNameShown() throws Exception {
        // The code is a short link, resolved by a server on this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The server listens on loopback with port 0, so the system picks a free port, which is
        // read back through getAddress to build the link; /v answers every request with a
        // redirect.
        server.createContext("/v", exchange -> {
            // The scanned link holds no params, so they can only come from the p value in this
            // Location header.
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/?p=" + params);
            // A length of -1 means the 302 has no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        // Camera and storage permissions are granted up front so the scan is not held up by
        // permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
        VrSettingsActivity settings = Robolectric.setupActivity(VrSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Preference viewer = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content)).findPreference(app.getString(StringRes.viewerKey));
        // Clicking the viewer preference is what starts the scanner for a result.
        viewer.getOnPreferenceClickListener().onPreferenceClick(viewer);
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.google.intent.action.vr.mono.SCAN_VIEWER_QR_CODE", started.intent.getAction());

        QrCodeScanner scanner = scanner(started.intent);
        show(scanner, "http://127.0.0.1:" + server.getAddress().getPort() + "/v");

        // The scanner stores the params itself, before any result reaches the settings page.
        assertEquals("Fold 2", new SettingsStore(app).deviceParamsStore.readDeviceParams().getModel());
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass results between activities, so the scanner's result code and
        // intent are handed to the settings page by hand.
        shadowOf(settings).receiveResult(started.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog names the model just stored.
        assertEquals("Paired with Fold 2.", ((TextView) dialog.findViewById(android.R.id.message))
                .getText().toString());
    }

    @Test
    public void insertionFlowScanDialogStartsTheScannerAndAPairedViewerEndsTheFlow() {
        shadowOf(app.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_VR_MODE_HIGH_PERFORMANCE, true);
        // The app to launch is not installed, so it counts as not made for Daydream viewers.
        DonPrepareActivity don = Robolectric.buildActivity(DonPrepareActivity.class, new Intent(app,
                DonPrepareActivity.class).putExtra("android.intent.extra.METAWORLD_ON_CLOSE_ACTIVITY_EXTRA",
                "com.example.cardboard/.Main")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The incompatible-app dialog lives in a fragment tagged IncompatibleAppFragment; its
        // positive button asks for a viewer scan.
        DialogFragment dialog = (DialogFragment) don.getFragmentManager().findFragmentByTag("IncompatibleAppFragment");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(don).getNextStartedActivityForResult();
        assertEquals("com.google.intent.action.vr.mono.SCAN_VIEWER_QR_CODE", scan.intent.getAction());
        // The scan intent is addressed to this app's own package.
        assertEquals(app.getPackageName(), scan.intent.getPackage());

        // A RESULT_OK with an empty intent is enough to finish the flow; no params are read from
        // the result.
        shadowOf(don).receiveResult(scan.intent, Activity.RESULT_OK, new Intent());
        assertTrue(don.isFinishing());
    }

    @Test
    public void codesWithoutReadableParamsShowTheirMessagesAndScanningGoesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // An empty intent starts the scanner directly, with no caller waiting on it.
        QrCodeScanner scanner = scanner(new Intent());

        show(scanner, "hello");
        // Text that is not a link carrying params gives the invalid-code toast, and the scanner
        // stays open for the next frame.
        assertEquals(app.getString(DimenResources.invalidCodeMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        // An empty "p" decodes to no bytes: no viewer, and nothing stored.
        show(scanner, "http://127.0.0.1/?p=");
        // An empty p gives the unsupported-viewer message, not the invalid-code one.
        assertEquals(app.getString(DimenResources.unsupportedViewerMessage), ShadowToast.getTextOfLatestToast());
        assertNull(new SettingsStore(app).deviceParamsStore.readDeviceParams());
        assertFalse(scanner.isFinishing());

        // The same scanner then accepts a valid code, so the earlier failures have not stopped it.
        show(scanner, "http://127.0.0.1/?p=" + params);
        assertEquals("Fold 2", new SettingsStore(app).deviceParamsStore.readDeviceParams().getModel());
        // RESULT_OK is set for the caller once params are stored.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
    }

    @Test
    public void refusedCameraPermissionShowsThePermissionDialog() {
        // No permission is granted in this test, so the scanner starts without camera access.
        QrCodeScanner scanner = Robolectric.setupActivity(QrCodeScanner.class);
        // Request code 1 is sent with a single denied camera permission.
        scanner.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        // The dialog on screen must be the scanner's own permissionDialog field.
        assertEquals(scanner.permissionDialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(scanner.permissionDialog.isShowing());
        assertEquals(app.getString(DimenResources.permissionDialogTitle),
                shadowOf(scanner.permissionDialog).getTitle());
    }
}
