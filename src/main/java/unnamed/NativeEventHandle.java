/*
 * Each method forwards to the Event given at construction. Setters pass the key and value, and
 * getters pass the key with the expected boxed class and the default. getId reads the event's id,
 * and createEntity reads a NativeEntity the event carries.
 */
package unnamed;

import com.google.vr.internal.lullaby.Event;
import com.google.vr.internal.lullaby.NativeEntity;

/**
 * Server side of an event for binder clients: its values are those of the Event it wraps, and its
 * id lets an entity send that event (NativeEntity.a(long)). Type names are not checked.
 */
public class NativeEventHandle extends NativeEventStub {
    private final Event event;

    public NativeEventHandle(Event event) {
        this.event = event;
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        Object value = event.a(key, Object.class, null);
        // A null lookup returns defaultValue. Any other value becomes text through String.valueOf,
        // so a number comes back as its decimal string.
        return value != null ? String.valueOf(value) : defaultValue;
    }

    @Override
    public void setDouble(String key, double value, String type) {
        // Each setter passes the value with its declared Java type, so overload resolution picks
        // the matching call for double, int, float, boolean, String, long or the wrapper object.
        event.a(key, value);
    }

    @Override
    public void setInt(String key, int value, String type) {
        event.a(key, value);
    }

    @Override
    public void setFloat(String key, float value, String type) {
        event.a(key, value);
    }

    @Override
    public void setObject(String key, ObjectWrapperApi value, String type) {
        event.a(key, value);
    }

    @Override
    public void setBool(String key, boolean value, String type) {
        event.a(key, value);
    }

    @Override
    public void setString(String key, String value, String type) {
        event.a(key, value);
    }

    @Override
    public void setLong(String key, long value, String type) {
        event.a(key, value);
    }

    @Override
    public double getDouble(String key, double defaultValue, String type) {
        // The primitive default is boxed to match Double.class, and the result is unboxed for
        // return. The other primitive getters follow the same pattern with their own wrapper
        // class.
        return event.a(key, Double.class, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue, String type) {
        return event.a(key, Integer.class, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue, String type) {
        return event.a(key, Float.class, defaultValue);
    }

    @Override
    public ObjectWrapperApi getObject(String key, String type, String defaultValue) {
        return event.a(key, ObjectWrapperApi.class, null);
    }

    @Override
    public boolean getBool(String key, boolean defaultValue, String type) {
        return event.a(key, Boolean.class, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue, String type) {
        return event.a(key, Long.class, defaultValue);
    }

    @Override
    public long getId() {
        return event.getId();
    }

    /** The entity that the event carries under entityName, or null. */
    @Override
    public Entity createEntity(String entityName, long entityFlags) {
        NativeEntity entity = event.a(entityName, NativeEntity.class, null);
        // A found NativeEntity is wrapped in a new NativeEntityWrapper on each call.
        return entity != null ? new NativeEntityWrapper(entity) : null;
    }
}
