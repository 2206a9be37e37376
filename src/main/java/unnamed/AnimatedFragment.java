/*
 * Inflates a layout and starts an animation, loaded from resources, on one view inside it before
 * handing the layout back to the framework.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Fragment that sets an animation on one of the views of its layout.
 */
public class AnimatedFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here would add it twice.
        View layout = inflater.inflate(ColorResources.animatedFragmentLayout, container, false);
        Animation blinkAnimation = AnimationUtils.loadAnimation(layout.getContext(), AnimResources.fragmentAnimation);
        View animatedView = layout.findViewById(LayoutIds.animatedView);
        animatedView.setAnimation(blinkAnimation);
        return layout;
    }
}
