/*
 * Drives the quick settings panel in the VR scene through a Dispatcher bound to the root entity.
 * The constructor starts the network display system, registers a volume receiver and maps each
 * panel click event to its handler. It then pushes the current do-not-disturb, volume and
 * handedness state. The lifecycle calls keep resources paired: resume and show register, pause and
 * hide unregister, and onDestroy also drops the battery listener and closes the params provider.
 * State goes to the scene as named events such as DndChanged, VolumeChanged and HandednessChanged.
 */
package unnamed;

import android.util.Log;

import com.google.vr.cardboard.VrParamsProvider;
import com.google.vr.cardboard.VrParamsProviderFactory;
import com.google.vr.internal.lullaby.Dispatcher;
import com.google.vr.internal.lullaby.Event;
import com.google.vr.internal.lullaby.HashValue;
import com.google.vr.internal.lullaby.NetworkDisplaySystem;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vr.vrcore.daydream.MetaworldActivity;
import com.google.vrtoolkit.cardboard.proto.nano.Preferences.UserPrefs;

/** Manages the network QuickSettings UI. */
public final class QuickSettingsUi extends ExitFlowBase {
    /**
     * Registered with the OTA controller on each resume and removed on destroy.
     */
    private BatteryLevelListener listener;
    private final VolumeChangeReceiver helper;
    final MetaworldActivity activity;
    final Dispatcher dispatcher;
    private final EntityRef rootNode;
    /**
     * The dispatcher matches click events against these name hashes. The last two bindings are
     * added and removed as the panel is shown and hidden.
     */
    private static final HashValue backClickedHash = new HashValue("BackClicked");
    private static final HashValue dndClickedHash = new HashValue("DndClicked");
    private static final HashValue volumeClickedHash = new HashValue("VolumeClicked");
    private static final HashValue wifiClickedHash = new HashValue("WifiClicked");
    private static final HashValue handednessClickedHash = new HashValue("HandednessClicked");
    private static final HashValue secondaryButtonHash = new HashValue("lull::SecondaryButtonClick");
    private static final HashValue systemButtonHash = new HashValue("lull::SystemButtonClick");
    /**
     * True until refreshState reads the stored preference.
     */
    boolean handedLeft;
    final VrParamsProvider paramsProvider;
    private final NetworkDisplaySystem displaySystem;
    final ContextHelper volumeSource;

    public QuickSettingsUi(long rootEntity, MetaworldActivity activity, ContextHelper volumeSource, NetworkDisplaySystem displaySystem) {
        this.handedLeft = true;
        this.listener = new ControllerBatteryWarner(this);
        this.activity = activity;
        this.displaySystem = displaySystem;
        this.volumeSource = volumeSource;
        this.paramsProvider = VrParamsProviderFactory.create(activity);
        displaySystem.start();
        this.helper = new VolumeChangeReceiver(this);
        this.helper.register(activity);
        // Every click binding and the Show/Hide events target this entity, found at
        // quicksettings/root.
        this.rootNode = EntityRef.forPath(rootEntity, "quicksettings/root");
        this.dispatcher = new Dispatcher(rootEntity);
        // Back, the secondary button and the system button all map to a UiThreadTrackerStop.
        this.dispatcher.a(this.rootNode, backClickedHash, new UiThreadTrackerStop(this));
        this.dispatcher.a(this.rootNode, dndClickedHash, new DonExitHandler(this));
        this.dispatcher.a(this.rootNode, volumeClickedHash, new VolumeMuteRestorer(this));
        this.dispatcher.a(this.rootNode, wifiClickedHash, new WifiToggler(this));
        this.dispatcher.a(this.rootNode, handednessClickedHash, new ControllerHandednessToggler(this));
        this.dispatcher.a(this.rootNode, secondaryButtonHash, new UiThreadTrackerStop(this));
        this.dispatcher.a(this.rootNode, systemButtonHash, new UiThreadTrackerStop(this));
        // Runs after every handler is bound, so the first state events go to a fully wired
        // dispatcher.
        refreshState();
    }

    private void refreshState() {
        showDndState();
        showVolume();
        UserPrefs userPrefs = this.paramsProvider.readUserPrefs();
        if (userPrefs == null) {
            Log.w("QuickSettingsUi", "Unable to read user prefs, handedness setting may be invalid.");
        }
        // Missing prefs, or a handedness value of 0, give handedLeft true. Any other value gives
        // false.
        setHandedness(userPrefs == null || userPrefs.getControllerHandedness() == 0);
    }

    @Override
    public final void onResume() {
        this.displaySystem.start();
        this.helper.register(this.activity);
        refreshState();
        // Any battery warning is hidden before the battery listener is registered again.
        this.dispatcher.a(new Event("HideControllerBatteryWarning"));
        VrCoreApplication.fromActivity(this.activity).otaController.registerBatteryListener(this.listener, true);
    }

    @Override
    public final void setVisible(boolean bShow) {
        // The secondary and system button bindings exist only while the panel is visible. Hiding
        // removes them with the two-argument form of a.
        if (bShow) {
            this.rootNode.sendEvent(new Event("Show"));
            this.helper.register(this.activity);
            this.dispatcher.a(this.rootNode, secondaryButtonHash, new UiThreadTrackerStop(this));
            this.dispatcher.a(this.rootNode, systemButtonHash, new UiThreadTrackerStop(this));
            return;
        }
        this.rootNode.sendEvent(new Event("Hide"));
        this.helper.unregister(this.activity);
        this.dispatcher.a(this.rootNode, secondaryButtonHash);
        this.dispatcher.a(this.rootNode, systemButtonHash);
    }

    @Override
    public final void onPause() {
        // Stops the display system and the volume receiver; onResume restarts both.
        this.displaySystem.stop();
        this.helper.unregister(this.activity);
    }

    final void setHandedness(boolean handedLeft) {
        Event handednessChanged = new Event("HandednessChanged");
        // The flag is stored before the event goes out, so later reads match what the scene was
        // told.
        this.handedLeft = handedLeft;
        handednessChanged.a("hand", Boolean.valueOf(handedLeft));
        this.dispatcher.a(handednessChanged);
    }

    @Override
    public final void onDestroy() {
        this.displaySystem.stop();
        this.helper.unregister(this.activity);
        VrCoreApplication.fromActivity(this.activity).otaController.unregisterBatteryListener(this.listener);
        // Closed only here, as refreshState reads the params provider again on resume.
        this.paramsProvider.close();
    }

    final void showDndState() {
        Event dndChanged = new Event("DndChanged");
        // Always reports DND as enabled; no setting is read.
        dndChanged.a("enabled", Boolean.valueOf(true));
        this.dispatcher.a(dndChanged);
    }

    final void showVolume() {
        Event volumeChanged = new Event("VolumeChanged");
        // The volume is sent as a fraction of the stream 3 (AudioManager.STREAM_MUSIC) maximum.
        // For example, 6 of 15 gives 0.4.
        volumeChanged.a("volume", Float.valueOf(((float) this.volumeSource.getVolume()) / ((float) this.volumeSource.audioManager.getStreamMaxVolume(3))));
        this.dispatcher.a(volumeChanged);
    }
}
