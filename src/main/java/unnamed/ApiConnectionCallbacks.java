package unnamed;

/**
 * Connection callbacks registered through ApiClientBuilder.
 */
public interface ApiConnectionCallbacks extends ClientConnectionCallbacks {
}
