/*
 * Sends analytics events through a Play services logger client. The constructor settles opt-in,
 * either at once or later through OptInQueryCallback, and creates the client. logEvent then fills
 * each event with the session filler and the subclass filler, serializes it and sends it with its
 * event code. Event code 3 also records the reported app in the session preferences, and both
 * fillers are created lazily under the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.playlog.internal.PlayLoggerContext;
import com.google.protobuf.nano.MessageNano;
import com.google.vr.sdk.base.HeadMountedDisplayManager;

public abstract class VrAnalyticsLogger {
    static final String tag = VrAnalyticsLogger.class.getSimpleName();
    private final Context context;
    private EventFiller eventLogger;
    /**
     * OptInQueryCallback may write this after construction while logEvent reads it; until the
     * query answers it is false.
     */
    volatile boolean optedIn;
    private final String packageName;
    private EventFiller vrEventLogger;
    private final SessionPreferences session;
    private LoggerClient logger;
    
    public VrAnalyticsLogger(Context context) {
        this(context, false);
    }
    
    public VrAnalyticsLogger(Context context, boolean respectOptIn) {
        super();
        this.context = context;
        this.packageName = context.getPackageName();
        this.session = new SessionPreferences(context, this);
        try {
            if(respectOptIn) {
                Log.i(VrAnalyticsLogger.tag, "Respecting usage reporting opt-in status.");
                ApiClient client = new ApiClientBuilder(this.context).addApi(LoggingApi.API).build();
                LoggingApi.LOGGER.queryOptIn(client).setResultCallback(new OptInQueryCallback(this, client));
            }
            else {
                Log.i(VrAnalyticsLogger.tag, "Not respecting usage reporting opt-in status.");
                this.optedIn = true;
            }
            // If anything above throws, the catch leaves logger null and logEvent drops events
            // with a warning, even though optedIn may already be true.
            this.logger = new LoggerClient(context, "VR", null);
        }
        catch(SecurityException e) {
            Log.w(VrAnalyticsLogger.tag, String.format("Could not connect to GMS logging: %s", e.getMessage()));
        }
        catch(Throwable e) {
            Log.w(VrAnalyticsLogger.tag, String.format("Could not connect to GMS logging: %s", e.getMessage()));
        }
    }
    
    protected abstract EventFiller createEventLogger();
    
    private final EventFiller getVrEventLogger() {
        EventFiller filler;
        synchronized(this) {
            // Created at most once; building it bumps the stored launch count, so that happens
            // only when the first event is logged.
            if(this.vrEventLogger == null) {
                this.vrEventLogger = new SessionEventFiller(this.context, new HeadMountedDisplayManager(this.context), System.currentTimeMillis(), null);
            }
            filler = this.vrEventLogger;
        }
        return filler;
    }
    
    public final EventFiller getEventLogger() {
        EventFiller filler;
        synchronized(this) {
            if(this.eventLogger == null) {
                // If createEventLogger returns null, it is called again on the next request.
                this.eventLogger = this.createEventLogger();
            }
            filler = this.eventLogger;
        }
        return filler;
    }
    
    public final void logEvent(int eventCode) {
        this.logEvent(eventCode, new ControllerEvent());
    }
    
    public final void log(int eventCode, ControllerEvent event) {
        logEvent(eventCode, event);
    }

    public final void logEvent(int eventCode, ControllerEvent event) {
        // This returns before any filler is built, so while opted out no launch is counted from
        // here.
        if(!this.optedIn) {
            return;
        }
        // The session filler runs first, so the subclass filler can overwrite any field that both
        // set.
        this.getVrEventLogger().fillEvent(event);
        this.getEventLogger().fillEvent(event);
        String.format("ClearcutLogger logging event# %d", Integer.valueOf(eventCode));
        if(this.logger != null) {
            LoggerClient loggerClient = this.logger;
            // The event is serialized after both fillers have run, so later changes to it are not
            // sent.
            byte[] payload = MessageNano.toByteArray(event);
            LogEventBuilder builder = new LogEventBuilder(loggerClient, payload);
            builder.logEvent.eventCode = eventCode;
            // The dropped flag marks the builder as used; a builder already marked throws instead
            // of logging twice.
            if(builder.dropped) {
                throw new IllegalStateException("do not reuse LogEventBuilder");
            }
            builder.dropped = true;
            LogEventParcelable parcelable = builder.build();
            PlayLoggerContext playLoggerContext = parcelable.playLoggerContext;
            // If the checker reports the flag for this event's play logger context, the client
            // sends the event; otherwise ApiUtils.immediateResult gives a completed result, so the
            // callback is attached in both cases.
            PendingResult result = LoggerClient.getChecker(builder.builder).hasFlag(playLoggerContext.h, playLoggerContext.d) ? LoggerClient.getClient(builder.builder).logEvent(LoggerClient.getLogger(builder.builder), parcelable) : ApiUtils.immediateResult(Status.a);
            result.setResultCallback(new LogResultCallback());
        }
        else {
            Log.w(VrAnalyticsLogger.tag, "Log event dropped - no logger found");
        }
        if(eventCode == 3) {
            // Only apps whose package string does not contain this package name are recorded, and
            // appInfo.first must be non-null for code 3.
            if(!event.appInfo.first.contains(this.packageName)) {
                SharedPreferences.Editor editor = this.session.preferences.edit();
                editor.putString("name", event.appInfo.second);
                editor.putString("packageName", event.appInfo.first);
                editor.putString("version", event.appInfo.third);
                // elapsedRealtime counts from boot, so the stored start time can only be compared
                // within the same boot.
                editor.putLong("startTimeMs", SystemClock.elapsedRealtime());
                editor.apply();
                return;
            }
            return;
        }
    }
}
