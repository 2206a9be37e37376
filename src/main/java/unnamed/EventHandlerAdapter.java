/*
 * Adapts a native event callback to a binder listener: each handled event is wrapped in a
 * NativeEventHandle and passed to the listener with the stored entity name, and a RemoteException
 * is logged rather than rethrown.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.vr.internal.lullaby.Event;

final class EventHandlerAdapter implements EventHandler {

	private EventListener listener;
	private String entityName;

	EventHandlerAdapter(EventListener listener, String entityName) {
		this.listener = listener;
		this.entityName = entityName;
	}

	@Override
	public final void handleEvent(Event event) {
		try {
			listener.onEvent(entityName, new NativeEventHandle(event));
		} catch (RemoteException exception) {
			Log.e("NativeEntityHandle", "IEventHandler threw an exception", exception);
		}
	}
}
