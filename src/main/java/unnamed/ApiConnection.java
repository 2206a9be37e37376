package unnamed;

import android.content.Context;
import android.os.IInterface;

/**
 * A connected Play-services API that a call runs against: the service interface it got.
 */
public interface ApiConnection {
    /**
     * Both values come from the connected client an ApiMethod runs against.
     */
    Context getContext();

    IInterface getService();
}
