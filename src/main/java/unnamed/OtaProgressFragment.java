/*
 * Shows OTA progress from setScale, which takes a scale from 0.0 to 1.0. It turns the scale into a
 * whole percent and, only when that percent changes, posts UI-thread tasks that move the progress
 * bar and rewrite the status text. At 100 percent the status switches to a final message that
 * keeps fading out and back in. onCreateView binds the views, the posted tasks skip null views,
 * and nothing is posted while the fragment has no activity.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Fragment that shows the status and progress of an OTA update while it is ongoing.
 */
public class OtaProgressFragment extends Fragment implements LevelListener {
    ProgressBar progressBar;
    TextView statusText;
    /**
     * Starts at -1 so the first call, even at 0 percent, passes the change check.
     */
    private int progressPercent = -1;

    @Override
    public final void setScale(float scale) {
        // The cast truncates, so 0.996 gives 99 and 100 is reached only at 1.0.
        int intProgress = (int) (scale * 100.0f);
        if (intProgress != this.progressPercent) {
            String statusString;
            this.progressPercent = intProgress;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ProgressBarUpdater(this, intProgress));
            }
            if (intProgress >= 100) {
                statusString = getString(AppResources.finalStatusText);
                if (getActivity() != null) {
                    Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                    fadeOut.setInterpolator(new AccelerateInterpolator());
                    fadeOut.setDuration(1000);
                    // INFINITE repeats in REVERSE mode, so the final text fades out over one
                    // second and back in, again and again.
                    fadeOut.setRepeatCount(-1);
                    fadeOut.setRepeatMode(2);
                    getActivity().runOnUiThread(new StatusAnimationUpdater(this, statusString, fadeOut));
                    return;
                }
                return;
            }
            // Uses the stored percent, which equals intProgress at this point.
            statusString = getString(AppResources.progressStatusFormat, this.progressPercent);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new StatusTextUpdater(this, statusString));
            }
        }
    }

    /**
     * Step notices, including the result code sent by OtaFinishTask, are ignored here.
     */
    @Override
    public final void setStep(int level) {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(AppResources.otaProgressLayout, container, false);
        this.progressBar = (ProgressBar) result.findViewById(ViewIds.progressBar);
        this.statusText = (TextView) result.findViewById(ViewIds.statusText);
        return result;
    }
}
