package unnamed;

import android.media.MediaPlayer;

/** Puts the MediaPlayer in loop when the video is ready to go. */
public final class LoopOnPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Looping is turned on once the player is prepared, so the video restarts by itself when
        // it reaches the end.
        player.setLooping(true);
    }
}
