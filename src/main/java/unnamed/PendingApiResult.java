package unnamed;

/**
 * The pending result of an ApiMethod.
 */
public interface PendingApiResult extends PendingResult {
}
