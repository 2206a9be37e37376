/*
 * A logging client built on VrAnalyticsLogger with this context and the build flag, which supplies
 * a PackageInfoProvider as its event filler. logValue wraps a single int in a fresh event, and
 * setComponent records which app is current so that later events carry its details.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageLogClient extends VrAnalyticsLogger {
   private Context context;

   public PackageLogClient(Context context) {
      super(context, BuildFlags.isProd);
      this.context = context;
   }

   public final void logValue(int eventCode, int value) {
      ControllerEvent event = new ControllerEvent();
      event.controllerInfo = new ControllerInfo();
      event.controllerInfo.value = value;
      this.logEvent(eventCode, event);
   }

   public final void setComponent(ComponentName componentName) {
      PackageInfoProvider infoProvider = (PackageInfoProvider)this.getEventLogger();
      synchronized(infoProvider.lock) {
         infoProvider.component = componentName;
         // A null component clears only the component. The old applicationInfo and packageInfo
         // remain, but fillEvent skips them because it checks the component first.
         if (componentName != null) {
            String pkg = componentName.getPackageName();
            try {
               infoProvider.applicationInfo = infoProvider.packageManager.getApplicationInfo(pkg, 0);
               infoProvider.packageInfo = infoProvider.packageManager.getPackageInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException ex) {
               infoProvider.applicationInfo = null;
               infoProvider.packageInfo = null;
            }

         }
      }
   }

   protected final EventFiller createEventLogger() {
      return new PackageInfoProvider(this.context);
   }
}
