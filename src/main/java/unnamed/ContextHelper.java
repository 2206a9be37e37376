package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * helper for the media stream volume
 */
public final class ContextHelper {
    public final AudioManager audioManager;

    /**
     * creates an initialized contextHelper.
     *
     * @param context the context to assign this helper
     */
    public ContextHelper(final Context context) {
        // Every method of this helper acts on the music stream only.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * gets the media stream volume
     *
     * @return the volume
     */
    public final int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * raises the volume of the media stream
     */
    public final void raiseVolume() {
        // Flags of 0 change the volume by one step without showing the system volume UI or playing
        // a sound.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
    }
}
