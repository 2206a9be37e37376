package unnamed;

import android.os.IInterface;

/**
 * The usage-reporting service of Play services, used in-process: whether the user opted in.
 */
public interface UsageReportingService extends IInterface {
    /**
     * Binder calls carry this string as the interface token, and it must match the remote
     * descriptor exactly.
     */
    String DESCRIPTOR = "com.google.android.gms.usagereporting.internal.IUsageReportingService";

    boolean isOptedIn();
}
