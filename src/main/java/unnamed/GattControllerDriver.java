/*
 * Drives one Bluetooth LE GATT connection to a controller at a given address through a small state
 * machine. start() creates a Handler on the calling thread's looper, and connect() opens an
 * auto-connecting GATT link. onConnectionStateChange and onServicesDiscovered must run on that
 * handler's thread; they advance the state through service discovery and notification setup. A
 * failure reports a numeric error code to the event listener and calls scheduleReconnect(), which
 * closes the link and posts a retry task 3 s later, until stop() is called. Characteristic and
 * descriptor reads and writes share one pending-operation slot guarded by pendingLock, so only one
 * may be outstanding. Subclasses supply the service to subscribe to and fill the empty hooks.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GattControllerDriver {
    static final String LOG_TAG = GattControllerDriver.class.getSimpleName();

    /**
     * Standard Client Characteristic Configuration descriptor; enableNotification writes
     * ENABLE_NOTIFICATION_VALUE to it so the remote side sends notifications.
     */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_INFO_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID MANUFACTURER_NAME_UUID = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    public static final UUID MODEL_NUMBER_UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID SERIAL_NUMBER_UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID SOFTWARE_REVISION_UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE_REVISION_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    private static UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID suotaServiceUuid = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
    public static final UUID controllerServiceUuid = UUID.fromString("0000fe55-0000-1000-8000-00805f9b34fb");

    private BluetoothDevice bluetoothDevice;
    public String deviceAddress;

    BluetoothGatt bluetoothGatt;
    private BatteryGattCallback gattCallback;

    /**
     * Holds one of the STATE_ constants, and stateName throws for any other value; this class
     * changes it only through setState.
     */
    public int state = STATE_STOPPED;
    public ControllerDeviceInfo deviceInfo;

    public PackageLogClient eventListener;
    private final Context appContext;

    /**
     * Completion callback for the notification that onServicesDiscovered enables on the subclass
     * target.
     */
    private final DescriptorCallback deviceInfoCallback = new NotifyEnableCallback(this);
    final DescriptorCallback connectionCallback = new ConnectContinueCallback(this);

    /**
     * Guards handler, which start() creates and stop() clears, so post helpers and teardown agree
     * on whether it exists.
     */
    private final Object handlerLock = new Object();

    private Handler handler;

    /**
     * Lifecycle: STOPPED goes to CONNECTING in connect, then to CONNECTED via setState; failures
     * move to WAITING_TO_RETRY, and teardown passes through DISCONNECTING.
     */
    private static final int STATE_STOPPED = 0;
    private static final int STATE_WAITING_TO_RETRY = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_DISCONNECTING = 4;

    /**
     * Milliseconds scheduleReconnect waits before posting reconnectRunnable.
     */
    private static final long RETRY_DELAY = 3000L;

    private static String stateName(int state) {
        switch (state) {
            case STATE_STOPPED: {
                return "STATE_STOPPED";
            }
            case STATE_WAITING_TO_RETRY: {
                return "STATE_WAITING_TO_RETRY";
            }
            case STATE_CONNECTING: {
                return "STATE_CONNECTING";
            }
            case STATE_CONNECTED: {
                return "STATE_CONNECTED";
            }
            case STATE_DISCONNECTING: {
                return "STATE_DISCONNECTING";
            }
        }
        throw new IllegalArgumentException("Invalid State: " + state);
    }

    private final Runnable reconnectRunnable = new ConnectRetryTask(this);

    /**
     * Confines driver state to one thread. Throws if start() has not created the handler, or
     * stop() has cleared it, or if the current looper differs from the one start() ran on; this is
     * why most fields need no lock.
     */
    public final void checkThread() {
        if (handler == null) {
            throw new RuntimeException("GattControllerDriver: start() not called.");
        }
        if (handler.getLooper() != Looper.myLooper()) {
            throw new RuntimeException(String.format(Locale.US,
                    "GattControllerDriver: called from wrong thread. Expected looper: %s (where start() was first called); Actual: %s",
                    handler.getLooper().toString(), Looper.myLooper().toString()));
        }
    }

    final void onConnectionStateChange(int newState) {
        checkThread();

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            checkState(STATE_CONNECTING, STATE_CONNECTED);
            // Requests made before this point are forgotten; if a slot stayed set,
            // hasPendingOperation would reject every later read or write.
            synchronized (pendingLock) {
                pendingCharacteristic = null;
                pendingDescriptor = null;
            }
            // requestConnectionPriority exists only from API 21, so older releases just log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)) {
                    Log.w(LOG_TAG, "Failed to set GATT connection priority to HIGH.");
                }
            } else {
                Log.i(LOG_TAG, "GATT connection priority not set (SDK < 21).");
            }

            // The state stays CONNECTING during discovery, which onServicesDiscovered checks.
            if (!bluetoothGatt.discoverServices()) {
                Log.w(LOG_TAG, "Failed to start service discovery.");
                reportError(121);
                scheduleReconnect();
            }
        } else {
            // Any non-connected state counts as a drop. Because connectGatt used autoConnect true,
            // the stack may reconnect by itself, so the driver only returns to CONNECTING and
            // forgets the device info without scheduling a retry.
            Log.w(LOG_TAG, "Lost connection to controller. Waiting for reconnect.");
            setState(STATE_CONNECTING);
            deviceInfo = null;
        }
    }

    private CharacteristicCallback batteryCallback = new BatteryLevelReadCallback(this);

    protected void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
    }

    protected void onBatteryLevelChanged(Integer batteryLevel) {

    }

    /**
     * Status 0 is GATT_SUCCESS. With the default getServiceTarget, which returns null, discovery
     * ends here with no subscription. A subclass target must name an existing service and
     * characteristic; otherwise error 122 or 123 is reported and a retry is scheduled.
     */
    final void onServicesDiscovered(int status) {
        checkState(STATE_CONNECTING);
        if (status != 0) {
            Log.w(LOG_TAG, "Service discovery failed.");
            reportError(121);
            scheduleReconnect();
            return;
        }

        UuidPair target = getServiceTarget();
        if (target != null) {
            BluetoothGattService hidService = bluetoothGatt.getService(target.serviceUuid);
            if (hidService == null) {
                Log.e(LOG_TAG, "BLE GATT Service not found on device: " + target.serviceUuid);
                reportError(122);
                scheduleReconnect();
                return;
            }

            BluetoothGattCharacteristic inputReport = hidService.getCharacteristic(target.characteristicUuid);
            if (inputReport == null) {
                Log.e(LOG_TAG, "Failed to find characteristic: " + target.characteristicUuid);
                reportError(123);
                scheduleReconnect();
                return;
            }
            // enableNotification reports its own error code where it has one; only the retry is
            // added here.
            if (!enableNotification(inputReport, deviceInfoCallback)) {
                scheduleReconnect();
            }
        }
    }

    /**
     * connected becomes true the first time CONNECTED is set, and only start() resets it. It
     * records whether this run ever connected, not whether the link is up now.
     */
    final void setState(int state) {
        checkThread();
        this.state = state;
        if (this.state == STATE_CONNECTED) {
            this.connected = true;
        }
    }

    boolean connected;

    long descriptorWriteTime;

    protected void onConnected() {
    }

    protected void onDisconnected() {
    }

    protected void onStop() {
    }

    /**
     * Accepts STOPPED or WAITING_TO_RETRY, so a retry can reuse it. Each attempt gets a new
     * callback object, after the previous one's dispatcher is closed if it is still open.
     * autoConnect true makes the stack wait for the device in the background instead of making one
     * direct attempt.
     */
    final void connect() {
        checkState(STATE_STOPPED, STATE_WAITING_TO_RETRY);
        setState(STATE_CONNECTING);

        if (gattCallback != null) {
            if (!gattCallback.dispatcher.closed) {
                gattCallback.dispatcher.close();
            }
        }
        gattCallback = new BatteryGattCallback(this, this.handler);

        bluetoothGatt = bluetoothDevice.connectGatt(appContext, true, gattCallback);
    }

    /**
     * Does nothing when already stopped or waiting, so several failures in one attempt lead to one
     * retry. Otherwise it tears the link down and removes any queued reconnectRunnable before
     * posting it, so at most one retry is pending, RETRY_DELAY later.
     */
    final void scheduleReconnect() {
        checkThread();

        if (state == STATE_STOPPED || state == STATE_WAITING_TO_RETRY) {
            return;
        }

        closeGatt();
        gattCallback.dispatcher.close();
        setState(STATE_WAITING_TO_RETRY);

        synchronized (handlerLock) {
            if (handler != null) {
                handler.removeCallbacks(reconnectRunnable);
                handler.postDelayed(reconnectRunnable, RETRY_DELAY);
            }
        }
    }

    /**
     * Dropped when there is no listener. Wraps the numeric cause, plus the firmware version when
     * device info is known, in an event logged under id 7051. It leaves the state alone, so
     * callers schedule any retry themselves.
     */
    final void reportError(int cause) {
        if (eventListener == null) {
            return;
        }
        ControllerEvent event = new ControllerEvent();
        event.controllerInfo = new ControllerInfo();
        event.controllerInfo.errorCode = cause;
        event.controllerInfo.status = new ControllerStatus();
        if (deviceInfo != null) {
            event.controllerInfo.status.firmwareVersion = deviceInfo.firmwareVersion;
        }
        eventListener.logEvent(7051, event);
    }

    /**
     * Allowed in CONNECTING as well as CONNECTED. Returns false outside those states or when the
     * battery service or level characteristic is missing. Returns true once the read was
     * attempted, even if the request failed and a reconnect was scheduled; the value arrives
     * through batteryCallback.
     */
    final boolean readBatteryLevel() {
        checkThread();
        if (state == STATE_CONNECTED || state == STATE_CONNECTING) {
            BluetoothGattService batteryService = bluetoothGatt.getService(BATTERY_SERVICE_UUID);
            if (batteryService == null || batteryService.getCharacteristic(BATTERY_LEVEL_UUID) == null) {
                Log.w(LOG_TAG, "Battery Service/Characteristic not found.");
                return false;
            }
            if (!readCharacteristic(batteryService.getCharacteristic(BATTERY_LEVEL_UUID), batteryCallback)) {
                Log.e(LOG_TAG, "Failed to request read of Battery Level characteristic.");
                reportError(125);
                scheduleReconnect();
            }
            return true;
        }
        return false;
    }


    private final String[] stateNames(int[] states) {
        String[] names = new String[states.length];
        for (int ii = 0; ii < states.length; ++ii) {
            names[ii] = stateName(states[ii]);
        }
        return names;
    }

    /**
     * Also enforces the handler thread. Example: in STATE_WAITING_TO_RETRY with expected
     * STATE_STOPPED it logs and throws Wrong state STATE_WAITING_TO_RETRY, expected one of:
     * [STATE_STOPPED].
     */
    private final void checkState(int... states) {
        checkThread();
        for (int state : states) {
            if (this.state == state) {
                return;
            }
        }
        StringBuilder message = new StringBuilder(String.format(Locale.US,
                "Wrong state %s, expected one of: [", stateName(this.state)));
        message.append(TextUtils.join(", ", stateNames(states)));
        message.append("]");
        Log.e(LOG_TAG, message.toString());
        throw new RuntimeException(message.toString());
    }

    public void dump(String message, String prefix) {
        // The built lines are not written anywhere.
        new StringBuilder().append(prefix).append("state: ").append(stateName(state));
        new StringBuilder().append(prefix).append("bluetoothGatt: ").append(bluetoothGatt);
        new StringBuilder().append(prefix).append("bluetoothDevice: ").append(bluetoothDevice);
        new StringBuilder().append(prefix).append("deviceAddress: ").append(deviceAddress);
    }

    /**
     * Returns at once when there is no GATT object, so repeated teardown does nothing. Otherwise
     * it sets DISCONNECTING and calls onDisconnected before disconnecting. It then blocks up to 5
     * s on a new disconnectLatch, which is volatile so another thread can count it down, and
     * closes even after a timeout or interrupt. Nulling bluetoothGatt and deviceInfo leaves no
     * state from this link for the next connect.
     */
    private final void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        setState(STATE_DISCONNECTING);
        onDisconnected();
        disconnectLatch = new CountDownLatch(1);
        bluetoothGatt.disconnect();
        try {
            disconnectLatch.await(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            Log.w(LOG_TAG, "Interrupted waiting for disconnect to complete, continuing with close.");
        }

        bluetoothGatt.close();
        bluetoothGatt = null;

        deviceInfo = null;
        disconnectLatch = null;
    }

    /**
     * handler is null before start() and after stop(), so these helpers throw NullPointerException
     * then; the lock only orders them against start and stop.
     */
    protected final void post(Runnable task) {
        synchronized (handlerLock) {
            handler.post(task);
        }
    }

    protected final void postDelayed(Runnable task, long millis) {
        synchronized (handlerLock) {
            handler.postDelayed(task, millis);
        }
    }

    protected final void removeCallbacks(Runnable task) {
        synchronized (handlerLock) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * Must be called in STOPPED on a thread with a Looper: new Handler() binds to the caller's
     * looper, and later calls are checked against it. Returns false, with the state still STOPPED,
     * when Bluetooth is absent or off, the address is malformed, or no device is obtained.
     * checkBluetoothAddress needs uppercase hex such as 00:11:22:AA:BB:CC, so lowercase fails.
     */
    public final boolean start() {
        if (state != STATE_STOPPED) {
            Log.e(LOG_TAG, "start() must be called in the STATE_STOPPED state, not " + stateName(state));
            return false;
        }
        connected = false;
        synchronized (handlerLock) {
            handler = new Handler();
        }


        BluetoothAdapter bluetoothAdapter =
                ((BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }

        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            Log.e(LOG_TAG, "Invalid bluetooth address: " + deviceAddress);
            return false;
        }

        bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
        if (bluetoothDevice == null) {
            Log.e(LOG_TAG, "Failed to get bluetooth device with address: " + deviceAddress);
            return false;
        }
        connect();
        return true;
    }

    /**
     * Subclasses override this to name the service and characteristic whose notifications
     * onServicesDiscovered enables; null skips that step.
     */
    protected UuidPair getServiceTarget() {
        return null;
    }

    protected GattControllerDriver(Context context, String deviceAddress) {
        this.deviceAddress = deviceAddress;
        // Keeps only the application context, so the driver holds no shorter-lived one.
        this.appContext = context.getApplicationContext();
        this.batteryNotificationsEnabled = false;

    }

    /**
     * Returns before the thread check when already stopped or mid-teardown. Otherwise it tears
     * down as scheduleReconnect does but ends in STOPPED, cancels any queued retry and drops the
     * handler, so post helpers fail until start() runs again. Listeners get a null battery level
     * only if one had been recorded.
     */
    public void stop() {
        if (this.state == STATE_STOPPED || this.state == STATE_DISCONNECTING) {
            return;
        }
        checkThread();

        closeGatt();
        gattCallback.dispatcher.close();
        setState(STATE_STOPPED);

        synchronized (handlerLock) {
            if (handler != null) {
                handler.removeCallbacks(reconnectRunnable);
                handler = null;
            }
        }
        if (batteryLevel != null) {
            batteryLevel = null;
            onBatteryLevelChanged(batteryLevel);
        }
    }

    boolean batteryNotificationsEnabled;
    Integer batteryLevel;
    volatile CountDownLatch disconnectLatch;

    /**
     * Only one read/write/descriptor operation may be in flight. With a callback it returns as
     * soon as the request is queued; with null it blocks the caller until the status arrives, at
     * most 5 s, and returns true only for status 0.
     */
    final boolean readCharacteristic(BluetoothGattCharacteristic characteristic, CharacteristicCallback callback) {
        checkThread();
        // One-slot holder the blocking path waits on; ReadCallback stores the status in it.
        final Integer[] result = {null};
        CharacteristicCallback pendingCallback = callback;
        if (pendingCallback == null) {
            pendingCallback = new ReadCallback(result);
        }

        // Claims the single in-flight slot before issuing the request; if any read, write or
        // descriptor operation already holds it, the call fails at once.
        synchronized (pendingLock) {
            if (hasPendingOperation()) {
                return false;
            }
            pendingCharacteristic = new AbstractMap.SimpleImmutableEntry<UUID, CharacteristicCallback>(
                    characteristic.getUuid(), pendingCallback);
        }
        // The result monitor is held from before the request until wait(). ReadCallback locks the
        // same array, so it cannot store and notify between the null check and wait, and the
        // status is not missed.
        synchronized (result) {
            // A rejected request frees the slot so later calls are not blocked.
            if (!bluetoothGatt.readCharacteristic(characteristic)) {
                Log.e(LOG_TAG, "Failed to read characteristic: " + characteristic.getUuid());
                synchronized (pendingLock) {
                    pendingCharacteristic = null;
                }
                return false;
            }
            if (callback != null) {
                return true;
            }
            // Waits at most 5 s for the status, as a dropped link never sends one; a timeout or an
            // interrupt leaves result[0] null, so the call returns false.
            if (result[0] == null) {
                try {
                    result.wait(5000);
                } catch (InterruptedException ex) {
                }
            }
            return result[0] != null && result[0] == 0;
        }
    }

    /**
     * Enables local delivery, then writes the Client Configuration descriptor so the remote side
     * sends notifications. If the descriptor's cached value already shows them enabled, the write
     * is skipped and callback gets status 0 from a posted task, so it still runs after this method
     * returns. Failing to set or write the value reports error 124; a missing descriptor returns
     * false with no code.
     */
    protected final boolean enableNotification(
            BluetoothGattCharacteristic characteristic, DescriptorCallback callback) {
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor == null) {
            Log.e(LOG_TAG, "Bluetooth descriptor not found in characteristic.");
            return false;
        }

        if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            post(new NotificationEnableRunnable(callback, descriptor));
            return true;
        }

        if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            reportError(124);
            Log.e(LOG_TAG, "Failed to enable notification on descriptor.");
            return false;
        }

        if (!writeDescriptor(descriptor, callback)) {
            reportError(124);
            Log.e(LOG_TAG, "Descriptor write request returned failure.");
            return false;
        }
        return true;
    }

    /**
     * At most one of these is non-null. Each pairs the target's UUID with the callback for its
     * result and is read and written under pendingLock.
     */
    Map.Entry<UUID, CharacteristicCallback> pendingCharacteristic;
    Map.Entry<UUID, DescriptorCallback> pendingDescriptor;
    final Object pendingLock = new Object();

    /**
     * Same slot, blocking and 5 s timeout rules as readCharacteristic, with WriteCallback
     * receiving the status when no callback is given.
     */
    final boolean writeCharacteristic(
            BluetoothGattCharacteristic characteristic, CharacteristicCallback callback) {
        checkThread();
        final Integer[] result = {null};
        CharacteristicCallback pendingCallback = callback;
        if (pendingCallback == null) {
            pendingCallback = new WriteCallback(result);
        }

        synchronized (pendingLock) {
            if (hasPendingOperation()) {
                return false;
            }
            pendingCharacteristic = new AbstractMap.SimpleImmutableEntry<>(
                    characteristic.getUuid(), pendingCallback);
        }

        synchronized (result) {
            if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                Log.e(LOG_TAG, "Failed to write characteristic.");
                synchronized (pendingLock) {
                    pendingCharacteristic = null;
                }
                return false;
            }
            if (callback != null) {
                return true;
            }
            if (result[0] == null) {
                try {
                    result.wait(5000);
                } catch (InterruptedException ex) {
                }
            }
            return result[0] != null && result[0] == 0;
        }
    }

    /**
     * Always asynchronous: callback, stored even when null, receives the result, and the slot is
     * freed here only if the request is rejected.
     */
    protected final boolean writeDescriptor(
            BluetoothGattDescriptor descriptor, DescriptorCallback callback) {
        checkThread();
        synchronized (pendingLock) {
            if (hasPendingOperation()) {
                return false;
            }
            pendingDescriptor = new AbstractMap.SimpleImmutableEntry<UUID, DescriptorCallback>(
                    descriptor.getUuid(), callback);
        }

        if (!bluetoothGatt.writeDescriptor(descriptor)) {
            Log.e(LOG_TAG, "Failed to write descriptor " + descriptor.getUuid().toString());
            synchronized (pendingLock) {
                pendingDescriptor = null;
            }
            return false;
        }
        return true;
    }

    /**
     * Callers must hold pendingLock. Checks the descriptor slot first and logs the UUID that holds
     * the busy slot.
     */
    private final boolean hasPendingOperation() {
        if (pendingDescriptor != null) {
            Log.e(LOG_TAG, "Descriptor read/write already in progress for "
                    + ((UUID)pendingDescriptor.getKey()).toString());
            return true;
        }
        if (pendingCharacteristic != null) {
            Log.e(LOG_TAG, "Characteristic read/write already in progress for "
                    + ((UUID)pendingCharacteristic.getKey()).toString());
            return true;
        }
        return false;
    }

    /**
     * Reads one Device Information characteristic with a null callback, so the read blocks and
     * must run on the handler thread. The value is decoded as UTF-8 and stored in the builder
     * field for that UUID; the model number becomes the name and the serial number the id. A
     * missing characteristic or failed read reports error 120, and a UUID outside these six
     * returns false with no error.
     */
    final boolean readDeviceInfoCharacteristic(
            BluetoothGattService deviceInfoService, UUID charUuid, ControllerInfoBuilder builder) {
        BluetoothGattCharacteristic characteristic = deviceInfoService.getCharacteristic(charUuid);
        if (characteristic == null) {
            Log.e(LOG_TAG, "Device info characteristic missing: " + charUuid);
            reportError(120);
            return false;
        }
        if (!readCharacteristic(characteristic, null)) {
            Log.w(LOG_TAG, "Unable to read device info characteristic: " + characteristic.getUuid());
            reportError(120);
            return false;
        }
        if (MANUFACTURER_NAME_UUID.equals(characteristic.getUuid())) {
            String manufacturer =  new String(characteristic.getValue(), StandardCharsets.UTF_8);
            builder.setManufacturer(manufacturer);
        } else if (MODEL_NUMBER_UUID.equals(characteristic.getUuid())) {
            String name =  new String(characteristic.getValue(), StandardCharsets.UTF_8);
            builder.setName(name);
        } else if (FIRMWARE_REVISION_UUID.equals(characteristic.getUuid())) {
            String firmwareVersion =  new String(characteristic.getValue(), StandardCharsets.UTF_8);
            builder.setFirmwareVersion(firmwareVersion);
        } else if (SOFTWARE_REVISION_UUID.equals(characteristic.getUuid())) {
            String softwareRevision =  new String(characteristic.getValue(), StandardCharsets.UTF_8);
            builder.setSoftwareRevision(softwareRevision);
        } else if (HARDWARE_REVISION_UUID.equals(characteristic.getUuid())) {
            String hardwareVersion =  new String(characteristic.getValue(), StandardCharsets.UTF_8);
            builder.setHardwareVersion(hardwareVersion);
        } else if (SERIAL_NUMBER_UUID.equals(characteristic.getUuid())) {
            String serialNumber =  new String(characteristic.getValue(), StandardCharsets.UTF_8);
            builder.setId(serialNumber);
        } else {
            // The message is built but not logged.
            new StringBuilder().append("Unrecognized device info characteristic: ").append(characteristic.getUuid());
            return false;
        }
        return true;
    }
}
