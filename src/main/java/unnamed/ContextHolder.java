package unnamed;

/**
 * Holds the process-wide shared context, created at most once by SharedApplicationContext.
 */
public class ContextHolder {
    // Shared context instance. Access must be synchronized.
    static SharedContextWrapper sharedContext;

    ContextHolder() {}
}
