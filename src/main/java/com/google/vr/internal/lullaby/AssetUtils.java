package com.google.vr.internal.lullaby;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Hands assets to the native scene of a handle. */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** Makes the scene load fallbackAsset wherever it asks for name. */
    public static void a(long handle, String name, String fallbackAsset) {
        nativeSetAssetOverride(handle, name, fallbackAsset);
    }

    /** Gives the scene the asset pathPrefix + name of another package's context, under name. */
    public static void a(long handle, String name, Context context, String pathPrefix) {
        // try-with-resources closes the stream even when reading fails. A missing asset throws
        // FileNotFoundException, an IOException, so it is only logged and the scene gets no data.
        try (InputStream in = context.getAssets().open(pathPrefix + name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read blocks until it has at least one byte or returns -1, so the loop stops only at
            // the end of the asset.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // The whole asset goes over as one array, so it must fit in memory.
            nativeSetAssetData(handle, name, bytes.toByteArray());
        } catch (IOException e) {
            Log.e("AssetUtils", "Can't read asset " + pathPrefix + name, e);
        }
    }

    /** Makes the scene load the named asset. */
    public static void a(long handle, String name) {
        nativeLoadAsset(handle, name);
    }

    private static native void nativeSetAssetOverride(long handle, String name, String fallbackAsset);

    private static native void nativeSetAssetData(long handle, String name, byte[] data);

    private static native void nativeLoadAsset(long handle, String name);
}
