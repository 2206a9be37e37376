/*
 * Stamps each outgoing event with controller info: category 10 always, plus the current
 * component's package name, label and version when they are known. PackageLogClient.setComponent
 * writes the component and its looked-up details under the shared lock, and they are read here
 * under the same lock, so a fill that overlaps setComponent sees either the old set or the new
 * one.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class PackageInfoProvider implements EventFiller {
   final PackageManager packageManager;
   final Object lock = new Object();
   ComponentName component;
   ApplicationInfo applicationInfo;
   PackageInfo packageInfo;

   public PackageInfoProvider(Context context) {
      this.packageManager = context.getPackageManager();
   }

   public final void fillEvent(ControllerEvent event) {
      // An existing controllerInfo is reused, so fields already set on it are kept; only category
      // is overwritten.
      if (event.controllerInfo == null) {
         event.controllerInfo = new ControllerInfo();
      }

      event.controllerInfo.category = 10;
      synchronized(this.lock) {
         if (this.component != null) {
            event.controllerInfo.appInfo = new AppInfo();
            event.controllerInfo.appInfo.first = this.component.getPackageName();
            // Label and version are optional: after a failed lookup they stay null and only the
            // package name is written.
            if (this.applicationInfo != null) {
               event.controllerInfo.appInfo.second = (String)this.packageManager.getApplicationLabel(this.applicationInfo);
            }

            if (this.packageInfo != null) {
               event.controllerInfo.appInfo.third = this.packageInfo.versionName;
            }

         }
      }
   }
}
