/*
 * Handles a click that needs the camera. If the CAMERA permission is already held, the scanner
 * continues through onPermissionGranted. Otherwise a dialog explains the need, and its only button
 * opens the app's settings screen through OpenSettingsListener.
 */
package unnamed;

import android.Manifest;
import android.util.Log;
import android.view.View;

import com.google.vr.libraries.qrcode.QrCodeScanner;

/**
 * Delegate class to manage the requesting permissions.
 */
public final class PermissionClickListener implements View.OnClickListener {

  private QrCodeScanner scanner;

  public PermissionClickListener(QrCodeScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public void onClick(View v) {
    if (StoragePermissions.hasPermission(scanner, Manifest.permission.CAMERA)) {
      scanner.onPermissionGranted();
    } else {
      QrCodeScanner scanner = this.scanner;
      Log.i(QrCodeScanner.TAG,
          "CAMERA permission has NOT been granted. Navigating to permission settings.");
      DialogBuilder builder = new DialogBuilder(scanner)
          .setTitle(scanner.getString(DimenResources.permissionDialogTitle))
          .setMessage(scanner.getString(DimenResources.permissionDialogMessage));
      // Set on the builder's params before create, so the dialog is built as not cancelable.
      builder.params.cancelable = false;
      ScannerDialog dialog = builder
          .setPositiveButton(DimenResources.permissionDialogButton, new OpenSettingsListener(scanner)).create();
      dialog.show();
      // Stored on the scanner as its current permission dialog.
      scanner.permissionDialog = dialog;
    }
  }

}
