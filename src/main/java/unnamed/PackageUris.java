package unnamed;

import android.content.Context;
import android.icu.text.MessageFormat;
import com.google.vr.vrcore.R;
import java.util.HashMap;
import java.util.Map;

/** Resource ids (anim) under the names the code reads them by, and string formatting. */
public final class PackageUris {
    public static final int spinnerRotation = R.anim.spinnerRotation;

    private PackageUris() {
    }

    /**
     * Formats the string resource resId, an ICU message with named arguments, with the
     * name/value pairs given one after the other, e.g. {"num_missing", 2}.
     */
    public static String getFormattedString(Context context, int resId, Object[] nameValuePairs) {
        Map<String, Object> arguments = new HashMap<>();
        // A trailing name without a value is dropped, so {"a", 1, "b"} formats with a only.
        for (int i = 0; i + 1 < nameValuePairs.length; i += 2) {
            // A name that is not a String throws ClassCastException.
            arguments.put((String) nameValuePairs[i], nameValuePairs[i + 1]);
        }
        return new MessageFormat(context.getString(resId)).format(arguments);
    }

    /**
     * Whether the VR surface asks for a depth and stencil buffer. Its renderer clears the depth
     * buffer on every frame (TransformObject3D), so it does.
     */
    public static boolean g() {
        return true;
    }
}
