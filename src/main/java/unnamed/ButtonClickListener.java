package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The button of the update's success screen: the update is done, so the activity ends with OK.
 */
final class ButtonClickListener implements View.OnClickListener {
    private final ClickableFragment fragment;

    ButtonClickListener(ClickableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        // The result must be set before finish, or the caller does not receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
