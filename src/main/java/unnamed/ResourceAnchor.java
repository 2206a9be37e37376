package unnamed;

/**
 * Anchor class used to locate the ICU configuration resource.
 */
public final class ResourceAnchor {
}
