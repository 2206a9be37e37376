/*
 * Captures one log event's context from a LogEventSource at construction. It copies the source's
 * log source, upload account name, logging id and tag, and client version. It also stamps the
 * clock times, the boot count and the default time zone's offset, and attaches optional extension
 * bytes. build wraps these values and the event into a LogEventParcelable with a
 * PlayLoggerContext. The boot count is read from shared preferences once per process and kept in
 * the BootCounter static.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.playlog.internal.PlayLoggerContext;

import java.util.ArrayList;
import java.util.TimeZone;

public final class LogEventBuilder {
    public final LogEventSource builder;
    private int clientVersion;
    public boolean dropped;
    private ArrayList eventList;
    private ArrayList experimentList;
    private ArrayList extraList;
    private ArrayList flagList;
    private boolean isTestingEnabled;
    private int logSource;
    private String loggingId;
    private String loggingTag;
    public final ClientLogEvent logEvent;
    private final ConnectionOwner owner;
    private String uploadAccountName;

    public LogEventBuilder(LogEventSource logEventSource, byte[] bArr) {
        this(logEventSource, bArr, null);
    }

    private LogEventBuilder(LogEventSource logEventSource, byte[] bArr, ConnectionOwner connectionOwner) {
        this.builder = logEventSource;
        this.logSource = this.builder.logSource;
        this.uploadAccountName = this.builder.uploadAccountName;
        this.loggingId = this.builder.loggingId;
        this.loggingTag = this.builder.loggingTag;
        this.clientVersion = LogEventSource.access$2800(this.builder);
        this.eventList = null;
        this.extraList = null;
        this.experimentList = null;
        this.flagList = null;
        this.isTestingEnabled = true;
        this.dropped = false;
        this.logEvent = new ClientLogEvent();
        // These repeat the earlier assignments from the same source, so the values do not change.
        this.loggingId = logEventSource.loggingId;
        this.loggingTag = logEventSource.loggingTag;
        // The wall-clock time goes into eventTimeMillis and the time since boot into
        // sourceTimeMillis.
        this.logEvent.eventTimeMillis = logEventSource.clock.currentTimeMillis();
        this.logEvent.sourceTimeMillis = logEventSource.clock.elapsedRealtime();
        ClientLogEvent clientLogEvent = this.logEvent;
        BootCounter bootCounter = logEventSource.bootCounter;
        Context context = LogEventSource.getContext(logEventSource);
        // A count of -1 means not yet loaded. It is then read from key bootCount in the private
        // preferences file bootCount, defaulting to 1, and shared by every later builder in the
        // process.
        if (BootCounter.bootCount < 0) {
            BootCounter.bootCount = context.getSharedPreferences("bootCount", 0).getInt("bootCount", 1);
        }
        // The cached boot count is stored in the event's uptimeMillis field.
        clientLogEvent.uptimeMillis = BootCounter.bootCount;
        clientLogEvent = this.logEvent;
        EmptyMarker emptyMarker = logEventSource.emptyMarker;
        // The zone offset at the event's time, including any daylight saving, is converted from
        // milliseconds to seconds; UTC+2 gives 7200000 / 1000 = 7200.
        clientLogEvent.timeoutMillis = TimeZone.getDefault().getOffset(this.logEvent.eventTimeMillis) / 1000;
        // A null array leaves extensionBytes at the ClientLogEvent default.
        if (bArr != null) {
            this.logEvent.extensionBytes = bArr;
        }
        // owner is assigned only here, so it is null for every builder and build passes null.
        this.owner = null;
    }

    public final LogEventParcelable build() {
        // The context takes the builder's copied fields plus the source's package name, version
        // code and logAndroidId. The last argument is isTestingEnabled, which the constructor sets
        // to true.
        return new LogEventParcelable(new PlayLoggerContext(this.builder.packageName, this.builder.packageVersionCode, this.logSource, this.uploadAccountName, this.loggingId, this.loggingTag, this.builder.logAndroidId, this.clientVersion), this.logEvent, this.owner, null, LogEventSource.access$1600(null), LogEventSource.access$2400(null), LogEventSource.access$1600(null), LogEventSource.access$2600(null), this.isTestingEnabled);
    }
}
