package unnamed;

import android.os.IInterface;

/** The binder form of TransitionCallback that a client passes to launchVrTransition. */
public interface VrTransitionCallback extends TransitionCallback, IInterface {
}
