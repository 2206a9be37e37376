package unnamed;

import com.google.vr.internal.lullaby.Event;

/** Handles the events of one type that a Dispatcher or an entity sends to it. */
public interface EventHandler {
    /**
     * Gets each event of its type as it is sent.
     */
    void handleEvent(Event event);
}
