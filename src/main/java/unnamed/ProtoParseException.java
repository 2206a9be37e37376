package unnamed;

/**
 * Raised when a message does not fit the buffer it is written to.
 */
public class ProtoParseException extends Exception {
    /**
     * Thrown by ProtoOutput when a write would pass the buffer's end.
     */
    public ProtoParseException(String message) {
        super(message);
    }
}
