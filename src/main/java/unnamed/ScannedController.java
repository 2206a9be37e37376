/*
 * Holds one discovered controller's address and name, plus a running RSSI total and report count.
 * Repeated scan reports can then be merged and averaged.
 */
package unnamed;

/** Class that encapsulates info about a Controller discovered while scanning */
public final class ScannedController {
    public String address;
    public String name;
    public int reportCount;
    public int rssiSum;

    /** Builds the controller info */
    public ScannedController(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssiSum = rssi;
        this.reportCount = 1;
    }

    final int averageRssi() {
        // Integer division truncates toward zero, so -175 over 3 reports gives -58. reportCount
        // starts at 1, so a new entry never divides by zero.
        return this.rssiSum / this.reportCount;
    }

    @Override
    public final String toString() {
        String str = this.address;
        String str2 = this.name;
        int averageRssi = averageRssi();
        return new StringBuilder((String.valueOf(str).length() + 41) + String.valueOf(str2).length()).append(str).append(" (").append(str2).append(") @").append(averageRssi).append("dBm (").append(this.reportCount).append(" reports)").toString();
    }
}
