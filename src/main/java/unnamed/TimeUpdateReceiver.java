/*
 * A broadcast receiver that ignores the context and intent and tells the given TimeInfo to refresh
 * its time once for each broadcast delivered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.vr.internal.lullaby.TimeInfo;

public final class TimeUpdateReceiver extends BroadcastReceiver {
    private TimeInfo timeInfo;
    
    public TimeUpdateReceiver(TimeInfo timeInfo) {
        super();
        this.timeInfo = timeInfo;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        this.timeInfo.updateTime();
    }
}
