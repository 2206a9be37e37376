/*
 * Turns sensor notifications from a motion controller into controller updates.
 * onCharacteristicRead unpacks each 19-byte packet with the shared BitReader and fills the reused
 * ControllerUpdate under a lock, then passes it to the listener. The listener is set by
 * start(ConnectionCallbacks) and cleared by stop(int); it also gets onControllerConnected,
 * onConnectionLost and onErrorCode calls. The timestamp offset, last touch point and previous
 * button states carry over between packets so that wraps, touch transitions and button edges can
 * be found. On disconnect it writes DISCONNECT to the control characteristic and waits briefly for
 * the write callback.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * A driver for Paprika (Daydream) controllers.
 */
public class PaprikaControllerDriver extends GattControllerDriver implements ControllerInterface {

    static final String TAG = PaprikaControllerDriver.class.getSimpleName();
    private static UUID notifyUuid = UUID.fromString("00000001-1000-1000-8000-00805f9b34fb");
    private static UUID controlUuid = UUID.fromString("00000002-1000-1000-8000-00805f9b34fb");
    private final SettingsStore deviceHelper;
    /**
     * This single callback instance is also the monitor that onDisconnected waits on, so its
     * notify() wakes that wait.
     */
    private final CharacteristicCallback disconnectCallback = new DisconnectWriteCallback();
    /**
     * Set by stop(int) and read by onDisconnected; bit 0 set skips the DISCONNECT write.
     */
    private int stopFlags;
    /**
     * Reused for every packet and cleared at the start of each one, so a listener sees only the
     * latest packet's events and should not keep the object between calls.
     */
    private ControllerUpdate reportBuilder = new ControllerUpdate();
    /**
     * Last raw 9-bit timestamp (0 to 511); a new value not above it marks a wrap.
     */
    private int lastTimestampMs;
    /**
     * Total milliseconds added for the wraps seen so far; it grows by 512 per wrap.
     */
    private long timestampOffsetMs;
    private boolean wasTouching;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Indexed by button number. The decoder sets only indexes 1, 2, 3, 5 and 6, so 0 and 4 stay
     * false.
     */
    private boolean[] previousButtonState = new boolean[7];
    private BitReader decoder = new BitReader();
    private final Object lock = new Object();
    private ConnectionCallbacks listener;

    public PaprikaControllerDriver(Context context, String name) {
        super(context, name);
        deviceHelper = new SettingsStore(context);
    }

    public static BleScanner createInfo(Context context) {
        BleScanner info = new BleScanner("Paprika", context, controllerServiceUuid, new String[]{"Daydream controller"});
        return info;
    }

    /**
     * Adds an event only when the state changes, then stores the new state. Holding a button over
     * many packets gives one down event, and releasing it gives one up event.
     */
    private final void recordButton(long timestampNanos, int button, boolean pressed) {
        if (previousButtonState[button] != pressed) {
            ButtonEvent buttonEvent = reportBuilder.addButtonEvent();
            buttonEvent.down = pressed;
            buttonEvent.button = button;
            buttonEvent.timestampNanos = timestampNanos;
            previousButtonState[button] = pressed;
        }
    }

    @Override
    protected final UuidPair getServiceTarget() {
        return new UuidPair(controllerServiceUuid, notifyUuid);
    }

    @Override
    public final void stop(int flags) {
        new StringBuilder(51).append("PaprikaControllerDriver stopping, flags ").append(flags);
        // The flags are stored before super.stop() and the listener is cleared after it, so code
        // that super.stop() runs in this class sees the new flags and the current listener.
        stopFlags = flags;
        super.stop();
        listener = null;
    }

    @Override
    protected final void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
        // Decodes only packets on the notify characteristic while state is 3; anything else is
        // ignored and the listener is not called.
        if (state == 3 && notifyUuid.equals(characteristic.getUuid())) {
            byte[] bytes = characteristic.getValue();
            synchronized (lock) {
                if (bytes == null) {
                    return;
                }
                BitReader bitReader = this.decoder;
                boolean decoded;
                // The layout needs 152 bits: a 9-bit timestamp, 5 skipped bits, nine 13-bit signed
                // values, two 8-bit touch coordinates and 5 button bits, which is exactly 19
                // bytes. Shorter packets are logged and dropped; bytes past the 19th are never
                // read.
                if (bytes.length < 19) {
                    String tag = BitReader.TAG;

                    int length = bytes.length;
                    Log.e(tag, new StringBuilder(46).append("Invalid number of bytes to decode: ").append(length)
                            .toString());
                    decoded = false;
                } else {
                    bitReader.data = bytes;
                    bitReader.bitPosition = 0;
                    // Decoding restarts at bit 0 of the new array. The first 9 bits are the device
                    // timestamp, which is kept in the length field and treated as milliseconds
                    // below.
                    int result = bitReader.readBits(9, false);
                    bitReader.length = result;
                    bitReader.readBits(5, false);
                    // Three signed 13-bit values, scaled by rawToRadiansPerSecond into the
                    // rotation vector held in the accelerometer array.
                    int resultX = bitReader.readBits(13, true);
                    int resultY = bitReader.readBits(13, true);
                    int resultZ = bitReader.readBits(13, true);
                    int accelX = bitReader.readBits(13, true);
                    int accelY = bitReader.readBits(13, true);
                    int accelZ = bitReader.readBits(13, true);
                    int gyroX = bitReader.readBits(13, true);
                    int gyroY = bitReader.readBits(13, true);
                    int gyroZ = bitReader.readBits(13, true);
                    int heading = bitReader.readBits(8, false);
                    int pitch = bitReader.readBits(8, false);
                    int buttonBits = bitReader.readBits(5, false);
                    bitReader.accelerometer[0] = BitReader.rawToRadiansPerSecond(resultX);
                    bitReader.accelerometer[1] = BitReader.rawToRadiansPerSecond(resultY);
                    bitReader.accelerometer[2] = BitReader.rawToRadiansPerSecond(resultZ);
                    float[] rotation = bitReader.accelerometer;
                    float[] quaternion = bitReader.orientation;
                    float rotationX = rotation[0];
                    float rotationY = rotation[1];
                    float rotationZ = rotation[2];
                    // The squared length decides which branch builds the quaternion; a zero length
                    // would make the division by norm below divide by zero.
                    float squaredNorm = rotationX * rotationX + rotationY * rotationY + rotationZ * rotationZ;
                    boolean hasRotation = false;
                    if (squaredNorm > 0.0F) {
                        hasRotation = true;
                    }

                    // Converts the rotation vector into a quaternion (w, x, y, z).
                    if (hasRotation) {
                        // Axis-angle to quaternion, where the vector's length is the angle.
                        // Example: (pi, 0, 0) gives norm pi, half angle pi/2 and scale 1/pi, so
                        // the quaternion is (0, 1, 0, 0).
                        float norm = (float) Math.sqrt((double) squaredNorm);
                        float halfAngle = 0.5F * norm;
                        float scale = (float) Math.sin((double) halfAngle) / norm;
                        quaternion[0] = (float) Math.cos((double) halfAngle);
                        quaternion[1] = rotationX * scale;
                        quaternion[2] = rotationY * scale;
                        quaternion[3] = rotationZ * scale;
                    } else {
                        // With zero length all components are 0, so this yields the identity
                        // quaternion (1, 0, 0, 0).
                        quaternion[0] = 1.0F;
                        quaternion[1] = rotationX * 0.5F;
                        quaternion[2] = rotationY * 0.5F;
                        quaternion[3] = rotationZ * 0.5F;
                    }

                    // The quaternion's w, x, y and z go into temperature, magX, magY and magZ,
                    // which are read back below as the orientation event's w, x, y and z.
                    bitReader.temperature = bitReader.orientation[0];
                    bitReader.magX = bitReader.orientation[1];
                    bitReader.magY = bitReader.orientation[2];
                    bitReader.magZ = bitReader.orientation[3];
                    bitReader.accelX = BitReader.rawToAcceleration(accelX);
                    bitReader.accelY = BitReader.rawToAcceleration(accelY);
                    bitReader.accelZ = BitReader.rawToAcceleration(accelZ);
                    bitReader.gyroX = BitReader.rawToDegreesPerSecond(gyroX);
                    bitReader.gyroY = BitReader.rawToDegreesPerSecond(gyroY);
                    bitReader.gyroZ = BitReader.rawToDegreesPerSecond(gyroZ);
                    boolean touching;
                    // Both coordinates at 0 means no touch, so a contact reported exactly at 0, 0
                    // reads as released.
                    if (heading != 0 || pitch != 0) {
                        touching = true;
                    } else {
                        touching = false;
                    }

                    bitReader.hasSample = touching;
                    // Dividing by 255 maps the raw range onto 0 to 1; for example, 255 becomes 1.0
                    // and 128 becomes about 0.502.
                    bitReader.heading = (float) heading / 255.0F;
                    bitReader.pitch = (float) pitch / 255.0F;
                    // Bit values map to button numbers as follows: 1 to 1, 2 to 2, 4 to 3, 8 to 6
                    // and 16 to 5.
                    bitReader.buttonStates[3] = (buttonBits & 4) != 0;
                    bitReader.buttonStates[1] = (buttonBits & 1) != 0;
                    bitReader.buttonStates[2] = (buttonBits & 2) != 0;
                    bitReader.buttonStates[6] = (buttonBits & 8) != 0;
                    bitReader.buttonStates[5] = (buttonBits & 16) != 0;
                    decoded = true;
                }

                if (!decoded) {
                    return;
                }

                BitReader sample = this.decoder;
                int timestampMs = sample.length;
                // The device timestamp wraps around every 512 ms.
                if (timestampMs <= this.lastTimestampMs) {
                    // Example: with a last value of 500 and a new value of 10, the offset grows by
                    // 512, so from a zero offset the time becomes 522 ms. An equal value also
                    // counts as a wrap.
                    this.timestampOffsetMs += (long) 512;
                }

                this.lastTimestampMs = timestampMs;
                // All events in this packet share one timestamp built from device time: the offset
                // plus the raw milliseconds, converted to nanoseconds.
                long timestampNanos = TimeUnit.MILLISECONDS.toNanos(this.timestampOffsetMs + timestampMs);
                this.reportBuilder.clear();
                AccelEvent accelEvent = this.reportBuilder.addAccelEvent();
                accelEvent.timestampNanos = timestampNanos;
                accelEvent.x = sample.accelX;
                accelEvent.y = sample.accelY;
                accelEvent.z = sample.accelZ;
                GyroEvent gyroEvent = this.reportBuilder.addGyroEvent();
                gyroEvent.timestampNanos = timestampNanos;
                gyroEvent.x = sample.gyroX;
                gyroEvent.y = sample.gyroY;
                gyroEvent.z = sample.gyroZ;
                OrientationEvent orientationEvent = this.reportBuilder.addOrientationEvent();
                orientationEvent.timestampNanos = timestampNanos;
                orientationEvent.x = sample.magX;
                orientationEvent.y = sample.magY;
                orientationEvent.z = sample.magZ;
                orientationEvent.w = sample.temperature;
                // A touch event is added while touching and once more on the first packet after
                // release; later untouched packets add none.
                if (sample.hasSample || this.wasTouching) {
                    TouchpadEvent touchEvent = this.reportBuilder.addTouchEvent();
                    touchEvent.timestampNanos = timestampNanos;
                    // Action 1 starts a touch, 3 ends it and 2 continues it.
                    if (sample.hasSample && !this.wasTouching) {
                        touchEvent.action = 1;
                    } else if (!sample.hasSample && this.wasTouching) {
                        touchEvent.action = 3;
                    } else {
                        touchEvent.action = 2;
                    }

                    // On release the packet's coordinates are 0, so the event repeats the last
                    // touch point.
                    float touchX;
                    if (sample.hasSample) {
                        touchX = sample.heading;
                    } else {
                        touchX = this.lastTouchX;
                    }

                    touchEvent.x = touchX;
                    this.lastTouchX = touchX;
                    float touchY;
                    if (sample.hasSample) {
                        touchY = sample.pitch;
                    } else {
                        touchY = this.lastTouchY;
                    }

                    touchEvent.y = touchY;
                    this.lastTouchY = touchY;
                    this.wasTouching = sample.hasSample;
                }

                // Buttons are checked in the order 3, 1, 2, 6, 5, which is the order their events
                // are added when several change in one packet.
                recordButton(timestampNanos, 3, sample.buttonStates[3]);
                recordButton(timestampNanos, 1, sample.buttonStates[1]);
                recordButton(timestampNanos, 2, sample.buttonStates[2]);
                recordButton(timestampNanos, 6, sample.buttonStates[6]);
                recordButton(timestampNanos, 5, sample.buttonStates[5]);
            }

            // The listener gets the shared builder after the lock is released; nothing is sent
            // when no listener is set.
            if (listener != null) {
                listener.onControllerUpdate(reportBuilder);
            }
        }
    }

    @Override
    protected final void onBatteryLevelChanged(Integer batteryLevel) {
        if (listener != null) {
            listener.onErrorCode(batteryLevel);
        }
    }

    @Override
    public final void dump(String name, String prefix) {
        super.dump(name, prefix);
        int lastTimestamp = this.lastTimestampMs;
        new StringBuilder(String.valueOf(prefix).length() + 28).append(prefix).append("lastTimestampMs: ")
                .append(lastTimestamp);
        long offset = this.timestampOffsetMs;
        new StringBuilder(String.valueOf(prefix).length() + 39).append(prefix).append("timestampOffsetMs: ")
                .append(offset);
        boolean touching = this.wasTouching;
        new StringBuilder(String.valueOf(prefix).length() + 18).append(prefix).append("wasTouching: ").append(touching);
        float touchX = this.lastTouchX;
        new StringBuilder(String.valueOf(prefix).length() + 27).append(prefix).append("lastTouchX: ").append(touchX);
        float touchY = this.lastTouchY;
        new StringBuilder(String.valueOf(prefix).length() + 27).append(prefix).append("lastTouchY: ").append(touchY);
        String buttons = String.valueOf(Arrays.toString(this.previousButtonState));
        new StringBuilder(String.valueOf(prefix).length() + 20 + String.valueOf(buttons).length()).append(prefix)
                .append("previousButtonState:").append(buttons);
    }

    @Override
    public final boolean start(ConnectionCallbacks callbacks) {
        // Only one listener is allowed at a time: starting again while one is set returns false
        // and leaves the connection untouched.
        if (this.listener != null) {
            return false;
        } else {
            this.listener = callbacks;
            boolean started = super.start();
            // On failure the listener is cleared again, so a later start can succeed.
            if (!started) {
                this.listener = null;
                started = false;
            } else {
                started = true;
            }

            return started;
        }
    }

    @Override
    protected final void onStop() {
        // Saves the device parameters through the settings store when they are known, before the
        // listener hears of the connection.
        if (deviceInfo != null && deviceInfo.params != null) {
            deviceHelper.writeDeviceParams(deviceInfo.params);
        }

        ConnectionCallbacks listener = this.listener;

        if (listener != null) {
            listener.onControllerConnected(this, deviceInfo);
        }
    }

    @Override
    protected final void onDisconnected() {
        // Sends DISCONNECT only when the controller service and the control characteristic are
        // both present; otherwise it logs and returns at once.
        BluetoothGattService service = bluetoothGatt.getService(controllerServiceUuid);
        if (service == null) {
            Log.e(TAG, "Service UUID not found, failed to notify of disconnect.");
        } else {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(controlUuid);
            if (characteristic == null) {
                Log.w(TAG, "CONTROL_CHARACTERISTIC_UUID not found, failed to notify of disconnect.");
            } else {
                // Bit 0 of the stop flags skips the DISCONNECT write.
                boolean skipDisconnect = false;
                if ((stopFlags & 1) != 0) {
                    skipDisconnect = true;
                }

                if (!skipDisconnect) {
                    characteristic.setValue(new byte[]{1});
                    CharacteristicCallback callback = this.disconnectCallback;
                    // The monitor is taken before the write, so the callback's notify(), which
                    // needs the same monitor, cannot run until wait() releases it, and the wake-up
                    // cannot be missed.
                    synchronized (callback) {
                        if (!super.writeCharacteristic(characteristic, this.disconnectCallback)) {
                            Log.e(TAG, "Failed to attempt write of DISCONNECT to CONTROL characteristic.");
                        } else {
                            try {
                                // Waits at most one second. On a failed write status the callback
                                // only logs, so the wait then lasts the full second.
                                disconnectCallback.wait(1000L);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    protected final void onConnected() {
        if (listener != null) {
            listener.onConnectionLost();
        }
    }
}
