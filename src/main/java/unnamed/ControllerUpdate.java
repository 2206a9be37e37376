/*
 * Collects one batch of controller events in pooled lists that grow but never shrink. Each add
 * method takes the entry at the current count of its kind, creating and appending an event only
 * when the pool is not yet that long, then increments the count. clear resets only the counts, so
 * the same objects are handed out again and keep their old field values until the caller
 * overwrites them. Readers use the counts to bound the index they pass to each getter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * One batch of controller events. The events are pooled: clear() keeps them for the next batch,
 * and each add returns a reused event to fill in.
 */
public final class ControllerUpdate {
    /**
     * Each count is the number of valid entries at the front of its list; entries past the count
     * are left over from earlier batches.
     */
    public int buttonEventCount;
    public int buttonStateCount;
    public int touchEventCount;
    public int orientationEventCount;
    public int gestureEventCount;
    public int accelEventCount;
    public int gyroEventCount;
    private final List<ButtonEvent> buttonEvents = new ArrayList<>();
    private final List<ButtonEvent> buttonStates = new ArrayList<>();
    private final List<TouchpadEvent> touchEvents = new ArrayList<>();
    private final List<OrientationEvent> orientationEvents = new ArrayList<>();
    private final List<TouchpadEvent> gestureEvents = new ArrayList<>();
    private final List<AccelEvent> accelEvents = new ArrayList<>();
    private final List<GyroEvent> gyroEvents = new ArrayList<>();

    public final void clear() {
        buttonEventCount = 0;
        buttonStateCount = 0;
        touchEventCount = 0;
        orientationEventCount = 0;
        gestureEventCount = 0;
        accelEventCount = 0;
        gyroEventCount = 0;
    }

    /**
     * Example: with a pool of 2 events and an index of 2, a new event is appended and returned;
     * after clear, index 0 returns the existing first event.
     */
    private static <T> T take(List<T> pool, int index, Supplier<T> factory) {
        if (index < pool.size()) {
            return pool.get(index);
        }
        T fresh = factory.get();
        pool.add(fresh);
        return fresh;
    }

    public final ButtonEvent addButtonEvent() {
        return take(buttonEvents, buttonEventCount++, ButtonEvent::new);
    }

    public final TouchpadEvent addTouchEvent() {
        return take(touchEvents, touchEventCount++, TouchpadEvent::new);
    }

    public final OrientationEvent addOrientationEvent() {
        return take(orientationEvents, orientationEventCount++, OrientationEvent::new);
    }

    public final AccelEvent addAccelEvent() {
        return take(accelEvents, accelEventCount++, AccelEvent::new);
    }

    public final GyroEvent addGyroEvent() {
        return take(gyroEvents, gyroEventCount++, GyroEvent::new);
    }

    /**
     * The getters do not check the counts. An index at or past the count but inside the pool
     * returns a stale event, and an index past the pool size throws IndexOutOfBoundsException.
     */
    public final ButtonEvent getButtonEvent(int i) {
        return buttonEvents.get(i);
    }

    public final ButtonEvent getButtonState(int i) {
        return buttonStates.get(i);
    }

    public final TouchpadEvent getTouchEvent(int i) {
        return touchEvents.get(i);
    }

    public final OrientationEvent getOrientationEvent(int i) {
        return orientationEvents.get(i);
    }

    public final TouchpadEvent getGestureEvent(int i) {
        return gestureEvents.get(i);
    }
}
