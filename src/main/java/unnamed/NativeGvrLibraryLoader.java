/*
 * Binder stub that opens VrCore's native library for a client requesting a given GVR version and
 * closes it again by handle. loadNativeGvrLibrary returns 0 when the loader was built without a
 * context, when major is below 1, or when Version.CURRENT fails isAtLeast against the requested
 * version. Otherwise it returns the handle from NativeLibraryLoader.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.vr.ndk.base.Version;
import com.google.vr.vrcore.library.NativeLibraryLoader;
import com.google.vr.vrcore.library.api.IVrNativeLibraryLoader;

/**
 * Implements the native library loader interface, used to load the GVR native library
 * shipped with VrCore.
 */
public class NativeGvrLibraryLoader extends IVrNativeLibraryLoader.Stub {
    private static final String TAG = NativeGvrLibraryLoader.class.getSimpleName();
    private final Context context;

    public NativeGvrLibraryLoader() {
        context = null;
    }

    /**
     * When both contexts share a package, the given context is used directly. Otherwise the
     * process-wide VrCoreContextWrapper is used, and whichever call creates it first fixes its
     * contexts.
     */
    public NativeGvrLibraryLoader(Context appContext, Context context) {
        if (context.getPackageName().equals(appContext.getPackageName())) {
            this.context = context;
        } else {
            this.context = VrCoreContextWrapper.getInstance(appContext, context);
        }
    }

    @Override
    public void closeNativeGvrLibrary(long handle) {
        NativeLibraryLoader.closeNativeLibrary(handle);
    }

    @Override
    public long loadNativeGvrLibrary(int major, int minor, int patch) {
        if (context == null) {
            Log.w(TAG, "Not loading GVR library from VrCore: deprecated load path no longer " +
                "supported.");
            return 0L;
        } else if (major <= 0) {
            Log.w(TAG, "GVR library loading requires major version >= 1.");
            return 0L;
        } else {
            Version vrCoreVersion = Version.CURRENT;
            Version desiredVersion = new Version(major, minor, patch);
            if (!vrCoreVersion.isAtLeast(desiredVersion)) {
                Log.w(TAG, String.format("Not loading GVR library from VrCore: VrCore supports %s " +
                    "but target version is %s", vrCoreVersion.toString(), desiredVersion
                    .toString()));
                return 0L;
            }
            return NativeLibraryLoader.openNativeLibrary(this.context, "vrcore_native");
        }
    }
}
