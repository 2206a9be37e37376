package unnamed;

import com.google.vr.vrcore.R;

/** Resource ids (anim) under the names the code reads them by. */
public final class AnimResources {
    /**
     * Same value as R.anim.fragmentAnimation; both names refer to one resource.
     */
    public static final int fragmentAnimation = R.anim.fragmentAnimation;

    private AnimResources() {
    }
}
