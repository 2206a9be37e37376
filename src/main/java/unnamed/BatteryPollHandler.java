/*
 * Runs battery sampling on the logger's looper. Each message with the handled code takes one
 * sample and posts the same message again ten seconds later, but only while the logger's polling
 * flag is set, so clearing the flag ends the chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BatteryPollHandler extends Handler {
   private BatteryLogger owner;

   BatteryPollHandler(BatteryLogger batteryLogger, Looper looper) {
      super(looper);
      this.owner = batteryLogger;
   }

   public final void handleMessage(Message msg) {
      switch(msg.what) {
      case -1163005939:
         if (this.owner.polling.get()) {
            this.owner.sampleBattery();
            this.sendEmptyMessageDelayed(-1163005939, 10000L);
         }
      default:
      }
   }
}
