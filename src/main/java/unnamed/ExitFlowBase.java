package unnamed;

/**
 * A screen of MetaworldActivity; this base is the empty screen that is current before any other.
 * Hiding and showing a screen enables or disables its flow unless the screen overrides
 * setVisible.
 */
public class ExitFlowBase {
    public void onResume() {
    }

    public void onPause() {
    }

    public void setVisible(boolean visible) {
        setFlowEnabled(visible);
    }

    public void setFlowEnabled(boolean enabled) {
    }

    public void dismiss() {
    }

    public void onDestroy() {
    }

    /** Frees the screen when its activity drops it. */
    public void release() {
        // Subclasses that override onDestroy get it on release too.
        onDestroy();
    }
}
