/*
 * Tracks cellular and Wi-Fi status for display and pushes it to native code. start registers a
 * receiver for connectivity and Wi-Fi state broadcasts, one for airplane mode, and a telephony
 * listener, each only when its permissions are granted; it then computes both states and sends
 * them once. updateCellState and updateWifiState build enum values from system services and from
 * the last ServiceState and SignalStrength stored through the setters. notifyStateChanged forwards
 * the cell code, Wi-Fi code and SSID through nativeHandle. The setters, both update methods and
 * notifyStateChanged synchronize on this instance, so callback updates and reads do not
 * interleave.
 */
package com.google.vr.internal.lullaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import unnamed.ConnectivityReceiver;
import unnamed.NetworkStateReceiver;
import unnamed.SignalStateListener;
import unnamed.CellState;
import unnamed.WifiState;

public class NetworkDisplaySystem
{
  private final Context context;

  private final BroadcastReceiver connectivityReceiver;

  private final BroadcastReceiver airplaneModeReceiver;

  private final PhoneStateListener phoneStateListener;

  /**
   * Last value given to setServiceState; while null, updateCellState reports no signal.
   */
  private ServiceState serviceState;

  /**
   * Last value given to setSignalStrength; while null, updateCellState reports no signal, and its
   * level picks the cell bar count otherwise.
   */
  private SignalStrength signalStrength;

  private CellState cellState;

  private WifiState wifiState;

  /**
   * SSID from WifiInfo when connected; set to empty in every non-connected Wi-Fi branch.
   */
  private String ssid;

  /**
   * Makes repeated start or stop calls no-ops, so receivers are not registered or unregistered
   * twice.
   */
  private boolean started;

  /**
   * Native peer handle; while it is 0, notifyStateChanged only logs and does not call into native
   * code.
   */
  public long nativeHandle;

  public NetworkDisplaySystem(Context context)
  {
    this.serviceState = null;
    this.signalStrength = null;
    this.cellState = CellState.kCellUnknown;
    this.wifiState = WifiState.kWifiUnknown;
    this.ssid = "";
    this.started = false;
    this.nativeHandle = 0L;
    Log.i("NetworkDisplaySystem", "NetworkDisplaySystem Created.");
    this.context = context;
    // The receivers and listener are built once with a reference to this instance and reused
    // across start and stop cycles.
    this.connectivityReceiver = new ConnectivityReceiver(this);
    this.airplaneModeReceiver = new NetworkStateReceiver(this);
    this.phoneStateListener = new SignalStateListener(this);
  }

  public final void start()
  {
    if (this.started)
    {
      return;
    }
    this.started = true;
    boolean checkState = hasPermission("android.permission.ACCESS_WIFI_STATE");
    boolean checkAccessState = hasPermission("android.permission.ACCESS_NETWORK_STATE");
    // The connectivity receiver needs both Wi-Fi and network state permissions; airplane mode and
    // telephony need only network state.
    if (checkState && checkAccessState)
    {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
      this.context.registerReceiver(this.connectivityReceiver, intentFilter);
    }
    if (checkAccessState)
    {
      IntentFilter intentFilter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
      this.context.registerReceiver(this.airplaneModeReceiver, intentFilter);
      // Service state and signal strength updates
      ((TelephonyManager)this.context.getSystemService("phone"))
              .listen(this.phoneStateListener, 1 | 256);
    }
    // Computes the initial state before any broadcast arrives, then pushes it at once.
    updateCellState();
    updateWifiState();
    notifyStateChanged();
  }

  public final void stop()
  {
    if (!this.started)
    {
      return;
    }
    this.started = false;
    // Checks the same permission conditions as start, so stop unregisters only what start would
    // have registered.
    boolean checkState = hasPermission("android.permission.ACCESS_WIFI_STATE");
    boolean checkAccessState = hasPermission("android.permission.ACCESS_NETWORK_STATE");
    if (this.connectivityReceiver != null && checkState && checkAccessState)
    {
      this.context.unregisterReceiver(this.connectivityReceiver);
    }
    if (checkAccessState)
    {
      if (this.airplaneModeReceiver != null)
      {
        this.context.unregisterReceiver(this.airplaneModeReceiver);
      }
      // Listening with 0 (LISTEN_NONE) stops the service state and signal strength callbacks.
      if (this.phoneStateListener != null)
      {
        ((TelephonyManager)this.context.getSystemService("phone"))
                .listen(this.phoneStateListener, 0);
      }
    }
  }

  public final void setServiceState(ServiceState serviceState)
  {
    synchronized (this)
    {
      this.serviceState = serviceState;
    }
  }

  public final void setSignalStrength(SignalStrength signalStrength)
  {
    synchronized (this)
    {
      this.signalStrength = signalStrength;
    }
  }

  public final void updateCellState()
  {
    synchronized (this)
    {
      if (!hasPermission("android.permission.ACCESS_NETWORK_STATE"))
      {
        this.cellState = CellState.kCellUnknown;
        return;
      }
      // Reads the global airplane-mode setting; a missing value defaults to 0 (off), and only 1
      // counts as on.
      boolean isAirplaneModeOn = Settings.Global.getInt(this.context
              .getContentResolver(), "airplane_mode_on", 0) == 1;
      if (isAirplaneModeOn)
      {
        this.cellState = CellState.kCellAirplane;
        return;
      }
      TelephonyManager telephonyManager =
              (TelephonyManager) this.context.getSystemService("phone");
      // 0 is PHONE_TYPE_NONE, a device with no telephony radio.
      if (telephonyManager.getPhoneType() == 0)
      {
        this.cellState = CellState.kCellNotAPhone;
        return;
      }
      // 1 is SIM_STATE_ABSENT.
      if (telephonyManager.getSimState() == 1)
      {
        this.cellState = CellState.kCellNoSim;
        return;
      }
      // 0 is ServiceState.STATE_IN_SERVICE; a missing snapshot or any other service state gives no
      // signal.
      if (this.serviceState == null
              || this.signalStrength == null
              || this.serviceState.getState() != 0)
      {
        this.cellState = CellState.kCellNoSignal;
        if (this.serviceState != null && this.serviceState.getState() != 0)
        {
          int cellServiceState = this.serviceState.getState();
          StringBuilder errorStringBuilder = new StringBuilder(62);
          errorStringBuilder.append("Could not determine cell state: cellServiceState = ")
                  .append(cellServiceState);
        }
        return;
      }
      ConnectivityManager conn =
              (ConnectivityManager) this.context.getSystemService("connectivity");
      // getLevel gives a bar bucket, normally 0 to 4, which the switch below maps to an enum.
      int cellSignalStrength = this.signalStrength.getLevel();
      Network[] allNetworks = conn.getAllNetworks();
      int arr = allNetworks.length;
      int lastIteration = arr - 1;
      boolean hasCellNetwork = false;
      boolean cellNetworkIsActive = false;
      // Stops at the first network whose type is a mobile type (MOBILE 0, MOBILE_MMS 2,
      // MOBILE_SUPL 3, MOBILE_DUN 4, MOBILE_HIPRI 5) and records whether it is connected.
      for (int i = 0; i <= lastIteration; i++)
      {
        Network network1 = allNetworks[i];
        NetworkInfo otherNetworkInfo = conn.getNetworkInfo(network1);
        int type = otherNetworkInfo.getType();
        boolean isCellNetwork =
                (type == 0) || (type == 4) || (type == 5) || (type == 2) || (type == 3);
        if (isCellNetwork)
        {
          hasCellNetwork = true;
          if (otherNetworkInfo.isConnected())
          {
            cellNetworkIsActive = true;
          }
          break;
        }
      }
      // Example: level 3 with a mobile network listed but not connected gives kCell3NoData; with
      // no mobile network listed, or a connected one, it gives kCell3.
      boolean noData = !hasCellNetwork || cellNetworkIsActive;
      switch (cellSignalStrength)
      {
        case 0:
          this.cellState = noData ? CellState.kCell0 : CellState.kCell0NoData;
          break;
        case 1:
          this.cellState = noData ? CellState.kCell1 : CellState.kCell1NoData;
          break;
        case 2:
          this.cellState = noData ? CellState.kCell2 : CellState.kCell2NoData;
          break;
        case 3:
          this.cellState = noData ? CellState.kCell3 : CellState.kCell3NoData;
          break;
        case 4:
          this.cellState = noData ? CellState.kCell4 : CellState.kCell4NoData;
          break;
        // Levels outside 0 to 4 are logged and reported as unknown.
        default:
          Log.i("NetworkDisplaySystem",
                  "Unexpected Cell Signal Strength detected, should be in range 0 - 4");
          this.cellState = CellState.kCellUnknown;
          break;
      }
    }
  }

  public final void updateWifiState()
  {
    synchronized (this)
    {
      boolean checkState = hasPermission("android.permission.ACCESS_WIFI_STATE");
      boolean checkAccessState = hasPermission("android.permission.ACCESS_NETWORK_STATE");
      // Without both permissions the Wi-Fi state is unknown and the SSID empty.
      if (checkState && checkAccessState)
      {
        WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
        if (wifiManager == null)
        {
          this.wifiState = WifiState.kWifiUnknown;
          this.ssid = "";
          return;
        }
        // WifiManager states: 0 disabling, 1 disabled, 2 enabling, 3 enabled, 4 unknown.
        switch (wifiManager.getWifiState())
        {
          case 3:
            // Enabled but with no connection info is shown as disconnected.
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info == null)
            {
              this.wifiState = WifiState.kWifiDisconnected;
              this.ssid = "";
              return;
            }
            updateWifiStateFromInfo(info);
            return;
          case 2:
            this.wifiState = WifiState.kWifiEnabling;
            this.ssid = "";
            return;
          case 0:
          case 1:
            this.wifiState = WifiState.kWifiDisabled;
            this.ssid = "";
            return;
          case 4:
            this.wifiState = WifiState.kWifiUnknown;
            this.ssid = "";
            return;
          // Any other value leaves wifiState and ssid as they were.
          default:
            break;
        }
      }
      else
      {
        this.wifiState = WifiState.kWifiUnknown;
        this.ssid = "";
      }
    }
  }

  public final void notifyStateChanged()
  {
    synchronized (this)
    {
      // Skips the native call until a native handle has been assigned.
      if (this.nativeHandle != 0L)
      {
        String cellStateString = String.valueOf(this.cellState);
        String wifiStateString = String.valueOf(this.wifiState);
        String ssidString = String.valueOf(this.ssid);
        // The extra 38 covers the fixed text: 36 characters of prefix plus two separating spaces.
        StringBuilder stateStrBuilder =
                new StringBuilder(cellStateString.length() +
                        wifiStateString.length() + ssidString.length() + 38);
        stateStrBuilder.append("NetworkDisplaySystem state changed: ")
                .append(cellStateString).append(" ")
                .append(wifiStateString).append(" ").append(ssidString);
        String stateStr = stateStrBuilder.toString();
        Log.i("NetworkDisplaySystem", stateStr);
        // Sends the numeric code of each enum, not the strings logged above.
        nativeSendNetworkStateChangedEvent(this.nativeHandle,
                this.cellState.code, this.wifiState.code, this.ssid);
      }
      else
      {
        Log.i("NetworkDisplaySystem",
                "NetworkDisplaySystem has not been fully initialized yet - ignoring display update.");
      }
    }
  }

  private final boolean hasPermission(String permission)
  {
    int pid = android.os.Process.myPid();
    int uid = android.os.Process.myUid();
    int res = this.context.checkPermission(permission, pid, uid);
    // Checks the permission for this process's pid and uid; 0 is PERMISSION_GRANTED.
    return res == 0;
  }

  private final void updateWifiStateFromInfo(WifiInfo info)
  {
    synchronized (this)
    {
      ConnectivityManager cm = (ConnectivityManager) this.context
              .getSystemService("connectivity");
      this.ssid = info.getSSID();
      // Maps RSSI into 5 buckets, 0 to 4, matching the switch below.
      int wifiSignalStrength = WifiManager.calculateSignalLevel(info.getRssi(), 5);
      boolean wifiConnected = false;
      boolean wifiNetworkIsActive = false;
      Network[] allNetworks = cm.getAllNetworks();
      int arr = allNetworks.length;
      int lastIteration = arr - 1;
      // Stops at the first TYPE_WIFI (1) network and records whether it is connected.
      for (int i = 0; i <= lastIteration; i++)
      {
        Network n = allNetworks[i];
        NetworkInfo ni = cm.getNetworkInfo(n);
        if (ni.getType() == 1)
        {
          wifiConnected = true;
          if (ni.isConnected())
          {
            wifiNetworkIsActive = true;
          }
          break;
        }
      }
      // Wi-Fi reported as enabled by WifiManager but with no Wi-Fi network listed is shown as
      // enabling, with the SSID cleared.
      if (!wifiConnected)
      {
        this.wifiState = WifiState.kWifiEnabling;
        this.ssid = "";
      }
      else
      {
        // Example: level 2 with a Wi-Fi network listed but not connected gives kWifi2NoData; a
        // connected one gives kWifi2.
        boolean wifiNoData = !wifiNetworkIsActive;
        switch (wifiSignalStrength)
        {
          case 0:
            this.wifiState =
                    wifiNoData ? WifiState.kWifi0NoData : WifiState.kWifi0;
            return;
          case 1:
            this.wifiState =
                    wifiNoData ? WifiState.kWifi1NoData : WifiState.kWifi1;
            return;
          case 2:
            this.wifiState =
                    wifiNoData ? WifiState.kWifi2NoData : WifiState.kWifi2;
            return;
          case 3:
            this.wifiState =
                    wifiNoData ? WifiState.kWifi3NoData : WifiState.kWifi3;
            return;
          case 4:
            this.wifiState =
                    wifiNoData ? WifiState.kWifi4NoData : WifiState.kWifi4;
            return;
          default:
            // fall out
        }
        // Only reached when the level falls outside 0 to 4.
        Log.i("NetworkDisplaySystem",
                "Unexpected Wifi Signal Strength detected, should be in range 0 - 4");
        this.wifiState = WifiState.kWifiUnknown;
      }
    }
  }

  private native void nativeSendNetworkStateChangedEvent(long nativeHandle,
                                                         int cellState,
                                                         int wifiState,
                                                         String ssid);
}
