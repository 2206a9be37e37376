package unnamed;

/**
 * The connection of one API of an ApiClient.
 */
public interface Client extends ApiConnection {
    void connect();

    void disconnect();
}
