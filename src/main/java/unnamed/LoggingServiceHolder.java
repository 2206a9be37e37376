/*
 * Pairs a binder callback with a logging client for one context. The callback reads the client
 * field through this holder on each call, so replacing that field changes where later events go.
 */
package unnamed;

import android.content.Context;

public class LoggingServiceHolder {
   public final VrLoggingServiceStub callback;
   PackageLogClient client;

   static {
      LoggingServiceHolder.class.getSimpleName();
   }

   public LoggingServiceHolder(Context context) {
      this.callback = new LoggingCallbackStub(this);
      this.client = new PackageLogClient(context);
  }
}
