package com.google.vr.internal.lullaby;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventHandler;

/**
 * Sends the events of a scene to the handlers connected for their type. Every Dispatcher made for
 * the same scene handle shares the scene's connections, so an event sent through one reaches the
 * handlers connected through another.
 */
public class Dispatcher {
    /**
     * Entries are never removed, so every Dispatcher of a handle keeps sharing the same list.
     */
    private static final Map<Long, List<Connection>> connectionsByScene = new HashMap<>();

    private final List<Connection> connections;

    public Dispatcher(long handle) {
        // The map lock guards only the lookup; the list is guarded by its own lock.
        synchronized (connectionsByScene) {
            connections = connectionsByScene.computeIfAbsent(handle, h -> new ArrayList<>());
        }
    }

    /** Connects handler to the events of the given type, on behalf of owner. */
    public final void a(Object owner, HashValue type, EventHandler handler) {
        // Connecting the same handler twice makes it run twice per event.
        synchronized (connections) {
            connections.add(new Connection(owner, type, handler));
        }
    }

    /** Disconnects every handler that owner connected to the given type. */
    public final void a(Object owner, HashValue type) {
        synchronized (connections) {
            // Owners are compared by identity, not equals. A call that matches nothing changes
            // nothing.
            connections.removeIf(c -> c.owner == owner && c.type.equals(type));
        }
    }

    public final void a(Event event) {
        sendEvent(event);
    }

    /** Calls the handlers of the event's type at once, in the order they were connected. */
    public final void sendEvent(Event event) {
        // Types are matched by hash, so two names with the same hash share handlers.
        HashValue type = new HashValue(event.type);
        List<Connection> targets = new ArrayList<>();
        // Matches are copied under the lock and handlers run after it is released. A handler may
        // therefore connect or disconnect without a ConcurrentModificationException, and its
        // change does not affect the event being sent.
        synchronized (connections) {
            for (Connection c : connections) {
                if (c.type.equals(type)) {
                    targets.add(c);
                }
            }
        }
        for (Connection c : targets) {
            c.handler.handleEvent(event);
        }
    }

    private static final class Connection {
        final Object owner;
        final HashValue type;
        final EventHandler handler;

        Connection(Object owner, HashValue type, EventHandler handler) {
            this.owner = owner;
            this.type = type;
            this.handler = handler;
        }
    }
}
