/*
 * Wraps a remote IObjectWrapper binder and returns it from asBinder; it forwards no calls.
 */
package unnamed;

import android.os.IBinder;

final class ObjectWrapperProxy implements ObjectWrapperApi {
	private IBinder binder;

	ObjectWrapperProxy(IBinder remote) {
		binder = remote;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

}
