/*
 * Checks whether the running process holds both the external storage read permission and the write
 * permission.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

final class StoragePermissions {
  static final String[] STORAGE_PERMISSIONS = {
      "android.permission.READ_EXTERNAL_STORAGE",
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  public static boolean hasStoragePermissions(Context context) {
    return hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE") && hasPermission(
        context, "android.permission.WRITE_EXTERNAL_STORAGE");
  }

  public static boolean hasPermission(Context context, String permission) {
    int status = context.checkPermission(permission, Process.myPid(), Process.myUid());
    // 0 is PackageManager.PERMISSION_GRANTED; any other status, such as -1 for denied, counts as
    // missing.
    return status == 0;
  }
}
