/*
 * A synchronized count that cannot drop below zero; decrement throws on an extra call and wakes
 * all threads waiting on this object when the count reaches zero.
 */
package unnamed;

public final class RefCounter {
    private int count;

    RefCounter() {
        count = 0;
    }

    public final void increment() {
        synchronized (this) {
            count++;
        }
    }

    public final void decrement() {
        synchronized (this) {
            if (count == 0) {
                throw new RuntimeException("too many decrements");
            }
            count--;
            if (count == 0) {
                notifyAll();
            }
        }
    }
}
