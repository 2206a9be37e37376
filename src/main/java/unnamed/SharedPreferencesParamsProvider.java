/*
 * Stores viewer device params and user preferences in a SharedPreferences file, with a legacy
 * external-storage provider as a second copy and a fallback. Device params are kept as a URL-safe,
 * unpadded Base64 string of the serialized proto. Writes go to preferences first and then to
 * external storage when the write permission is held; without it, a pending flag is left that
 * readDeviceParams acts on later. User preferences are kept as one handedness string and three
 * developer booleans, each under a key read from resources in the constructor.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.vr.cardboard.LegacyVrParamsProvider;
import com.google.vr.cardboard.PhoneParams;
import com.google.vr.cardboard.VrParamsProvider;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;
import com.google.vrtoolkit.cardboard.proto.nano.Phone;
import com.google.vrtoolkit.cardboard.proto.nano.Preferences.DeveloperPrefs;
import com.google.vrtoolkit.cardboard.proto.nano.Preferences.UserPrefs;

/**
 * Implements the VrParamsProvider interface, and provides the ability to store the params in
 * SharedPreferences.
 */
public final class SharedPreferencesParamsProvider implements VrParamsProvider {

    private final Context context;
    private final SharedPreferences prefs;
    private final String deviceParamsKey;
    private final String handednessKey;
    private final String performanceMonitoringKey;
    private final String motophoPatchKey;
    private final String sensorLoggingKey;
    private final String pendingWriteKey;
    private final LegacyVrParamsProvider legacyProvider;

    SharedPreferencesParamsProvider(Context context, SharedPreferences prefs) {

        this.context = context;
        this.prefs = prefs;
        deviceParamsKey = context.getResources().getString(StringRes.viewerKey);
        handednessKey = context.getResources().getString(StringRes.handednessKey);
        performanceMonitoringKey = context.getResources().getString(StringRes.performanceMonitoringKey);
        motophoPatchKey = context.getResources().getString(StringRes.motophoPatchKey);
        sensorLoggingKey = context.getResources().getString(StringRes.sensorLoggingKey);
        pendingWriteKey = context.getResources().getString(StringRes.pendingWriteKey);
        legacyProvider = new LegacyVrParamsProvider();
    }

    private void writeToSharedPreferences(DeviceParams deviceParams) {
        // Storing null under the key removes it, so a later read falls through to the legacy
        // provider.
        if (deviceParams == null) {
            prefs.edit().putString(deviceParamsKey, null).apply();
            return;
        }

        // readDeviceParams decodes with the same three flags, so changing them on one side alone
        // makes stored params unreadable.
        String savedParams = Base64.encodeToString(MessageNano.toByteArray(deviceParams),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        prefs.edit().putString(deviceParamsKey, savedParams).apply();
    }

    private void writeToExternalStorage(DeviceParams deviceParams) {
        // When the storage permission is granted, write the params to external storage as well.
        if (StoragePermissions.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            legacyProvider.writeDeviceParams(deviceParams);
            // Clear any pending write.
            prefs.edit().remove(pendingWriteKey).apply();
        } else {
            // No permission; mark that an external storage write is pending.
            prefs.edit().putBoolean(pendingWriteKey, true).apply();
        }
    }

    @Override
    public void close() {
        // No-op.
    }

    /**
     * Reads the DeviceParams protobuffer from SharedPreferences.
     */
    @Override
    public DeviceParams readDeviceParams() {
        String savedParamsString = prefs.getString(deviceParamsKey, null);
        // A stored string takes precedence over the legacy copy; the legacy provider is consulted
        // only when no string is stored.
        if (savedParamsString != null) {
            try {
                // Bad Base64 makes decode throw IllegalArgumentException, and a malformed proto
                // makes mergeFrom throw InvalidProtocolBufferNanoException. Both end in the catch
                // below, which returns null without trying the legacy copy.
                byte[] savedParamsBytes = Base64.decode(savedParamsString,
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                DeviceParams savedDeviceParams = MessageNano.mergeFrom(new DeviceParams(),
                        savedParamsBytes);
                // If there was a previous pending legacy permissions write, attempt to migrate the
                // params to the SD card now.
                if (prefs.getBoolean(pendingWriteKey, false)
                        && StoragePermissions.hasPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // writeToExternalStorage clears the pending flag once permission is held, so
                    // while the flag stays set, each read checks again and migrates once
                    // permission is held.
                    writeToExternalStorage(savedDeviceParams);
                }
                return savedDeviceParams;
            } catch (IllegalArgumentException | InvalidProtocolBufferNanoException e) {
                // Stored params are unreadable; return null.
                Log.e(SettingsStore.TAG, "Error reading device params from SharedPreferences", e);
                return null;
            }
        }
        // Fall back to a config file on external storage, and migrate it if present.
        DeviceParams legacyParams = legacyProvider.readDeviceParams();
        if (legacyParams != null) {
            // Copying the legacy params into preferences makes later reads take the first branch
            // above.
            writeToSharedPreferences(legacyParams);
        }
        return legacyParams;
    }

    @Override
    public Phone.PhoneParams readPhoneParams() {
        // Phone params come only from the PPI override, not from preferences.
        return PhoneParams.getPpiOverride();
    }

    /**
     * Returns no SDK configuration.
     */
    @Override
    public VrEventFlags readSdkConfigurationParams(VrEventMessage message) {
        return null;
    }

    /**
     * Handles the UserPrefs protobuffer from SharedPreferences.
     */
    @Override
    public UserPrefs readUserPrefs() {
        UserPrefs currentUserPrefs = new UserPrefs();
        // Each value starts from the default of a fresh proto, so a missing key yields that
        // default. Handedness is stored as text, so "1" becomes 1, and non-numeric text makes
        // parseInt throw.
        String handedness = prefs.getString(handednessKey,
                Integer.toString(currentUserPrefs.getControllerHandedness()));
        currentUserPrefs.setControllerHandedness(Integer.parseInt(handedness));
        // A new DeveloperPrefs is attached on every call, so callers get a non-null
        // developerPrefs.
        currentUserPrefs.developerPrefs = new DeveloperPrefs();
        currentUserPrefs.developerPrefs.setPerformanceMonitoringEnabled(prefs.getBoolean(
                performanceMonitoringKey,
                currentUserPrefs.developerPrefs.getPerformanceMonitoringEnabled()));
        currentUserPrefs.developerPrefs.setMotophoPatchEnabled(prefs.getBoolean(motophoPatchKey,
                currentUserPrefs.developerPrefs.getMotophoPatchEnabled()));
        currentUserPrefs.developerPrefs.setSensorLoggingEnabled(prefs.getBoolean(
                sensorLoggingKey, currentUserPrefs.developerPrefs.getSensorLoggingEnabled()));
        return currentUserPrefs;
    }

    @Override
    public boolean updateUserPrefs(UserPrefs prefsProto) {
        Editor prefsEditor = prefs.edit();
        // Only fields marked present in the proto are written, and absent fields keep their stored
        // values. An empty UserPrefs commits no changes but still returns the commit result.
        if (prefsProto.hasControllerHandedness()) {
            prefsEditor.putString(handednessKey,
                    Integer.toString(prefsProto.getControllerHandedness()));
        }
        if (prefsProto.developerPrefs != null) {
            if (prefsProto.developerPrefs.hasPerformanceMonitoringEnabled()) {
                prefsEditor.putBoolean(performanceMonitoringKey,
                        prefsProto.developerPrefs.getPerformanceMonitoringEnabled());
            }
            if (prefsProto.developerPrefs.hasMotophoPatchEnabled()) {
                prefsEditor.putBoolean(motophoPatchKey,
                        prefsProto.developerPrefs.getMotophoPatchEnabled());
            }
            if (prefsProto.developerPrefs.hasSensorLoggingEnabled()) {
                prefsEditor.putBoolean(sensorLoggingKey,
                        prefsProto.developerPrefs.getSensorLoggingEnabled());
            }
        }
        // commit writes synchronously and returns whether the write succeeded, unlike the apply
        // calls used for device params.
        return prefsEditor.commit();
    }

    @Override
    public boolean writeDeviceParams(DeviceParams deviceParams) {
        // Preferences are written first, so a later read finds the params there even when the
        // external copy is deferred.
        writeToSharedPreferences(deviceParams);
        writeToExternalStorage(deviceParams);
        // Always reports success.
        return true;
    }
}
