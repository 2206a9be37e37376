/*
 * Runs the world activity under Robolectric and drives its native scene through events sent on a
 * dispatcher built from activity.b(). It checks the exit flow and the quick settings. The exit
 * flow is started with a broadcast pending intent, and a registered receiver records the result
 * code of that broadcast in exitCodes. Each exit test reads from exitCodes how the flow ended,
 * because finishing alone does not tell OK from cancelled. A custom audio shadow provides the
 * toggle-mute adjustment that the volume test needs.
 */
package com.google.vr.vrcore.daydream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;

import com.google.vr.cardboard.VrParamsProviderFactory;
import com.google.vr.internal.lullaby.Dispatcher;
import com.google.vr.internal.lullaby.Event;
import com.google.vr.internal.lullaby.NativeEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowSensor;

import unnamed.ColorResources;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MetaworldActivityTest.ToggleMuteAudioManager.class)
public class MetaworldActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Result codes carried by the exit broadcast, one per broadcast, in arrival order.
     */
    private final List<Integer> exitCodes = new ArrayList<>();

    /** Robolectric's audio manager lacks ADJUST_TOGGLE_MUTE; the platform flips the mute. */
    @Implements(AudioManager.class)
    public static class ToggleMuteAudioManager extends ShadowAudioManager {
        @Implementation
        @Override
        protected void adjustStreamVolume(int stream, int direction, int flags) {
            // Toggling flips the stream's stored mute flag; every other direction keeps the stock
            // shadow behaviour.
            if (direction == AudioManager.ADJUST_TOGGLE_MUTE) {
                setIsStreamMute(stream, !isStreamMute(stream));
            } else {
                super.adjustStreamVolume(stream, direction, flags);
            }
        }
    }

    private MetaworldActivity start(Intent intent) {
        // setup brings the activity to the resumed state. The idle below must still run before the
        // scene can be read.
        MetaworldActivity activity =
                Robolectric.buildActivity(MetaworldActivity.class, intent).setup().get();
        // The native app reports itself initialised on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MetaworldActivity startExitFlow() {
        // getResultCode reads the code that came with the pending intent when it was sent, which
        // is how exitCodes tells OK from cancelled.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                exitCodes.add(getResultCode());
            }
        }, new IntentFilter("test.VR_EXITED"), Context.RECEIVER_EXPORTED);
        // The intent names this package, so the broadcast reaches the receiver registered above.
        PendingIntent exited = PendingIntent.getBroadcast(app, 0,
                new Intent("test.VR_EXITED").setPackage(app.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);
        // The exit_flow selection opens the exit screen, and the exited extra is the pending
        // intent that the flow's result is read from.
        return start(new Intent(app, MetaworldActivity.class)
                .putExtra("ui_select", "exit_flow")
                .putExtra("android.intent.extra.METAWORLD_ON_VR_EXITED_EXTRA", exited));
    }

    @Test
    public void turningThePhoneEndsTheExitFlowWithOk() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before start, so it is already present when the activity
        // looks up its sensors.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MetaworldActivity activity = startExitFlow();
        // Without a text extra the label shows the default exit text.
        Event label = NativeEntity.find(activity.b(), "exitflow/label").getEvents().get(0);
        assertEquals(app.getString(ColorResources.exit_default_text), label.a("text", String.class, null));
        // Three seconds with no sensor event leave the flow running, so time alone does not end
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());

        // Held upright, out of the headset.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 9.81f, 0f}).build());
        // Gravity of 9.81 along y reads as upright. Once the event is handled, the flow finishes
        // and sends OK.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(List.of(Activity.RESULT_OK), exitCodes);
    }

    @Test
    public void backEndsTheExitFlowCancelled() {
        MetaworldActivity activity = startExitFlow();
        // A BackClicked event ends the flow cancelled, and the broadcast carries RESULT_CANCELED.
        new Dispatcher(activity.b()).sendEvent(new Event("BackClicked"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(List.of(Activity.RESULT_CANCELED), exitCodes);
    }

    @Test
    public void quickSettingsClicksToggleMuteAndHandedness() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        MetaworldActivity activity = start(new Intent(app, MetaworldActivity.class));
        Dispatcher scene = new Dispatcher(activity.b());

        // Each VolumeClicked event toggles the music stream's mute through the shadow above. The
        // idle lets the click reach the audio manager.
        scene.sendEvent(new Event("VolumeClicked"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        scene.sendEvent(new Event("VolumeClicked"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // 0 is the left hand, the default.
        scene.sendEvent(new Event("HandednessClicked"));
        // The handedness is stored before sendEvent returns, because it is read back with no idle.
        // A fresh provider reads the stored preference each time, and the second click returns it
        // to 0.
        assertEquals(1, VrParamsProviderFactory.create(app).readUserPrefs().getControllerHandedness());
        scene.sendEvent(new Event("HandednessClicked"));
        assertEquals(0, VrParamsProviderFactory.create(app).readUserPrefs().getControllerHandedness());
    }
}
