package unnamed;

/**
 * Whether the user opted in to usage reporting.
 */
public interface OptInResult extends Result {
    /**
     * Read it only when getStatus says the call worked.
     */
    boolean isOptedIn();
}
