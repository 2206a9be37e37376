package com.google.vr.cardboard;

import android.os.Environment;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Keeps the viewer params in a config file on external storage, where older apps look for them.
 * Storage errors (no card, no permission) count as "no params" on read and as failure on write.
 */
public class LegacyVrParamsProvider {
    private static final String TAG = LegacyVrParamsProvider.class.getSimpleName();

    private static File paramsFile() {
        // Name and place are where other apps read the params, so both must stay as they are.
        return new File(Environment.getExternalStorageDirectory(), "vr_device_params");
    }

    public DeviceParams readDeviceParams() {
        File file = paramsFile();
        // A missing file, or a directory of that name, means no params and is not logged.
        if (!file.isFile()) {
            return null;
        }
        try {
            // A corrupt file makes mergeFrom throw InvalidProtocolBufferNanoException, an
            // IOException, so bad contents also read as null.
            return MessageNano.mergeFrom(new DeviceParams(), Files.readAllBytes(file.toPath()));
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read device params from external storage", e);
            return null;
        }
    }

    /** Null removes the file. */
    public boolean writeDeviceParams(DeviceParams deviceParams) {
        File file = paramsFile();
        try {
            if (deviceParams == null) {
                // Deleting a file that isn't there counts as success.
                return !file.exists() || file.delete();
            }
            // FileOutputStream truncates the file first, so no bytes of a longer earlier message
            // remain.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(MessageNano.toByteArray(deviceParams));
            }
            return true;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot write device params to external storage", e);
            return false;
        }
    }
}
