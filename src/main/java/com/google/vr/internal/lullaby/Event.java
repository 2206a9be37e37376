package com.google.vr.internal.lullaby;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** An event of the scene: its type name and its values by key. */
public class Event {
    /** Events that were handed out by id, so that an id can be sent to an entity later. */
    private static final Map<Long, WeakReference<Event>> eventsById = new HashMap<>();
    /**
     * Ids start at 1, and an id field of 0 means none has been handed out yet.
     */
    private static long lastId;

    final String type;
    private final Map<String, Object> values = new HashMap<>();
    private long id;

    public Event(String type) {
        this.type = type;
    }

    public final void a(String key, Object value) {
        values.put(key, value);
    }

    /** The value under key, or def when there is none of that class. */
    public final <T> T a(String key, Class<T> cls, T def) {
        Object value = values.get(key);
        // A missing value, a null value, or a value of another class gives def.
        return cls.isInstance(value) ? cls.cast(value) : def;
    }

    /** The id under which this event can be found again (by of) while it is in use. */
    public final long getId() {
        synchronized (eventsById) {
            if (id == 0) {
                id = ++lastId;
                // Entries of collected events are pruned on each new id, so they don't pile up.
                eventsById.values().removeIf(ref -> ref.get() == null);
                // The weak reference doesn't keep the event alive; once it is collected, of
                // returns null.
                eventsById.put(id, new WeakReference<>(this));
            }
            return id;
        }
    }

    static Event of(long id) {
        synchronized (eventsById) {
            WeakReference<Event> ref = eventsById.get(id);
            return ref != null ? ref.get() : null;
        }
    }
}
