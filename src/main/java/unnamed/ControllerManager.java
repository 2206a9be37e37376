package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.vr.vrcore.application.VrCoreApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles lower level management of Bluetooth/Emulator controller operations.
 */
public class ControllerManager implements ConnectionCallbacks, EmulatorCallback, SettingValueListener {

  final static String TAG = ControllerManager.class.getSimpleName();

  private final ControllerListener listener;
  private final ControllerDriverFactory driverFactory = new ControllerDriverFactory();
  private final BluetoothAdapter bluetoothAdapter;
  public ControllerInterface driver;
  private final EmulatorClientFactory clientFactory;
  public EmulatorClient emulatorClient;
  public String emulatorAddress;

  private final VrCoreApplication application;
  private final Context context;
  private final SettingsStore preferences;
  private Handler handler;

  private BinderCallback preferenceListenerHandle;
  private final Set sentErrors = new HashSet();
  private final Object lock = new Object();

  // -1: none, 0: connecting, 1: connected, 2: error, 3: disposed.
  public int state = -1;

  /**
   * One shared Runnable instance, so that removeCallbacks cancels exactly the pending posts of it.
   * scheduleTimeout and onConnectionLost schedule it 10000 ms ahead, and stopDriver and
   * onControllerConnected cancel it.
   */
  private final Runnable timeoutRunnable =
      new ManagerStartRunnable(this);

  /**
   * The private constructor builds its own settings store, emulator client factory and default
   * Bluetooth adapter, so the nulls passed here have no effect on what it uses.
   */
  public ControllerManager(
      Context context, ControllerListener listener, Looper looper, VrCoreApplication application) {
    this(context, listener, looper, application, null /* bluetoothAdapter */,
        null /* emulator client factory */, null /* preferences */);
  }

  private ControllerManager(
      Context context,
      ControllerListener listener,
      Looper looper,
      VrCoreApplication application,
      BluetoothAdapter bluetoothAdapter,
      EmulatorClientFactory clientFactory,
      SettingsStore preferences) {
    this.context = context;
    this.application = application;
    this.listener = listener;
    // All state changes run on this handler's looper thread, and checkThread rejects calls from
    // any other thread.
    this.handler = new Handler(looper);
    this.preferences = new SettingsStore(context);
    this.clientFactory = new EmulatorClientFactory();
    // getDefaultAdapter returns null on devices without Bluetooth, and connect() then reports
    // error 4.
    this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    // Register ourselves as a listener on preference changes.
    SettingsStore store = this.preferences;
    // The listener is registered through the store's main handler. The handle is kept so that
    // disconnect() can detach and unregister it.
    SettingsChangeListener handle = new SettingsChangeListener(store, this);
    store.mainHandler.post(new SettingsListenerRegistrar(store, handle));
    preferenceListenerHandle = handle;
    // The first connect is posted instead of called directly because connect() runs checkThread,
    // and the constructor may be running on a thread other than the looper's.
    handler.post(new ManagerConnectRunnable(this));
  }

  /**
   * Log a status in the service stats manager, but do not send duplicates of the same error's
   * status.
   */
  private final void sendStatus(int status, Integer errorCode) {
    // A null errorCode marks a plain status event, which is always logged. Code 108 is exempt and
    // may repeat. Any other code is logged only once per manager, because nothing here clears
    // sentErrors: calling reportError(1) twice logs code 110 once, and the second call returns
    // here.
    if (errorCode != null && errorCode.intValue() != 108) {
      synchronized (lock) {
        if (sentErrors.contains(errorCode)) {
          return;
        }
        // Checking and adding under the same lock makes the test-and-record step atomic.
        sentErrors.add(errorCode);
      }
    }
    ControllerEvent event = new ControllerEvent();
    event.controllerInfo = new ControllerInfo();
    event.controllerInfo.errorCode = errorCode;
    event.controllerInfo.status = new ControllerStatus();
    event.controllerInfo.status.firmwareVersion = preferences.getSavedFirmwareVersion();
    application.preferenceManager.logEvent(status, event);
  }

  /**
   * Returns false when the adapter reports no bonded set or the address is null. Otherwise it
   * scans linearly with an exact, case-sensitive String.equals on each device address and skips
   * null entries.
   */
  private static boolean isBonded(String address, BluetoothAdapter bluetoothAdapter) {
    Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
    if (bondedDevices == null || address == null) {
      return false;
    }

    for (BluetoothDevice bondedDevice : bondedDevices) {
      if (bondedDevice == null) {
        continue;
      }
      if (address.equals(bondedDevice.getAddress())) {
        return true;
      }
    }

    return false;
  }

  /**
   * Logs a readable name for the error, tears down the driver, moves to state 2, tells the
   * listener to reset, then logs status 7051 with a mapped code. For example, error 3 logs
   * ERROR_CONTROLLER_NOT_BONDED and sends code 118.
   */
  private final void reportError(int error) {
    String errorString;
    switch (error) {
      case 0:
        errorString = "ERROR_NONE";
        break;
      case 1:
        errorString = "ERROR_NO_CONTROLLER";
        break;
      case 2:
        errorString = "ERROR_INVALID_CONTROLLER";
        break;
      case 3:
        errorString = "ERROR_CONTROLLER_NOT_BONDED";
        break;
      case 4:
        errorString = "ERROR_BLUETOOTH";
        break;
      default:
        // The capacity 46 is only an initial size hint, and the builder grows for longer numbers.
        errorString = new StringBuilder(46).append("[Unknown ControllerManager error: ").append(
            error).append("]").toString();
    }
    StringBuilder errorLogString = new StringBuilder(31 + String.valueOf(errorString).length()).append(
        "ControllerManager error ").append(errorString);
    Log.e(TAG, errorLogString.toString());
    // stopDriver and setState both call checkThread, so reportError must also run on the handler's
    // thread.
    stopDriver();
    setState(2);
    listener.onReset();

    // Broadcast error.
    int eventCode = 0;
    switch (error) {
      case 1:
        eventCode = 110;
        break;
      case 2:
        eventCode = 119;
        break;
      case 3:
        eventCode = 118;
        break;
      case 4:
        eventCode = 102;
        break;
    }
    sendStatus(7051, Integer.valueOf(eventCode));
  }

  /**
   * The listener hears only real changes, with internal states mapped as 0 to 1, 1 to 2, and 2 or
   * 3 to 0. State -1 sends nothing. For example, connect() after an error moves state 2 to 0 and
   * sends onStateChanged(1).
   */
  private final void setState(int newState) {
    checkThread();
    if (state != newState) {
      state = newState;
      switch (this.state) {
        case 0:
          listener.onStateChanged(1, null /* status */);
          break;
        case 1:
          listener.onStateChanged(2, null /* status */);
          break;
        case 2:
        case 3:
          listener.onStateChanged(0, null /* status */);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Calling this twice is harmless, because the driver and client are nulled and removeCallbacks
   * tolerates nothing pending. A running emulator client is marked 2, its socket is closed, and
   * its network thread is interrupted and joined before the client is marked idle.
   */
  private final void stopDriver() {
    checkThread();
    if (driver != null) {
      driver.stop(0);
      driver = null;
    }

    handler.removeCallbacks(timeoutRunnable);
    if (emulatorClient != null) {
      EmulatorClient client = emulatorClient;
      if (client.state != 0) {
        client.state = 2;
        RfcommConnection connection = client.connection;
        // The closed flag is tested and set under the connection's lock, so the socket is closed
        // at most once.
        synchronized (connection.lock) {
          if (!connection.closed) {
            connection.closed = true;
            connection.closeSocket();
          }
        }
        try {
          // The join is skipped when running on the network thread itself, since a thread joining
          // itself would wait forever.
          if (client.networkThread != null && Thread.currentThread() != client.networkThread) {
            client.networkThread.interrupt();
            client.networkThread.join();
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
          Log.w("ControllerEmulatorC", "InterruptedException while joining networking thread.");
        }
        // State 0 is the idle state that connect() requires before starting a client.
        client.state = 0;
      }
      emulatorClient = null;
    }
  }

  /**
   * The manager state is left unchanged. Only the 10-second timer is re-armed, and the listener is
   * sent code 2. Because code 108 bypasses deduplication, every loss is logged.
   */
  @Override
  public final void onConnectionLost() {
    // A disposed manager stays down.
    if (state == 3) {
      return;
    }
    // Restart the connection attempt if the link does not recover in time.
    handler.removeCallbacks(timeoutRunnable);
    handler.postDelayed(timeoutRunnable, 10000L);
    listener.onStateChanged(2, null /* status */);

    sendStatus(7051, Integer.valueOf(108));
  }

  final void postStatus(int event) {
    sendStatus(event, null /* errorCode */);
  }

  @Override
  public final void onControllerConnected(
      ControllerInterface controller, ControllerDeviceInfo controllerInfo) {
    // While still connecting, scheduleTimeout moves to state 1 so the listener hears code 2. The
    // timer it arms is cancelled on the next line, so only the state change remains, followed by
    // code 3 with the device info.
    if (state == 0) {
      scheduleTimeout();
    }
    handler.removeCallbacks(timeoutRunnable);
    listener.onStateChanged(3, controllerInfo);
    sendStatus(7050, null /* errorCode */);
  }

  @Override
  public final void onControllerUpdate(ControllerUpdate controllerUpdate) {
    listener.onControllerUpdate(controllerUpdate);
  }

  @Override
  public final void onErrorCode(Integer errorCode) {
    listener.onErrorCode(errorCode);
  }

  @Override
  public final void onEmulatorAddressChanged(String address) {
    // The address change is posted so that it is handled on the worker thread.
    handler.post(new EmulatorAddressChangedRunnable(this, address));
  }

  @Override
  public final void onRetry() {
    handler.post(new ConnectionRetryRunnable(this));
  }

  @Override
  public final void onRemoteUpdate(ControllerUpdate controllerUpdate) {
    onControllerUpdate(controllerUpdate);
  }

  @Override
  public final void onEmulatorDisconnected() {
    // The timeout runnable is posted with no delay. Status 7066 is logged only while the client is
    // still in its started state 1.
    handler.post(new ControllerTimeoutRunnable(this));
    if (emulatorClient != null && emulatorClient.state == 1) {
      sendStatus(7066, Integer.valueOf(108));
    }
  }

  /**
   * Moves to the terminal state 3, which makes later disconnect() and onConnectionLost calls
   * return early. A stored handle of any other type causes an IllegalArgumentException before the
   * state changes.
   */
  public final void disconnect() {
    checkThread();
    if (state == 3) {
      return;
    }

    if (preferenceListenerHandle != null) {
      SettingsStore store = this.preferences;
      BinderCallback handle = this.preferenceListenerHandle;
      if (!(handle instanceof SettingsChangeListener)) {
        String description = String.valueOf(handle);
        throw new IllegalArgumentException(new StringBuilder(String.valueOf(description).length() + 25)
            .append("Invalid listener handle: ").append(description).toString());
      }
      SettingsChangeListener listenerHandle = (SettingsChangeListener) handle;
      listenerHandle.detachCallback();
      store.prefs.unregisterOnSharedPreferenceChangeListener(listenerHandle);
    }

    setState(3);
    stopDriver();
  }

  /**
   * Any previous driver or client is stopped first, so a repeated call replaces the old
   * connection. The sources are tried in order: emulator address, then the automated-test
   * preference, then the bonded Bluetooth controller. Each failure goes through reportError and
   * leaves state 2.
   */
  final void connect() {
    checkThread();

    stopDriver();
    setState(0);

    // An emulator address set in preferences takes precedence over a bonded
    // Bluetooth controller.
    emulatorAddress = preferences.getEmulatorAddress();
    if (!TextUtils.isEmpty(emulatorAddress)) {
      // Start listening on the emulator address.
      emulatorClient = clientFactory.createClient(this /* delegate */, emulatorAddress);
      String valueOf = String.valueOf(emulatorAddress);
      if (valueOf.length() != 0) {
        "Starting emulator client, emulator address: ".concat(valueOf);
      } else {
        new String("Starting emulator client, emulator address: ");
      }
      EmulatorClient client = emulatorClient;
      // A client is started only from idle state 0. It moves to state 1, gets a connection for its
      // address and runs its network thread.
      if (client.state == 0) {
        client.state = 1;
        client.connection = client.connectionFactory.createController(client.address);
        client.networkThread = new EmulatorNetworkThread(client);
        client.threadStarter.start(client.networkThread);
      }
      return;
    }

    // Check if automated testing mode was invoked manually.
    String prefKey = preferences.appContext.getResources().getString(StringRes.automated_controller_key);
    // The automated mode is used only when this preference is explicitly true, since it defaults
    // to false.
    if (preferences.prefs.getBoolean(prefKey /* key */, false /* default value */)) {
      driver = driverFactory.createDriver(context, "DRIVER_AUTOMATED",
          "foo");
      if (driver == null) {
        Log.e(TAG, "Failed to create automated controller driver");
        reportError(2);
        return;
      }

      driver.start(this);
      return;
    }

    // A missing adapter and a disabled adapter both report error 4.
    if (bluetoothAdapter == null) {
      Log.e(TAG, "No bluetooth support on device.");
      reportError(4);
      return;
    }

    if (!bluetoothAdapter.isEnabled()) {
      Log.e(TAG, "Bluetooth is OFF. Can't proceed.");
      reportError(4);
      return;
    }

    // The default case connects to the bonded controller.
    String controller = this.preferences.getSavedIdentity();
    String driverNameKey = preferences.appContext.getResources().getString(StringRes.controller_driver_key);
    String controllerDriverName = preferences.prefs.getString(driverNameKey,
        null /* default value */);
    // controllerName is used only in messages. Formatting with %s renders a null identity or
    // driver name as "null".
    String controllerName =
        String.format("%s [%s]", (Object[]) new String[] {controller, controllerDriverName});
    // The identity is checked before the driver name, so a missing pairing reports error 1 while a
    // missing driver name reports error 2.
    if (TextUtils.isEmpty(controller)) {
      Log.e(TAG, "No controller paired.");
      reportError(1);
      return;
    }

    if (TextUtils.isEmpty(controllerDriverName)) {
      Log.e(TAG, "No controller driver set.");
      reportError(2);
      return;
    }

    String valueOf2 = String.valueOf(controllerName);
    if (valueOf2.length() != 0) {
      "Using bonded controller: ".concat(valueOf2);
    } else {
      new String("Using bonded controller: ");
    }
    // A saved identity that is not in the adapter's bonded list reports error 3 instead of trying
    // to connect.
    if (!isBonded(controller, bluetoothAdapter)) {
      String valueOf3 = String.valueOf(controllerName);
      Log.e(TAG, valueOf3.length() != 0 ? "Controller unexpectedly absent from bonded device "
          + "list: ".concat(valueOf3) : new String("Controller unexpectedly absent from bonded "
              + "device list: "));
      reportError(3);
      return;
    }

    driver = driverFactory.createDriver(context, controllerDriverName, controller);
    if (driver == null) {
      String valueOf4 = String.valueOf(controllerName);
      Log.e(TAG, valueOf4.length() != 0 ? "Failed to create controller driver for device: "
          .concat(valueOf4) : new String("Failed to create controller driver for device: "));
      String valueOf5 = String.valueOf(controllerName);
      if (valueOf5.length() != 0) {
        "Failed to create driver: ".concat(valueOf5);
      } else {
        new String("Failed to create driver: ");
      }
      reportError(2);
      return;
    }

    // These fields are set before start(), so this driver already has battery notifications on and
    // its event listener in place when it begins.
    if (driver instanceof PaprikaControllerDriver) {
      Log.i(TAG, "Enable battery level notification for paprika driver");
      ((PaprikaControllerDriver) driver).batteryNotificationsEnabled = true;
      ((PaprikaControllerDriver) driver).eventListener = application.preferenceManager;
    }

    String valueOf6 = String.valueOf(controllerName);
    if (valueOf6.length() != 0) {
      "Connecting: ".concat(valueOf6);
    } else {
      new String("Connecting: ");
    }

    // Starting with this manager as ConnectionCallbacks means results arrive later through
    // onControllerConnected, onConnectionLost, onControllerUpdate and onErrorCode.
    driver.start(this);

    String valueOf7 = String.valueOf(controllerName);
    if (valueOf7.length() != 0) {
      "Created and started driver for controller: ".concat(valueOf7);
    } else {
      new String("Created and started driver for controller: ");
    }
  }

  /**
   * Marks the controller as connected, cancels any existing timeout and starts a new one.
   */
  final void scheduleTimeout() {
    setState(1);
    handler.removeCallbacks(timeoutRunnable);
    handler.postDelayed(timeoutRunnable, 10000L);
  }

  final void checkThread() {
    // Looper.myLooper() is null on threads without a looper, so such threads always fail this
    // check.
    if (Looper.myLooper() != handler.getLooper()) {
      throw new IllegalStateException("This must run on the ControllerManager's worker thread.");
    }
  }
}
