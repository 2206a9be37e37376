// Stand-in for outside code (viewer QR code scanner screen): written from the project's callers.
// It builds the project's scanner parts (ScannerPreview with its camera tasks, the click listeners,
// the analytics controller) and holds the members that they use.
package com.google.vr.libraries.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.libraries.barhopper.Barcode;
import com.google.vr.cardboard.VrParamsProvider;
import com.google.vr.cardboard.VrParamsProviderFactory;
import com.google.vr.vrcore.R;

import unnamed.CameraUtils;
import unnamed.ScannerCancelClickListener;
import unnamed.DefaultScannerController;
import unnamed.ModeToggleClickListener;
import unnamed.OpenCameraTask;
import unnamed.PairedViewerDialogFragment;
import unnamed.PermissionClickListener;
import unnamed.ReleaseCameraRunnable;
import unnamed.ScannerDialog;
import unnamed.ScannerPreview;
import unnamed.ViewIds;
import unnamed.ViewerState;
import unnamed.VrAnalyticsLogger;

/** Scans a viewer's QR code, stores the viewer's params and answers with the viewer's name. */
public class QrCodeScanner extends Activity {
    public static final String TAG = QrCodeScanner.class.getSimpleName();
    /** Help about viewer codes: the page the settings screen links for such viewers. */
    public static Uri linkUri = Uri.parse("https://support.google.com/cardboard");

    /** A read code is shown on the frozen frame until the user confirms it. */
    public boolean previewMode;
    public boolean resultSaved;
    public long startTimeMs;
    public long decodeStartMs;
    public CameraOverlayUI.CameraOverlayView overlayView;
    public View progressView;
    public Toast toast;
    public VrParamsProvider paramsProvider;
    public ScannerPreview preview;
    public CameraUtils cameraUtils;
    public ScannerDialog permissionDialog;
    public VrAnalyticsLogger analyticsLogger;
    private View permissionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scanner);
        startTimeMs = SystemClock.elapsedRealtime();
        overlayView = (CameraOverlayUI.CameraOverlayView) findViewById(R.id.overlayView);
        progressView = findViewById(R.id.progressView);
        paramsProvider = VrParamsProviderFactory.create(this);
        analyticsLogger = new DefaultScannerController(this);
        preview = new ScannerPreview(this, this);
        ((ViewGroup) findViewById(R.id.previewFrame)).addView(preview);
        findViewById(ViewIds.cancelButton).setOnClickListener(new ScannerCancelClickListener(this));
        findViewById(R.id.linkButton).setOnClickListener(new ModeToggleClickListener(this));
        permissionButton = findViewById(R.id.permissionButton);
        permissionButton.setOnClickListener(new PermissionClickListener(this));
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AsyncTask.execute(new ReleaseCameraRunnable(preview));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (results.length > 0 && results[0] != PackageManager.PERMISSION_GRANTED) {
            // The button asks again through settings: its listener shows the permission dialog.
            permissionButton.setVisibility(View.VISIBLE);
            permissionButton.performClick();
        }
    }

    /** Opens the camera; the preview starts once its surface is there. */
    public void onPermissionGranted() {
        permissionButton.setVisibility(View.GONE);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        new OpenCameraTask(preview).execute();
    }

    public void logEvent(int eventCode) {
        analyticsLogger.logEvent(eventCode);
    }

    public static void logScanResult(ViewerState state, Barcode barcode, boolean manual,
            VrAnalyticsLogger logger, long elapsedMs) {
        Log.i(TAG, "Scan result type " + (state == null ? "none" : state.viewerType) + " after "
                + elapsedMs + " ms" + (manual ? " (preview mode)" : ""));
    }

    /** Tells the user which viewer is now paired. */
    public static void a(Activity activity, String name) {
        Bundle args = new Bundle();
        args.putString(PairedViewerDialogFragment.EXTRA_PAIRED_VIEWER_NAME, name);
        PairedViewerDialogFragment dialog = new PairedViewerDialogFragment();
        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), "PairedViewerDialogFragment");
    }
}
