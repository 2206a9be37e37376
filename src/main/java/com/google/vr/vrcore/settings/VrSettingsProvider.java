package com.google.vr.vrcore.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.vr.cardboard.PackageUtils;
import com.google.vr.vrcore.application.VrCoreApplication;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;
import com.google.vrtoolkit.cardboard.proto.nano.Preferences.UserPrefs;

import unnamed.ConfigFlag;
import unnamed.SettingsAndHardware;
import unnamed.SettingsStore;
import unnamed.StringRes;
import unnamed.VrEventFlags;
import unnamed.VrEventMessage;

/**
 * Provider class for VR-related settings. Allows external applications to access and manage VR
 * settings via the ContentProvider API.
 */
public class VrSettingsProvider extends ContentProvider {
  private static final String logTag = VrSettingsProvider.class.getSimpleName();

  // Stores the device, phone and user params and the Daydream setup flag.
  private SettingsStore deviceSettings;

  // Supplies the values for SDK configuration params queries.
  private SettingsAndHardware settingsRepository;

  // Used to identify calls coming from an allowed package.
  private static final String[] allowedPackagePrefixes = new String[]{
          "com.google.",
          "com.android."
  };

  // Internal identifiers for supported VrSettings queries.
  private static final int QUERY_DEVICE_PARAMS = 100;
  private static final int QUERY_PHONE_PARAMS = 101;
  private static final int QUERY_DAYDREAM_SETUP = 102;
  private static final int QUERY_SDK_CONFIGURATION_PARAMS = 103;
  private static final int QUERY_USER_PREFS = 104;

  // Maps content URIs to the query identifiers above.
  private UriMatcher uriMatcher;

  /**
   * The system instantiates the provider through this constructor; onCreate then builds both
   * stores.
   */
  public VrSettingsProvider() {}

  /**
   * Stores supplied here are kept; onCreate only builds the ones still null.
   */
  VrSettingsProvider(SettingsStore deviceSettings, SettingsAndHardware settingsRepository) {
    this.deviceSettings = deviceSettings;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public boolean onCreate() {
    if (deviceSettings == null) {
      deviceSettings = new SettingsStore(getContext());
    }
    if (settingsRepository == null) {
      settingsRepository =
          new SettingsAndHardware(
              deviceSettings,
              ((VrCoreApplication) getContext().getApplicationContext()).getVrCoreComponents());
    }

    // Left empty here and filled in attachInfo.
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    return true;
  }

  @Override
  public void attachInfo(Context context, ProviderInfo providerInfo) {
    super.attachInfo(context, providerInfo);
    // super.attachInfo runs onCreate, so uriMatcher exists by now. Without provider info no URIs
    // are registered and every query, update and delete falls to its default case.
    if (providerInfo == null) {
      Log.e(logTag, "Invalid VrSettingsProvider attachment info");
      return;
    }

    // The authority part of the URI needs to match whatever we're listening on.
    uriMatcher.addURI(providerInfo.authority, "device_params", QUERY_DEVICE_PARAMS);
    uriMatcher.addURI(providerInfo.authority, "phone_params", QUERY_PHONE_PARAMS);
    uriMatcher.addURI(providerInfo.authority, "daydream_setup", QUERY_DAYDREAM_SETUP);
    uriMatcher.addURI(
        providerInfo.authority, "sdk_configuration_params", QUERY_SDK_CONFIGURATION_PARAMS);
    uriMatcher.addURI(providerInfo.authority, "user_prefs", QUERY_USER_PREFS);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    switch (uriMatcher.match(uri)) {
      case QUERY_DEVICE_PARAMS:
        return toCursor(deviceSettings.deviceParamsStore.readDeviceParams());
      case QUERY_PHONE_PARAMS:
        return toCursor(deviceSettings.deviceParamsStore.readPhoneParams());
      case QUERY_DAYDREAM_SETUP:
        // Returns a single row holding 1 if the Daydream setup flag is set, else 0.
        return toCursor(deviceSettings.isCompleteFlagSet());
      case QUERY_SDK_CONFIGURATION_PARAMS:
        // For this URI, selection carries a Base64-encoded request proto rather than SQL.
        if (selection == null) {
          Log.e(logTag, "Invalid query - 'selection' field is null");
          return null;
        }

        VrEventMessage request;
        try {
          byte[] requestBytes = Base64.decode(selection, Base64.DEFAULT);
          request = MessageNano.mergeFrom(new VrEventMessage(), requestBytes);
        } catch (InvalidProtocolBufferNanoException | IllegalArgumentException e) {
          // Catch IllegalArgumentException since this can be thrown by Base64.decode.
          Log.e(logTag, "Invalid query - could not decode request: " + e);
          return null;
        }

        SettingsAndHardware repository = this.settingsRepository;
        VrEventFlags response;
        // Bit 1 of the request marks its settings field as present; without it the response is
        // null.
        if ((request.presenceBits & 1) != 0 && request.settings != null) {
          response = new VrEventFlags();
          // Each bit of the request selects one param to fill in.
          if ((request.settings.presenceBits & 1) != 0) {
            response.setFirstFlag((Boolean) ((ConfigFlag) repository
                .config.configFlags.get("daydream_image_alignment_enabled")).get());
          }
          if ((request.settings.presenceBits & 2) != 0) {
            response.setSecondFlag((Boolean) ((ConfigFlag) repository
                .config.configFlags.get("use_system_clock_for_sensor_timestamps"))
                .get());
          }
          if ((request.settings.presenceBits & 4) != 0) {
            response.setThirdFlag((Boolean) ((ConfigFlag) repository
                .config.configFlags.get("use_magnetometer_in_sensor_fusion")).get());
          }
          if ((request.settings.presenceBits & 8) != 0) {
            boolean featureFlag = repository.config.isClientSdkLibraryLoadingEnabled();
            response.setFourthFlag(repository.settings.getDaydreamModeEnabled(featureFlag));
          }
          // Example: settings.presenceBits 21 (0b10101) fills the first, third and fifth flags and
          // leaves the other two unset.
          if ((request.settings.presenceBits & 0x10) != 0) {
            response.setFifthFlag((Boolean) ((ConfigFlag) repository
                .config.configFlags.get("cpu_late_latching_enabled")).get());
          }
        } else {
          Log.e(SettingsAndHardware.TAG, "Request proto is missing required fields.");
          response = null;
        }

        // A null response still yields one row whose value is null, unlike the null cursor
        // returned for undecodable input.
        return toCursor(response);
      case QUERY_USER_PREFS:
        return toCursor(deviceSettings.deviceParamsStore.readUserPrefs());
      default:
        Log.w(logTag, "Received query with unsupported uri: " + uri);
        return null;
    }
  }

  /**
   * Used to merge a request proto with the existing params instance.
   */
  private static MessageNano mergeParams(MessageNano params, ContentValues values) {
    // Fields absent from the bytes keep whatever params already holds; the callers here pass a new
    // instance.
    if (!values.containsKey("value")) {
      Log.e(logTag, "Params update must use key value");
      return null;
    }

    byte[] valueAsByteArray = values.getAsByteArray("value");
    if (valueAsByteArray == null) {
      Log.e(logTag, "Invalid byte array value for params update");
      return null;
    }

    MessageNano request = null;
    try {
      request = MessageNano.mergeFrom(params, valueAsByteArray);
    } catch (InvalidProtocolBufferNanoException e) {
      Log.e(logTag, "Invalid proto value for params update: " + e);
      return null;
    }
    return request;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Only allow writes if the caller is authorized.
    if (!isCallerAllowedToWrite()) {
      return 0;
    }

    switch (uriMatcher.match(uri)) {
      case QUERY_DEVICE_PARAMS:
        DeviceParams deviceParams =
            (DeviceParams) mergeParams(new DeviceParams(), values);
        // The URI is only reported as changed, and 1 only returned, after a successful write.
        if (deviceParams == null || !deviceSettings.writeDeviceParams(deviceParams)) {
          return 0;
        }
        notifyUriChanged(uri);
        return 1;
      case QUERY_DAYDREAM_SETUP:
        // ContentValues entry for daydream setup needs a boolean labeled "value".
        if (!values.containsKey("value")) {
          Log.e(logTag, "Viewer params must use key value");
          return 0;
        }
        boolean daydreamSetupComplete = values.getAsBoolean("value");
        SettingsStore settings = this.deviceSettings;
        // apply() writes asynchronously, so 1 is returned before the value reaches disk.
        settings.prefs.edit().putBoolean(
            settings.appContext.getResources().getString(StringRes.daydream_setup_complete_key),
            daydreamSetupComplete).apply();
        return 1;
      case QUERY_USER_PREFS:
        UserPrefs requestPrefs = (UserPrefs) mergeParams(new UserPrefs(),
            values);
        if (requestPrefs == null) {
          return 0;
        }

        // Developer preferences are stripped so external callers cannot change them; the other
        // user prefs are still applied.
        if (requestPrefs.developerPrefs != null) {
          Log.w(logTag, "External updates to developer preferences not allowed, ignoring.");
          requestPrefs.developerPrefs = null;
        }

        if (!deviceSettings.deviceParamsStore.updateUserPrefs(requestPrefs)) {
          return 0;
        }
        notifyUriChanged(uri);
        return 1;
      default:
        return 0;
    }
  }

  /**
   * Returns true if the caller may write to the provider: this package, a package with an allowed
   * prefix that is signed with the same certificate as this package, or a system package.
   */
  private boolean isCallerAllowedToWrite() {
    String caller;

    if (Build.VERSION.SDK_INT < 19) {
      // getCallingPackage() needs API 19; older versions allow all writes.
      return true;
    }
    try {
      // A SecurityException here is treated as a denial.
      caller = getCallingPackage();
    } catch (SecurityException e) {
      Log.w(logTag, "Writes disallowed, security issue checking calling package: " + e);
      return false;
    }

    if (caller == null) {
      Log.w(logTag, "Writes disallowed, invalid calling package.");
      return false;
    } else if (caller.equals(getContext().getPackageName())) {
      // Self package writes are allowed.
      return true;
    }

    // Check the caller against the list of allowed packages or query PackageManager.
    for (String allowPrefix : allowedPackagePrefixes) {
      // A matching prefix alone is not enough; the package must also share this package's signing
      // certificate.
      if (caller.startsWith(allowPrefix) && isSignedWithOwnCertificate(caller)) {
        return true;
      }
    }

    // Packages that pass neither check may only write if they are system packages.
    if (!PackageUtils.isSystemPackage(getContext(), caller)) {
      Log.w(logTag, "Writes disallowed, unauthorized package: " + caller);
      return false;
    }
    return true;
  }

  /**
   * Returns true if the given package is signed with the same certificate as this package.
   */
  private boolean isSignedWithOwnCertificate(String packageName) {
    Context context = getContext();
    // Any result other than SIGNATURE_MATCH, including an unknown package, counts as not signed
    // with this certificate.
    return context.getPackageManager().checkSignatures(context.getPackageName(), packageName)
        == PackageManager.SIGNATURE_MATCH;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Only allow writes if the caller is authorized.
    if (!isCallerAllowedToWrite()) {
      return 0;
    }

    switch (uriMatcher.match(uri)) {
      case QUERY_DEVICE_PARAMS:
        // Deleting writes null device params; device_params is the only URI that supports delete.
        if (!deviceSettings.writeDeviceParams((DeviceParams) null)) {
          return 0;
        }
        notifyUriChanged(uri);
        return 1;
      default:
        return 0;
    }
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Inserts are not supported; data changes only through update and delete.
    return null;
  }

  /**
   * Helper method to return a cursor with an arbitrary byte array as content. We pass MessageNano
   * protos as byte arrays via the cursor, and the caller can reassemble them via parseFrom.
   *
   * @param message The message to return. Pass null to report failure to the caller.
   * @return Cursor with single row and column containing the byte array representation of
   * messageNano input.
   */
  private static Cursor toCursor(MessageNano message) {
    // Callers read the proto bytes from the single "value" column of the single row.
    String[] columns = {"value"};
    MatrixCursor cursor = new MatrixCursor(columns);
    byte[] byteArray = null;
    if (message != null) {
      byteArray = MessageNano.toByteArray(message);
    }

    Object[] values = {byteArray};
    cursor.addRow(values);
    return cursor;
  }

  /**
   * Helper method to return a boolean in a cursor per ContentProvider API.
   *
   * @param bool Boolean to return in the cursor.
   * @return Non-null cursor holding 1 for true and 0 for false.
   */
  private static Cursor toCursor(boolean bool) {
    String[] columns = {"value"};
    MatrixCursor cursor = new MatrixCursor(columns);
    // Cursors have no boolean column type, so the flag is stored as an integer.
    Object[] values = {bool ? 1 : 0};
    cursor.addRow(values);
    return cursor;
  }

  /**
   * Helper method to notify the content resolver that a given URI has been changed.
   */
  private final void notifyUriChanged(Uri uri) {
    // Observers are notified locally only; no network sync is requested.
    getContext().getContentResolver().notifyChange(uri, /* observer= */ null, /* syncToNetwork= */
        false);
  }
}
