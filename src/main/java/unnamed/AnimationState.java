package unnamed;

/**
 * Animation state of a UI element.
 */
enum AnimationState {
    /**
     * The state is set when each animation starts; HIDDEN is set when the exit ends or the state
     * is cleared.
     */
    ENTER, HOLD, EXIT, HIDDEN;
}
