package unnamed;

/**
 * Settings of an API client; this app's clients use none (no account, no scopes).
 */
public final class ClientConfig {
}
