package unnamed;

import com.google.vr.internal.lullaby.Event;
import com.google.vr.internal.lullaby.NativeEntity;

/** A reference to an entity of a native scene, through which events are sent to it. */
public final class EntityRef implements EventSender {
    public final NativeEntity entity;

    private EntityRef(NativeEntity entity) {
        this.entity = entity;
    }

    /** Makes a new entity from the named blueprint. */
    public static EntityRef create(long handle, String blueprint) {
        return new EntityRef(NativeEntity.a(handle, blueprint));
    }

    /** The scene's entity of that name. */
    public static EntityRef find(long handle, String name) {
        return new EntityRef(NativeEntity.find(handle, name));
    }

    public static EntityRef forPath(long handle, String path) {
        // A path is looked up exactly as a name is.
        return find(handle, path);
    }

    public void addChild(EntityRef child) {
        entity.addChild(child.entity);
    }

    public void fireEvent(String type) {
        // Same as sendEvent(String): both build an event of that type and send it.
        send(new Event(type));
    }

    public void sendEvent(String type) {
        send(new Event(type));
    }

    public void sendEvent(Event event) {
        send(event);
    }

    @Override
    public Object createEvent(String type) {
        return new Event(type);
    }

    @Override
    public void setEventValue(Object event, String key, String value, String cppType) {
        ((Event) event).a(key, value);
    }

    @Override
    public void sendEvent(Object event) {
        // An object not made by createEvent throws ClassCastException here.
        send((Event) event);
    }

    @Override
    public void send(Event event) {
        // Every send path of this class ends here, on the wrapped native entity.
        entity.send(event);
    }
}
