package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (layout, string) under the names the code reads them by. */
public final class AppResources {
    /**
     * Aliases of the generated R ids; each value is whatever R assigns.
     */
    public static final int otaProgressLayout = R.layout.otaProgressLayout;
    public static final int finalStatusText = R.string.finalStatusText;
    public static final int progressStatusFormat = R.string.progressStatusFormat;

    private AppResources() {
    }
}
