package unnamed;

import android.os.IInterface;

/** Makes the entities of a scene for a binder client; only its binder is handed out. */
public interface EntityFactory extends IInterface {
}
