package unnamed;

/**
 * A nested log event message with no fields of its own.
 */
public final class ProtoAttribution extends ProtoMessage implements Cloneable {
    @Override
    public Object clone() {
        try {
            // copy is a shallow Object.clone, allowed because this class is Cloneable.
            return copy();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
