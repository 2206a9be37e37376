package unnamed;

/**
 * The options a client asks for with its listener; no option is defined yet.
 */
public final class ControllerOptions {

  @Override
  public final String toString() {
    // There are no fields, so every instance prints the same text.
    return "[ControllerOptions]";
  }
}
