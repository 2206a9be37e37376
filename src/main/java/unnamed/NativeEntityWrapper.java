/*
 * Local Entity backed by a NativeEntity. String slots are converted with HashValue.a before they
 * reach the entity, and listeners are wrapped in EventHandlerAdapter together with their slot
 * name. A RemoteException from setEvent is rethrown as an unchecked RuntimeException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.vr.internal.lullaby.Event;
import com.google.vr.internal.lullaby.HashValue;
import com.google.vr.internal.lullaby.NativeEntity;

public final class NativeEntityWrapper extends NativeEntityHandle {
	private final NativeEntity entity;

	public NativeEntityWrapper(NativeEntity entity) {
		this.entity = entity;
	}

	@Override
	public final long getEntityId() {
		// Returns the same value as getNativeEntityId.
		return entity.getNativeEntityId();
	}

	@Override
	public final void setEvent(NativeEventApi nativeEvent) {
		try {
			entity.a(nativeEvent.getId());
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public final void setBitmap(ObjectWrapperApi bitmap) {
		// The wrapper is unwrapped and cast to Bitmap, so it must hold a Bitmap or the cast fails.
		entity.a((Bitmap) ObjectUnwrapper.unwrap(bitmap));
	}

	@Override
	public final void removeEvent(String slot) {
		entity.b(HashValue.a(slot));
	}

	@Override
	public final void addListener(String slot, EventListener listener) {
		entity.a(HashValue.a(slot), new EventHandlerAdapter(listener, slot));
	}

	@Override
	public final long getNativeEntityId() {
		return entity.getNativeEntityId();
	}

	@Override
	public final NativeEventApi createEvent(String eventId) {
		// Builds a fresh local Event from the id without touching the entity.
		return new NativeEventHandle(new Event(eventId));
	}
}
