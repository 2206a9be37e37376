/*
 * Inflates a layout and wires its button to a ButtonClickListener that holds this fragment, so the
 * click handling can reach the fragment whenever the button is pressed.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Fragment whose layout contains a {@link android.widget.Button} with a click listener.
 */
public class ClickableFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the framework attaches the returned view itself.
        View layout = inflater.inflate(ColorResources.clickableFragmentLayout, container, false);
        Button button = (Button) layout.findViewById(LayoutIds.fragmentButton);
        button.setOnClickListener(new ButtonClickListener(this));
        return layout;
    }
}
