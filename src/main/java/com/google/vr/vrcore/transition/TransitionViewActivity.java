/*
 * Plays a video from this app's own resources full screen and fades an overlay view in once the
 * detector reports orientation 0 and DaydreamHomeUtils.isDaydreamViewer accepts the stored device
 * params. onCreate wires the views, touch and cancel listeners, and an NFC-scan receiver on the
 * LocalBroadcaster. onResume and onPause start and stop both the orientation detector and
 * playback, and each orientation change calls startFadeIfDaydream. The overlay's attached
 * animation acts as a guard: fadeIn does nothing while one is attached, and onStop clears it so a
 * later fade can run. onDestroy removes the NFC receiver from both of the broadcaster's tables.
 */
package com.google.vr.vrcore.transition;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.google.vr.cardboard.ScreenOrientationDetector;

import java.util.ArrayList;

import unnamed.ApiUtils;
import unnamed.TransitionCancelClickListener;
import unnamed.DaydreamHomeUtils;
import unnamed.ImmersiveActivity;
import unnamed.Layouts;
import unnamed.LocalBroadcaster;
import unnamed.LoopOnPreparedListener;
import unnamed.NfcScanReceiver;
import unnamed.ReceiverEntry;
import unnamed.SettingsStore;
import unnamed.TransitionAnimationListener;
import unnamed.TransitionTouchListener;
import unnamed.ViewIds;

/**
 * The activity that controls the transition view.
 */
public class TransitionViewActivity extends ImmersiveActivity implements ScreenOrientationDetector.Listener {
    private static final String TAG = TransitionViewActivity.class.getSimpleName();
    private View fadeView;
    public final void fadeIn(long j) {
        // An attached animation means a fade is running or finished but not cleared, so repeated
        // calls, such as one per orientation event, do not restart it.
        if (fadeView.getAnimation() == null) {
            // Orientation callbacks are switched off once a fade starts, so startFadeIfDaydream
            // cannot start a second fade while this one runs.
            orientationDetector.disable();
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            alphaAnimation.setRepeatCount(0);
            // The fade lasts 500 ms after the optional offset; with j = 2000 from
            // startFadeIfDaydream, the overlay is fully opaque 2500 ms after this call.
            alphaAnimation.setDuration(500);
            // A zero or negative delay leaves the start offset at its default, so the fade starts
            // at once.
            if (j > 0) {
                alphaAnimation.setStartOffset(j);
            }
            alphaAnimation.setAnimationListener(new TransitionAnimationListener(this));
            // The view's own alpha multiplies with the animation's alpha, so it is set to 1 to let
            // the 0-to-1 animation reach full opacity.
            fadeView.setAlpha(1.0f);
            fadeView.setVisibility(View.VISIBLE);
            fadeView.startAnimation(alphaAnimation);
        }
    }

    public final boolean startFadeIfDaydream() {
        // The device params are read from the store on every call, not cached.
        if (orientationDetector.getCurrentScreenOrientation() == 0 && DaydreamHomeUtils.isDaydreamViewer(deviceParamsHelper.deviceParamsStore.readDeviceParams())) {
            fadeIn(2000);
            return true;
        }
        return false;
    }
    private ScreenOrientationDetector orientationDetector;
    private SettingsStore deviceParamsHelper;
    private VideoView videoView;
    /**
     * Created together with the activity; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver nfcReceiver = new NfcScanReceiver(this);

    /**
     * Sets up the view for the transition.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        deviceParamsHelper = new SettingsStore(this);
        orientationDetector = new ScreenOrientationDetector(this, this);
        setContentView(Layouts.transitionActivity);
        videoView = (VideoView) findViewById(ViewIds.video);
        VideoView videoView = this.videoView;
        String valueOf = String.valueOf(getPackageName());
        int i = ApiUtils.videoResId;
        videoView.setVideoURI(Uri.parse(new StringBuilder((String.valueOf(valueOf).length() + 31)).append("android.resource://").append(valueOf).append("/").append(i).toString()));
        videoView.requestFocus();
        videoView.setOnPreparedListener(new LoopOnPreparedListener());
        videoView.setOnTouchListener(new TransitionTouchListener(this));
        fadeView = findViewById(ViewIds.fadeOverlay);
        ((ImageButton) findViewById(ViewIds.cancelButton)).setOnClickListener(new TransitionCancelClickListener(this));
        // The receiver gets only broadcasts sent through LocalBroadcaster with this action, not
        // system-wide ones.
        LocalBroadcaster.getInstance(this).registerReceiver(nfcReceiver, new IntentFilter("com.google.intent.action.vr.VR_NFC_SCANNED"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the NFC receiver from the local broadcaster.
        LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(this);
        BroadcastReceiver receiver = this.nfcReceiver;
        // Both the receivers and actions tables are changed while holding this lock, so they stay
        // consistent with each other.
        synchronized (broadcaster.receivers) {
            // The removed value is the list of filters this receiver was registered with; it is
            // null if the receiver was never registered, and then nothing else is changed.
            ArrayList filters = (ArrayList) broadcaster.receivers.remove(receiver);
            if (filters != null) {
                for (int i = 0; i < filters.size(); i++) {
                    IntentFilter filter = (IntentFilter) filters.get(i);
                    for (int j = 0; j < filter.countActions(); j++) {
                        String action = filter.getAction(j);
                        ArrayList entries = (ArrayList) broadcaster.actions.get(action);
                        if (entries != null) {
                            for (int k = 0; k < entries.size(); k++) {
                                // Entries are matched by identity against this activity's receiver
                                // instance.
                                if (((ReceiverEntry) entries.get(k)).receiver == receiver) {
                                    entries.remove(k);
                                    // Stepping k back makes up for the shift after the removal, so
                                    // the entry that moved into slot k is still checked.
                                    k--;
                                }
                            }
                            // Actions with no receivers left are dropped from the table.
                            if (entries.size() <= 0) {
                                broadcaster.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping orientation events here keeps a fade from starting while the activity is
        // paused.
        orientationDetector.disable();
        videoView.stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables orientation events; fadeIn disables them again once a fade starts.
        orientationDetector.enable();
        videoView.start();
    }

    @Override
    public void onScreenOrientationChanged(int newScreenOrientation) {
        // The passed orientation is ignored; startFadeIfDaydream reads the current one from the
        // detector.
        startFadeIfDaydream();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching the listener before clearing keeps the clear from calling back into
        // TransitionAnimationListener. Clearing also makes getAnimation return null, so fadeIn can
        // run again after the activity returns.
        if (fadeView.getAnimation() != null) {
            fadeView.getAnimation().setAnimationListener(null);
            fadeView.clearAnimation();
            fadeView.setVisibility(View.GONE);
        }
    }
}
