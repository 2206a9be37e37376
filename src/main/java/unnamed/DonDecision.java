package unnamed;

/**
 * Value object containing a decision about whether or not to skip DON,
 * along with a field describing why we made that decision.
 */
public final class DonDecision {
    /**
     * True if we should proceed with DON for this component
     */
    public boolean allowed;
    /**
     * A string describing why we've allowed or not allowed DON
     */
    public String reason;

    /**
     * Constructor. Sets values of member variables.
     */
    public DonDecision(boolean allowed, String reason) {
        this.allowed = allowed;
        // The reason is empty when DON is allowed, and set only when DON is skipped.
        this.reason = reason;
    }
}
