package com.google.vr.cardboard;

/** The transition screen shown while the phone goes into a viewer. */
public abstract class TransitionView {
    /** Told when the user asks to switch viewers and when the transition is done. */
    public interface TransitionListener {
        void onSwitchViewer();

        void onTransitionDone();
    }
}
