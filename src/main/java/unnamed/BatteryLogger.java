/*
 * Samples device temperature and battery level into a batch of up to six entries and hands the
 * batch to a logging client once it is full. A handler on the given looper calls sampleBattery
 * over and over while polling is set. applyTemperatures copies three threshold temperatures from
 * the thermal cache into the same batch. Every change to the batch happens under one lock, and
 * batchCount and timestampCounter are read and advanced inside it. flushBatch logs the batch, and
 * resetBatch swaps in a fresh thermal report with six empty slots.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BatteryLogger {
   private static final String logTag = BatteryLogger.class.getSimpleName();
   public final Handler handler;
   /**
    * Checked by the poll handler before each sample; once it is cleared, no further poll is
    * scheduled.
    */
   public final AtomicBoolean polling = new AtomicBoolean();
   /**
    * Gates the warning-level log lines that print each temperature read.
    */
   public final AtomicBoolean debugEnabled = new AtomicBoolean();
   private final Context context;
   private final BatteryManager batteryManager;
   private final ThermalInfoCache thermalSource;
   private final PackageLogClient client;
   /**
    * Advanced once for each stored sample and multiplied by 10 to give the entry's primaryInt, so
    * entries read 0, 10, 20 and so on. Flushes do not reset it.
    */
   public final AtomicInteger timestampCounter = new AtomicInteger(0);
   /**
    * Number of entries in the current batch, which is also the next free slot; it returns to 0
    * after each flush of six.
    */
   public final AtomicInteger batchCount = new AtomicInteger(0);
   private ControllerEvent batch = new ControllerEvent();
   private final Object lock = new Object();
   /**
    * Stays -1 until the first sample taken while not charging; later drops in level are measured
    * from this value.
    */
   public int initialLevel = -1;

   private BatteryLogger(ThermalInfoCache thermalInfoCache, Looper looper, PackageLogClient client, Context context) {
      this.context = context;
      this.batteryManager = (BatteryManager)context.getSystemService("batterymanager");
      this.thermalSource = thermalInfoCache;
      this.client = client;
      this.handler = new BatteryPollHandler(this, looper);
   }

   /**
    * Throws on a null looper but returns null on a null thermal cache, so callers must check the
    * result.
    */
   public static BatteryLogger create(Context context, Looper looper, PackageLogClient client, ThermalInfoCache thermalInfoCache) {
      if (looper == null) {
         throw new NullPointerException("Looper argument was null");
      } else if (thermalInfoCache == null) {
         return null;
      } else {
         return new BatteryLogger(thermalInfoCache, looper, client, context);
      }
   }

   /**
    * Reads the thresholds outside the lock and writes them into the batch's thermal report inside
    * it. A reset replaces that report, so values written before a flush or reset are not carried
    * into the new one.
    */
   public final void applyTemperatures() {
      float throttlingTemperature = this.thermalSource.throttlingTemperature;
      float goodPerformanceTemperature = this.thermalSource.vrMinimumTemperature;
      float shutdownTemperature = this.thermalSource.shutdownTemperature;
      if (this.debugEnabled.get()) {
         String tag = logTag;
         StringBuilder message = (new StringBuilder(39)).append("Throttling temperature: ");
         Log.w(tag, message.append(throttlingTemperature).toString());
         tag = logTag;
         message = (new StringBuilder(56)).append("Max temperature for good VR performance: ");
         Log.w(tag, message.append(goodPerformanceTemperature).toString());
         tag = logTag;
         message = (new StringBuilder(37)).append("Shutdown temperature: ");
         Log.w(tag, message.append(shutdownTemperature).toString());
      }

      synchronized(this.lock) {
         this.batch.thermalReport.throttlingTemperature = throttlingTemperature;
         this.batch.thermalReport.goodPerformanceTemperature = goodPerformanceTemperature;
         this.batch.thermalReport.shutdownTemperature = shutdownTemperature;
      }
   }

   public final void sampleBattery() {
      try {
         // The cache is refreshed first so the read below returns a fresh value.
         this.thermalSource.refreshCurrentTemperature();
         float temperature = this.thermalSource.getCurrentTemperature();
         if (this.debugEnabled.get()) {
            String tag = logTag;
            StringBuilder message = (new StringBuilder(36)).append("Current Temperature: ");
            Log.w(tag, message.append(temperature).toString());
         }

         // Registering a null receiver for the sticky battery-changed broadcast returns its last
         // Intent without subscribing to later ones.
         Intent batteryStatus = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
         int batteryPercent = -1;
         if (batteryStatus != null) {
            int level = batteryStatus.getIntExtra("level", -1);
            int scale = batteryStatus.getIntExtra("scale", -1);
            // A missing extra gives -1, and a zero scale would divide by zero, so both are
            // rejected and the percent stays -1. Example: level 45 and scale 50 give 45*100/50 =
            // 90.
            if (level >= 0 && scale > 0) {
               batteryPercent = level * 100 / scale;
            }
         }

         synchronized(this.lock) {
            int index = this.batchCount.get();
            // The index must stay below the slot array's length, which is six after a reset; an
            // index out of range drops this sample and clears the batch.
            if (index >= this.batch.thermalReport.meta.items.length) {
               Log.e(logTag, "Too many time interval data reports in batch");
               this.resetBatch();
               return;
            }

            MixedScalarItemMessage entry = new MixedScalarItemMessage();
            entry.primaryInt = this.timestampCounter.getAndIncrement() * 10;
            // Float.MIN_VALUE is taken to mean no reading, so ratio is left unset.
            if (temperature != Float.MIN_VALUE) {
               entry.ratio = temperature;
            }

            // Battery figures are recorded only while not charging and for a percent from 0 to
            // 100. tertiaryInt is the drop since the first such sample: a start of 90 and a
            // reading of 84 give 6.
            if (!this.batteryManager.isCharging() && batteryPercent >= 0 && batteryPercent <= 100) {
               entry.secondaryInt = batteryPercent;
               if (this.initialLevel == -1) {
                  this.initialLevel = batteryPercent;
               }

               entry.tertiaryInt = this.initialLevel - batteryPercent;
            }

            this.batch.thermalReport.meta.items[index] = entry;
            // The sixth entry fills the batch, so it is logged and cleared, and the count goes
            // back to 0 so the next sample uses slot 0.
            if (this.batchCount.incrementAndGet() == 6) {
               this.flushBatch();
               this.batchCount.set(0);
            }
         }
      } catch (SecurityException e) {
         // Access was denied; this sample is skipped.
      }
   }

   /**
    * Hands the batch object itself to the client under the lock, then rebuilds it. This is also
    * called while sampleBattery already holds the lock, which works because Java monitors are
    * reentrant.
    */
   public final void flushBatch() {
      synchronized(this.lock) {
         client.logEvent(7999, batch);
      }

      this.resetBatch();
   }

   /**
    * Clears the event, then installs a new report whose item array has six slots, the same size at
    * which sampleBattery flushes; meta.total is set to 10.
    */
   public final void resetBatch() {

      synchronized(this.lock) {
         this.batch.clear();
         this.batch.thermalReport = new ThermalReport();
         this.batch.thermalReport.meta = new RepeatedItemsMessage();
         this.batch.thermalReport.meta.total = 10;
         this.batch.thermalReport.meta.items = new MixedScalarItemMessage[6];
      }
   }
}
