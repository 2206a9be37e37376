/*
 * Wi-Fi states whose codes equal their ordinals; levels 0–4 come in NoData and plain forms, and
 * kNumWifiStates (14) counts the states before it.
 */
package unnamed;

public enum WifiState {
    kWifiUnknown(0),
    kWifiDisabled(1),
    kWifiDisconnected(2),
    kWifiEnabling(3),
    kWifi0NoData(4),
    kWifi1NoData(5),
    kWifi2NoData(6),
    kWifi3NoData(7),
    kWifi4NoData(8),
    kWifi0(9),
    kWifi1(10),
    kWifi2(11),
    kWifi3(12),
    kWifi4(13),
    kNumWifiStates(14);
    public int code;
    
    private WifiState(int code) {
        this.code = code;
    }
}
