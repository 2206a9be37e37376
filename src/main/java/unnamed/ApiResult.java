package unnamed;

/**
 * The result that an ApiMethod hands to its callback.
 */
public interface ApiResult extends Result {
}
