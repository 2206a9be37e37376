/*
 * Maps firmware-update status codes 0–7 to readable messages and to VR error codes. Only status 0
 * counts as success; any other value, known or not, is an error.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;

public class OtaStatusCodes {
    private static final String tag = OtaStatusCodes.class.getSimpleName();
    /**
     * Filled once in the static block and only read afterwards; the keys are boxed Integers, so
     * each lookup boxes the status as well.
     */
    private static HashMap statusMessages;
    
    static {
        OtaStatusCodes.statusMessages = new HashMap();
        OtaStatusCodes.statusMessages.put(Integer.valueOf(0), "Operation succeeded");
        OtaStatusCodes.statusMessages.put(Integer.valueOf(1), "Operation stopped");
        OtaStatusCodes.statusMessages.put(Integer.valueOf(2), "Invalid internal state");
        OtaStatusCodes.statusMessages.put(Integer.valueOf(3), "Battery too low");
        OtaStatusCodes.statusMessages.put(Integer.valueOf(4), "Bluetooth error");
        OtaStatusCodes.statusMessages.put(Integer.valueOf(5), "Controller not found");
        OtaStatusCodes.statusMessages.put(Integer.valueOf(6), "Protocol failure");
        OtaStatusCodes.statusMessages.put(Integer.valueOf(7), "Firmware file error");
    }
    
    public OtaStatusCodes() {
        super();
    }
    
    public static String getStatusMessage(int status) {
        String message = (String) OtaStatusCodes.statusMessages.get(Integer.valueOf(status));
        // Codes outside 0–7 get a generated message, for example "Invalid status code: 9", so the
        // result is never null.
        if(message == null) {
            StringBuilder builder = new StringBuilder(32);
            builder.append("Invalid status code: ");
            builder.append(status);
            message = new String(builder);
        }
        return message;
    }
    
    public static boolean isError(int status) {
        if(status != 0) {
            return true;
        }
        return false;
    }
    
    public static int toVrErrorCode(int status) {
        int unknownError = 0;
        // Codes 1 and 2 give the same result, and each other known failure has its own.
        switch(status) {
            case 1: {
                return 115;
            }
            case 2: {
                return 115;
            }
            case 3: {
                return 101;
            }
            case 4: {
                return 102;
            }
            case 5: {
                return 110;
            }
            case 6: {
                return 111;
            }
            case 7: {
                return 113;
            }
        }
        // Success has no error code, so it returns the same 0 as an unknown status but logs its
        // own line.
        if(status == 0) {
            Log.e(OtaStatusCodes.tag, "No VrCore.ErrorCode for SUCCESS, defaulting to UNKNOWN_ERROR.");
            return unknownError;
        }
        // Example: status 9 passes the switch and the check above, logs "Invalid OtaStatus 9,
        // defaulting to UNKNOWN_ERROR" and returns 0.
        String logTag = OtaStatusCodes.tag;
        StringBuilder message = new StringBuilder(58);
        message.append("Invalid OtaStatus ");
        message.append(status);
        message.append(", defaulting to UNKNOWN_ERROR");
        Log.e(logTag, message.toString());
        return unknownError;
    }
}
