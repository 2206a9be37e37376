/*
 * Holds named remote-config flags of three types (long, boolean and string), each registered with
 * a default. Boolean flags read and write the "VrCoreSettings" preferences. The constructor
 * registers every flag, builds an API client with itself as connection callback, and calls
 * refreshIfStale, which connects unless already connected or connecting. On connection,
 * onConnected requests a fetch with a six-hour interval and passes the result to
 * ConfigFetchCallback. saveFlags gives one editor to every flag's save and commits it once; the
 * typed getters read single flags through get.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GConfig implements ApiConnectionCallbacks
{
   /**
    * Opened with mode 0 (private). BooleanConfigFlag reads it directly through this field.
    */
   final SharedPreferences prefs;
   final Object lock;
   /**
    * Main-looper handler; refreshIfStale removes pending refreshRunnable posts from it.
    */
   final Handler handler;
   final Runnable refreshRunnable;
   /**
    * Read by BooleanConfigFlag.fetchFromGConfig to look up fetched values.
    */
   ConfigResult settingsFetcher;
   final ApiClient apiClient;
   private final Map stringFlags;
   public final Map longFlags;
   public final Map booleanFlags;
   /** The long and boolean flags by name. */
   public final Map configFlags = new HashMap();
   /**
    * Six hours, that is 21600 seconds, sent as the fetch interval in onConnected.
    */
   private static long FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(6L);
   /**
    * Two hours, that is 7200000 ms.
    */
   static final long CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(2L);
   /**
    * Static, so every GConfig instance fetches through the same strategy.
    */
   private static ConfigFetchStrategy fetchStrategy = ConfigApis.FETCH_STRATEGY;

   static final String TAG = GConfig.class.getSimpleName();

  
   public GConfig(Context context)
   {
	   this(context, null);
   }
    
   private GConfig(Context context, ApiClient client)
  {
    // The flag maps must exist before the register calls below put into them.
    stringFlags = new HashMap();
    longFlags = new HashMap();
    booleanFlags = new HashMap();
    lock = new Object();
    handler = new Handler(Looper.getMainLooper());
    refreshRunnable = new GConfigRefreshRunnable(this);
    // Mode 0 is Context.MODE_PRIVATE.
    prefs = context.getSharedPreferences("VrCoreSettings", 0);
    ApiClientBuilder apiClientBuilder = new ApiClientBuilder(context).addApi(ConfigApis.API);
    ApiUtils.checkNotNull(this, "Listener must not be null");
    // Adds this as a connection callback before build, so onConnected and onConnectionSuspended
    // reach this instance.
    apiClientBuilder.connectionCallbacks.add(this);
    apiClient = apiClientBuilder.build();
    registerLongFlag("force_upgrade_app_version", Long.valueOf(0L));
    registerLongFlag("controller_ota_post_reboot_sleep_millis", Long.valueOf(10000L));
    registerBooleanFlag("daydream_image_alignment_enabled", Boolean.valueOf(true));
    registerBooleanFlag("use_system_clock_for_sensor_timestamps", Boolean.valueOf(false));
    registerBooleanFlag("use_magnetometer_in_sensor_fusion", Boolean.valueOf(false));
    registerBooleanFlag("cpu_late_latching_enabled", Boolean.valueOf(false));
    registerBooleanFlag("don_ddr_check_enabled", Boolean.valueOf(true));
    registerBooleanFlag("don_target_activity_check_enabled", Boolean.valueOf(true));
    registerBooleanFlag("don_ithaca_installed_check_enabled", Boolean.valueOf(true));
    registerBooleanFlag("don_ithaca_setup_check_enabled", Boolean.valueOf(true));
    registerBooleanFlag("don_vr_keyboard_installed_check_enabled", Boolean.valueOf(false));
    registerBooleanFlag("don_auto_enable_bluetooth", Boolean.valueOf(true));
    registerBooleanFlag("don_controller_paired_check_enabled", Boolean.valueOf(true));
    registerBooleanFlag("don_troubleshooting_check_enabled", Boolean.valueOf(true));
    registerBooleanFlag("disable_bluetooth_after_vr_session", Boolean.valueOf(false));
    registerBooleanFlag("don_incompatible_headset_check_enabled", Boolean.valueOf(true));
    registerBooleanFlag("client_sdk_library_loading_enabled", Boolean.valueOf(false));
    registerBooleanFlag("don_system_update_prompt_enabled", Boolean.valueOf(false));
    registerBooleanFlag("thermal_exit_flow_enabled", Boolean.valueOf(false));
    registerBooleanFlag("thermal_warning_enabled", Boolean.valueOf(true));
    // The only string flag, with an empty default; it is not added to configFlags.
    stringFlags.put("enabled_p6_firmware_versions", new ConfigStringFlag(this, "enabled_p6_firmware_versions", ""));
    // configFlags holds the same flag objects as longFlags and booleanFlags but is a separate map.
    // A flag registered after these putAll calls would not appear in it.
    configFlags.putAll(longFlags);
    configFlags.putAll(booleanFlags);
    // Starts connecting from the constructor, so a new GConfig begins fetching at once.
    refreshIfStale();
  }

  private final void registerBooleanFlag(String flagName, Boolean defaultValue)
  {
    // Registering the same name again replaces the earlier flag.
    booleanFlags.put(flagName, new BooleanConfigFlag(this, flagName, defaultValue));
  }

  private final void registerLongFlag(String flagName, Long defaultValue)
  {
    longFlags.put(flagName, new ConfigLongFlag(this, flagName, defaultValue));
  }
  
  final void refreshIfStale()
  {
    // Cancels any posted refresh first. It then connects only when the client is idle, so repeated
    // calls do not stack connection attempts.
    handler.removeCallbacks(refreshRunnable);
    if ((apiClient.isConnected()) || (apiClient.isConnecting()))
      return;
    apiClient.connect();
  }

  @Override
  public final void onConnectionSuspended(int cause)
  {
    // Only logs; nothing here schedules a reconnect.
    Log.i(TAG, "GoogleApiClient connection suspended.");
  }

@Override
public final void onConnected(Bundle connectionHint)
{
  FetchRequestBuilder builder = new FetchRequestBuilder();
  builder.intervalSeconds = FETCH_INTERVAL_SECONDS;
  FetchRequest request = new FetchRequest(builder);
  // Each successful connection triggers one fetch; the callback receives this config.
  fetchStrategy.fetch(apiClient, request).setResultCallback(new ConfigFetchCallback(this));
}
  
    /**
     * Long, then boolean, then string flags write into one editor. The synchronous commit's false
     * result is only logged.
     */
    final void saveFlags() {
  SharedPreferences.Editor editor= prefs.edit();
  Iterator iterator = longFlags.values().iterator();
  while (iterator.hasNext()) {
    ((ConfigLongFlag)iterator.next()).save(editor);
  }
  iterator = booleanFlags.values().iterator();
  while (iterator.hasNext()) {
    ((BooleanConfigFlag)iterator.next()).save(editor);
  }
  iterator = stringFlags.values().iterator();
  while (iterator.hasNext()) {
    ((ConfigStringFlag)iterator.next()).save(editor);
  }
  if (!editor.commit()) {
    Log.w(TAG, "Failed to save gConfig values to SharedPreferences.");
  }
}
    public final boolean isDdrCheckEnabled()
    {
      // Each getter looks up its flag by a literal name and unboxes get(). A name that was never
      // registered would give a null flag and throw NullPointerException.
      return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_ddr_check_enabled")).get()).booleanValue();
    }
      public final boolean isTargetActivityCheckEnabled()
      {
        return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_target_activity_check_enabled")).get()).booleanValue();
      }
      public final boolean isIncompatibleHeadsetCheckEnabled()
      {
        return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_incompatible_headset_check_enabled")).get()).booleanValue();
      }
        public final boolean isIthacaInstalledCheckEnabled()
        {
          return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_ithaca_installed_check_enabled")).get()).booleanValue();
        }
          public final boolean isIthacaSetupCheckEnabled()
          {
            return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_ithaca_setup_check_enabled")).get()).booleanValue();
          }
            public final boolean isVrKeyboardInstalledCheckEnabled()
            {
              return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_vr_keyboard_installed_check_enabled")).get()).booleanValue();
            }

              public final boolean isAutoEnableBluetooth()
              {
                return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_auto_enable_bluetooth")).get()).booleanValue();
              }
              public final boolean isControllerPairedCheckEnabled()
              {
                return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_controller_paired_check_enabled")).get()).booleanValue();
              }
              public final boolean isTroubleshootingCheckEnabled()
              {
                return ((Boolean)((BooleanConfigFlag)booleanFlags.get("don_troubleshooting_check_enabled")).get()).booleanValue();
              }
              public final String getEnabledP6FirmwareVersions()
              {
                // Returns the raw string, empty by default.
                return (String)((ConfigStringFlag)stringFlags.get("enabled_p6_firmware_versions")).get();
              }
        public final boolean isClientSdkLibraryLoadingEnabled()
        {
          return ((Boolean)((BooleanConfigFlag)booleanFlags.get("client_sdk_library_loading_enabled")).get()).booleanValue();
        }
        }
