package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (string) under the names the code reads them by. */
public final class PrefKeys {
    /**
     * The id of a string resource, not the key text itself.
     */
    public static final int hardwareVersionKey = R.string.hardwareVersionKey;
}
