/*
 * Inflates the OTA error layout and fills its text, bold text and icon from the fragment arguments
 * when they are present. It then gives the layout's button an OtaRetryClickListener bound to this
 * fragment.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** OtaErrorFragment shows an error message, a bold text, an error icon and a button. */
public class OtaErrorFragment extends Fragment {
    static final String TAG = OtaErrorFragment.class.getSimpleName();
    /** Called for fragment initialization. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(ColorResources.otaErrorFragmentLayout, container, false);

        // Without arguments the layout keeps the text and image it declares. When arguments are
        // present, all three keys must be set: a missing string key sets null text, and a missing
        // icon key reads as 0, which getDrawable cannot resolve.
        if (getArguments() != null) {
            ((TextView) layout.findViewById(LayoutIds.otaErrorText)).setText(getArguments().getString("OtaErrorFragmentText"));
            ((TextView) layout.findViewById(LayoutIds.otaErrorBoldText)).setText(getArguments().getString("OtaErrorFragmentBoldText"));
            ((ImageView) layout.findViewById(LayoutIds.otaErrorIcon)).setImageDrawable(getResources().getDrawable(getArguments().getInt("OtaErrorFragmentErrorIconId")));
        }

        Button button = (Button) layout.findViewById(LayoutIds.otaErrorButton);
        button.setOnClickListener(new OtaRetryClickListener(this));
        return layout;
    }
}
