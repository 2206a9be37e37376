package unnamed;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returns the argument, so a check can sit inside an assignment.
        return reference;
    }
}
