/*
 * Fills each logged event with the viewer's vendor and model, a cohort string fixed on first use,
 * and a bucket for the launch count. The constructor reads and updates the stored cohort and count
 * before fillEvent uses them, and a static flag stops repeated construction within one process
 * from counting twice.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.vr.sdk.base.GvrViewerParams;
import com.google.vr.sdk.base.HeadMountedDisplayManager;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SessionEventFiller implements EventFiller {
    private final String cohort;
    private final HeadMountedDisplayManager hmdManager;
    private int launchCount;
    /**
     * Shared by all instances in the process.
     */
    private static boolean launchCounted;
    
    static {
        SessionEventFiller.launchCounted = false;
    }
    
    public SessionEventFiller(Context context, HeadMountedDisplayManager hmdManager, long timeMs, String prefsName) {
        super();
        String name = prefsName;
        // A null or empty name falls back to "LOGGING", which is how VrAnalyticsLogger's null is
        // handled.
        if(TextUtils.isEmpty(prefsName)) {
            name = "LOGGING";
        }
        SharedPreferences preferences = context.getSharedPreferences(name, 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Once stored, the cohort never changes; on first use it is the year and week-of-year of
        // timeMs, using the default locale's week rules.
        if(preferences.contains("cohort")) {
            this.cohort = preferences.getString("cohort", "");
        }
        else {
            this.cohort = new SimpleDateFormat("yyyy/w").format(new Date(timeMs));
            editor.putString("cohort", this.cohort);
        }
        this.launchCount = preferences.getInt("launch_count", 0);
        // Count only one launch per process.
        if(!SessionEventFiller.launchCounted) {
            ++this.launchCount;
            SessionEventFiller.launchCounted = true;
        }
        // The count is written back on every construction, even when it was not incremented, and
        // apply() saves it asynchronously.
        editor.putInt("launch_count", this.launchCount);
        editor.apply();
        this.hmdManager = hmdManager;
    }
    
    @Override
    public final void fillEvent(ControllerEvent event) {
        // The viewer params are read when the event is filled, so a viewer change after
        // construction shows up in later events.
        GvrViewerParams viewerParams = this.hmdManager.getHeadMountedDisplay().getGvrViewerParams();
        event.stringPair = new StringPair();
        event.stringPair.second = viewerParams.getModel();
        event.stringPair.first = viewerParams.getVendor();
        event.stringValue = this.cohort;
        int launchBucket = 0;
        // Counts 1–5 keep their own bucket, and larger counts map to the low end of their range:
        // 14 falls in 11–20 and gives 11, 30 gives 21, and zero or negative counts stay 0.
        switch(this.launchCount) {
            case 1: {
                launchBucket = 1;
                break;
            }
            case 2: {
                launchBucket = 2;
                break;
            }
            case 3: {
                launchBucket = 3;
                break;
            }
            case 4: {
                launchBucket = 4;
                break;
            }
            case 5: {
                launchBucket = 5;
                break;
            }
            default: {
                if(this.launchCount >= 6 && this.launchCount <= 10) {
                    launchBucket = 6;
                }
                else if(this.launchCount >= 11 && this.launchCount <= 20) {
                    launchBucket = 11;
                }
                else if(this.launchCount >= 21) {
                    launchBucket = 21;
                }
                break;
            }
        }
        event.type = launchBucket;
    }
}
