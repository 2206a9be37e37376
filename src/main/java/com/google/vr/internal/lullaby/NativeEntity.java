package com.google.vr.internal.lullaby;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventHandler;

/**
 * An entity of a scene. The scene itself is drawn by native code; the entity keeps what it is
 * sent: whether it is enabled (lull::EnableEvent and lull::DisableEvent also reach its children),
 * the events it received, its bitmap, and the handlers connected to its events.
 */
public class NativeEntity {
    /** Entities by scene handle and name; a name maps to the entity made last under it. */
    private static final Map<Long, Map<String, NativeEntity>> entitiesByScene = new HashMap<>();
    /**
     * Ids count up from 1 across all scenes and are only changed under the entitiesByScene lock.
     */
    private static long lastId;

    private static final HashValue enableEvent = new HashValue("lull::EnableEvent");
    private static final HashValue disableEvent = new HashValue("lull::DisableEvent");

    private final long id;
    public final String name;
    private boolean enabled = true;
    private Bitmap bitmap;
    private final List<NativeEntity> children = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<HashValue, EventHandler> handlers = new HashMap<>();

    private NativeEntity(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Makes a new entity from the named blueprint in the scene. */
    public static NativeEntity a(long handle, String blueprint) {
        synchronized (entitiesByScene) {
            NativeEntity entity = new NativeEntity(++lastId, blueprint);
            // A second entity from the same blueprint replaces the first in find's lookup. The
            // first stays usable by whoever holds it.
            entitiesByScene.computeIfAbsent(handle, h -> new HashMap<>()).put(blueprint, entity);
            return entity;
        }
    }

    /** The scene's entity of that name; the scene makes it from its blueprint on first use. */
    public static NativeEntity find(long handle, String name) {
        synchronized (entitiesByScene) {
            NativeEntity entity = entitiesByScene.computeIfAbsent(handle, h -> new HashMap<>()).get(name);
            // a takes the same lock again here; Java monitors are reentrant, so this doesn't
            // block.
            return entity != null ? entity : a(handle, name);
        }
    }

    public final long getNativeEntityId() {
        return id;
    }

    /** Sends the event that eventId names (see Event.getId). */
    public final void a(long eventId) {
        // An id whose event was collected, or that was never handed out, finds nothing and is
        // ignored.
        Event event = Event.of(eventId);
        if (event != null) {
            send(event);
        }
    }

    public final synchronized void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final synchronized void a(HashValue type, EventHandler handler) {
        handlers.put(type, handler);
    }

    public final synchronized void b(HashValue type) {
        handlers.remove(type);
    }

    public final synchronized void addChild(NativeEntity child) {
        children.add(child);
    }

    public final synchronized boolean isEnabled() {
        return enabled;
    }

    /** The events this entity received, oldest first. */
    public final synchronized List<Event> getEvents() {
        // The caller gets a copy, so it can iterate while new events arrive.
        return new ArrayList<>(events);
    }

    public final void send(Event event) {
        HashValue type = new HashValue(event.type);
        EventHandler handler;
        // The event is recorded and the handler looked up under the lock. The handler runs after
        // the lock is released, so it can call back into this entity.
        synchronized (this) {
            events.add(event);
            // The enabled state changes before the handler runs, so the handler sees the new
            // state.
            if (type.equals(enableEvent) || type.equals(disableEvent)) {
                setEnabled(type.equals(enableEvent));
            }
            // There is one handler per type; a later a(type, handler) replaces the earlier one.
            handler = handlers.get(type);
        }
        if (handler != null) {
            handler.handleEvent(event);
        }
    }

    /**
     * Only the enabled flag reaches the children, not the event, so their events and handlers see
     * nothing. The parent's lock is held while each child's lock is taken.
     */
    private synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (NativeEntity child : children) {
            child.setEnabled(enabled);
        }
    }
}
