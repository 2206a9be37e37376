/*
 * Dialog button handler that opens the system's application details settings screen for this app's
 * package, where the user can change its permissions.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.vr.libraries.qrcode.QrCodeScanner;

/**
 * Delegate class to manage the permission settings to pair Cardboard.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {

  private QrCodeScanner scanner;

  OpenSettingsListener(QrCodeScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.addCategory("android.intent.category.DEFAULT");
    String packageName = String.valueOf(scanner.getPackageName());
    // Builds a package: Uri from the scanner's package name; an empty name yields the bare scheme.
    intent.setData(Uri.parse(packageName.length() != 0 ? "package:".concat(packageName) : new String("package:")));
    scanner.startActivity(intent);
  }

}
