package unnamed;

import android.content.Context;

/**
 * Who logs events: the log source, the app's package and version, and the clock that stamps them.
 */
public class LogEventSource {
    public final int logSource;
    public final String uploadAccountName;
    public final String loggingId;
    public final String loggingTag;
    public final String packageName;
    public final int packageVersionCode;
    public final boolean logAndroidId;
    public final SystemTimeSource clock = new SystemTimeSource();
    /**
     * Every source shares this one BootCounter.
     */
    public final BootCounter bootCounter = BootCounter.INSTANCE;
    public final EmptyMarker emptyMarker = new EmptyMarker();
    private final Context context;
    /** The version of this logging client, sent with each event. */
    private final int clientVersion = 0;

    /**
     * Package-private: only classes in this package, such as LoggerClient, construct it.
     */
    LogEventSource(Context context, int logSource, String loggingTag, String uploadAccountName) {
        this.context = context;
        this.logSource = logSource;
        this.loggingTag = loggingTag;
        this.uploadAccountName = uploadAccountName;
        // Sources built here never send a logging id or the Android id.
        this.loggingId = null;
        this.packageName = context.getPackageName();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // The version stays 0.
        }
        this.packageVersionCode = versionCode;
        this.logAndroidId = false;
    }

    /**
     * Accessor for clientVersion, which is always 0 here.
     */
    static int access$2800(LogEventSource source) {
        return source.clientVersion;
    }

    /**
     * Gives package classes such as LoggerClient the private context.
     */
    static Context getContext(LogEventSource source) {
        return source.context;
    }

    /** Experiment ids: none are sent. */
    static int[] access$1600(LogEventSource source) {
        // Returns null, not an empty array, so callers must check for null.
        return null;
    }

    /** Experiment names: none are sent. */
    static String[] access$2400(LogEventSource source) {
        return null;
    }

    /** Experiment tokens: none are sent. */
    static byte[][] access$2600(LogEventSource source) {
        return null;
    }
}
