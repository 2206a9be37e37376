package unnamed;

/**
 * A client that sends one log event; LogEventClientFactory makes them.
 */
public interface LogEventClient {
}
