/*
 * A hook that writes fields into a ControllerEvent; VrAnalyticsLogger calls it before it
 * serializes each event.
 */
package unnamed;

public interface EventFiller {
    public abstract void fillEvent(ControllerEvent event);
}
