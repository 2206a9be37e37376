package unnamed;

import com.google.vr.internal.lullaby.Event;

/** Something that events can be built for and sent to; the values carry their native type name. */
public interface EventSender {
    Object createEvent(String type);

    /**
     * cppType names the value's native type; the value itself always arrives as a string.
     */
    void setEventValue(Object event, String key, String value, String cppType);

    void sendEvent(Object event);

    void send(Event event);
}
