package unnamed;

import android.view.View;

/**
 * Progress of the four-corner tap gesture on a view: the corners tapped so far (bits) and the
 * time of the last tap; SettingsGestureTouchListener updates it.
 */
public final class CornerTapDetector {
    public final View view;
    public long lastTapTime;
    /**
     * One bit for each corner tapped so far; 0 means none.
     */
    public int cornerMask;

    public CornerTapDetector(View view) {
        this.view = view;
    }
}
