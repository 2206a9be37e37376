package unnamed;

import java.util.ArrayList;

/**
 * A message that may carry unknown fields; these messages are only written, so none are kept.
 */
public abstract class ProtoMessage extends ProtoCopyable {
    protected ArrayList<byte[]> unknownFields;

    public ProtoMessage copy() throws CloneNotSupportedException {
        // Object.clone is shallow, so the copy shares unknownFields and nested messages. A
        // subclass that is not Cloneable throws.
        return (ProtoMessage) super.clone();
    }

    @Override
    public ProtoCopyable copyMessage() {
        try {
            return copy();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
