package unnamed;

/** The providers that PreviewComponent holds: a Provider under the name its fields use. */
public interface ValueProvider extends Provider {
}
