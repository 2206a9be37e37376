/*
 * Finds the firmware image bundled in the app's assets and builds a file name from it.
 * findFirmwareVersion scans asset names with parseVersion, getFirmwareFileName adds a prefix
 * chosen by software revision, and compareVersions orders dotted version strings numerically.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirmwareVersions {
    private static final String tag = FirmwareVersions.class.getSimpleName();
    /**
     * Group 2 is the version between the prefix and the extension, so "prod_1.2.3.img" yields
     * "1.2.3".
     */
    private static final Pattern firmwarePattern = Pattern.compile("^(prod_|test_)((?:\\d+.)*?\\d+).img$");
    
    private FirmwareVersions() {
        super();
    }
    
    // Compares dotted version strings part by part; missing parts count as 0.
    public static final int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        // Example: "1.10" against "1.9" compares 1 with 1, then 10 with 9, and returns 1; "1.2"
        // against "1.2.0" returns 0. A non-numeric part makes parseInt throw
        // NumberFormatException.
        int partCount = Math.max(firstParts.length, secondParts.length);
        int index = 0;
        while(index < partCount) {
            int firstValue = 0;
            int secondValue = 0;
            if(index < firstParts.length) {
                firstValue = Integer.parseInt(firstParts[index]);
            }
            if(index < secondParts.length) {
                secondValue = Integer.parseInt(secondParts[index]);
            }
            if(firstValue > secondValue) {
                return 1;
            }
            if(firstValue < secondValue) {
                return -1;
            }
            ++index;
        }
        return 0;
    }
    
    public static final String findFirmwareVersion(Context context) {
        String[] assets;
        try {
            // This lists the asset root; an IOException leaves nothing to check, so null is
            // returned, the same result as when no name matches.
            assets = context.getResources().getAssets().list("");
        }
        catch(IOException e) {
            Log.e(FirmwareVersions.tag, "No firmware bundled in assets folder.");
            return null;
        }
        int index = 0;
        while(true) {
            if(index >= assets.length) {
                break;
            }
            // The first matching name in listing order wins, and any later match is ignored.
            String version = FirmwareVersions.parseVersion(assets[index]);
            if(version != null) {
                return version;
            }
            ++index;
        }
        return null;
    }
    
    public static final String getFirmwareFileName(Context context, String softwareRevision) {
        String prefix;
        String none = null;
        // The version comes from the first matching asset whatever its prefix, and the prefix
        // below is chosen separately from the revision.
        String version = FirmwareVersions.findFirmwareVersion(context);
        if(version == null) {
            return null;
        }
        // Two known revision strings select the test_ and prod_ prefixes; a null revision also
        // gets test_, and any other revision is logged and yields null.
        if("ea7ca09a".equals(softwareRevision)) {
            prefix = "test_";
        }
        else if("825796af".equals(softwareRevision)) {
            prefix = "prod_";
        }
        else if(softwareRevision == null) {
            prefix = "test_";
        }
        else {
            String logTag = FirmwareVersions.tag;
            StringBuilder message = new StringBuilder(35 + String.valueOf(softwareRevision).length());
            message.append("Unsupported software revision: ");
            message.append(softwareRevision);
            Log.e(logTag, message.toString());
            prefix = none;
        }
        if(prefix == null) {
            return none;
        }
        // Example: prefix "prod_" and version "1.2.3" give "prod_1.2.3.img".
        StringBuilder fileName = new StringBuilder(4 + String.valueOf(prefix).length() + String.valueOf(version).length());
        fileName.append(prefix);
        fileName.append(version);
        fileName.append(".img");
        return fileName.toString();
    }
    
    public static final String parseVersion(String fileName) {
        Matcher matcher = FirmwareVersions.firmwarePattern.matcher(fileName);
        if((matcher.find()) && (matcher.groupCount() >= 2)) {
            return matcher.group(2);
        }
        return null;
    }
}
