/*
 * Contract, given only as method signatures, for a VR session. It covers lifecycle calls from
 * start to destroy, choosing a target package or component, launching through a PendingIntent,
 * checking whether a component can launch, and running Runnables.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;

public interface VrSessionController
{
  void start();

  void pause();

  void resume();

  void stop();

  void destroy();

  void setPackageName(String packageName);

  void setComponent(ComponentName component);

  void launchInVr(PendingIntent launchIntent);

  PendingIntent getLaunchIntent();

  void launchComponent(ComponentName component, PendingIntent launchIntent, boolean force);

  void runOnMainThread(Runnable runnable);

  void postDelayed(Runnable runnable);

  boolean isComponentLaunchable(ComponentName component);
}
