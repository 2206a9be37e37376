package unnamed;

/**
 * The failure listener that ApiClient hands to each ClientBuilder.
 */
public interface ConnectionFailedListener extends ConnectionFailureListener {
}
