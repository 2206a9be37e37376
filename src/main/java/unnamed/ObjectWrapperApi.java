/*
 * Binder interface with no methods of its own; only asBinder from IInterface is available.
 */
package unnamed;

import android.os.IInterface;

public interface ObjectWrapperApi extends IInterface {
	
}
