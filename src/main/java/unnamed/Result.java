package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The answer to a Play-services call; its status tells whether the call worked.
 */
public interface Result {
    /**
     * Check it before using any other part of the result.
     */
    Status getStatus();
}
