/*
 * Keeps a native peer supplied with the current local time. The private constructor, reached
 * through createTimeInfo, registers a receiver for time-tick, time-zone and clock-set broadcasts
 * and pushes the time once. updateTime sends the formatted time, formatted date, hour, minute and
 * second through the native handle. unregisterHandlers detaches the receiver, and finalization
 * destroys the native peer.
 */
package com.google.vr.internal.lullaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.TimeUpdateReceiver;

public class TimeInfo {
  private final Context context;

  private final long nativeHandle;

  private final BroadcastReceiver timeTickReceiver;

  private TimeInfo(long nativeHandle, Context context) {
    Log.i("TimeInfo", "TimeInfo Created.");
    this.nativeHandle = nativeHandle;
    this.context = context;
    this.timeTickReceiver = new TimeUpdateReceiver(this);
    registerHandlers();
  }

  public static TimeInfo createTimeInfo(long nativeHandle, Context context) {
    return new TimeInfo(nativeHandle, context);
  }

  public final void updateTime() {
    Calendar cal = Calendar.getInstance();
    // DateFormat style 3 is SHORT for the time and 1 is LONG for the date; Calendar fields 10, 12
    // and 13 are HOUR (12-hour clock, 0 to 11), MINUTE and SECOND.
    nativeSetTimeInfo(nativeHandle,
            DateFormat.getTimeInstance(3).format(new Date()),
            DateFormat.getDateInstance(1).format(new Date()),
            cal.get(10), cal.get(12), cal.get(13));
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // super.finalize still runs if the native destroy call throws.
      nativeDestroy(nativeHandle);
    } finally {
      super.finalize();
    }
  }

  public void registerHandlers() {
    IntentFilter updateTimeFilter = new IntentFilter();
    updateTimeFilter.addAction("android.intent.action.TIME_TICK");
    updateTimeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
    updateTimeFilter.addAction("android.intent.action.TIME_SET");
    this.context.registerReceiver(this.timeTickReceiver, updateTimeFilter);
    updateTime();
  }

  public void unregisterHandlers() {
    this.context.unregisterReceiver(this.timeTickReceiver);
  }

  private native void nativeDestroy(long nativeHandle);

  private native void nativeSetTimeInfo(long nativeHandle, String timeString, String dateString,
                                        int hour, int min, int sec);
}
