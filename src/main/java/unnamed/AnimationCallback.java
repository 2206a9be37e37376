package unnamed;

/**
 * Told when a button's show or hide animation has changed its visibility.
 */
public interface AnimationCallback {
}
