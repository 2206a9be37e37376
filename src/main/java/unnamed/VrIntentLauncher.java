/*
 * Static helpers. sendBroadcast posts a local broadcast carrying only an action. launchDaydream
 * asks the application's session controller for a launch intent and starts it in VR. launchVrHome
 * fires a one-shot intent at the installed home package. Both launch methods return success as a
 * boolean and, for the failures they catch, log rather than throw.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;

public class VrIntentLauncher {
   static VrIntentLauncher instance = new VrIntentLauncher();
   private static final String logTag = VrIntentLauncher.class.getSimpleName();

   VrIntentLauncher() {
   }

   public static void sendBroadcast(Context context, String action) {
      Intent intent = new Intent(action);
      LocalBroadcaster.getInstance(context).sendBroadcast(intent);
  }

   /**
    * Returns false when no controller or launch intent exists; the intent it finds is launched in
    * VR through the same controller.
    */
   public static boolean launchDaydream(Activity activity) {
      VrCoreApplication application = VrCoreApplication.fromActivity(activity);
      VrSessionController daydreamManager = application.daydreamManager;
      if (daydreamManager == null) {
         Log.e(logTag, "DaydreamManager is null");
      } else {
         PendingIntent launchIntent = daydreamManager.getLaunchIntent();
         if (launchIntent != null) {
            application.daydreamManager.launchInVr(launchIntent);
            return true;
         }
      }

      return false;
   }

   public static boolean launchVrHome(Activity context) {
      // A null result means no package can be targeted, so the method stops here.
      String homePackage = DaydreamHomeUtils.findHomePackage(context);
      if (homePackage == null) {
         Log.w(logTag, "No VR Home app found in system.");
         return false;
      } else {
         // setPackage limits delivery to the found package, so other apps that handle the same
         // action are not chosen.
         Intent intent = new Intent("com.google.vr.vrcore.INSERTED_INTO_HEADSET");
         intent.setPackage(homePackage);
         // From API 31 a mutability flag is required.
         PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
               PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

         // Both caught failure types end in the same warning, which logs the pending intent and
         // the exception, and then return false.
         Throwable error;
         try {
            pendingIntent.send();
            return true;
         } catch (PendingIntent.CanceledException e) {
            error = e;
         } catch (ActivityNotFoundException e) {
            error = e;
         }

         StringBuilder message = (new StringBuilder(25 + String.valueOf(pendingIntent).length())).append("Failed to launch intent: ");
         Log.w(logTag, message.append(pendingIntent).toString(), error);
         return false;
      }
   }
}
