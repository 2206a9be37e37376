package com.google.vr.vrcore.library;

import android.content.Context;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

/**
 * Opens a native library of the package whose class loader a context gives, and hands out the
 * library's handle to the caller (0 when the library can't be opened).
 */
public final class NativeLibraryLoader {
  static {
    // The open and close calls themselves are native, like every native method of this package.
    System.loadLibrary("vrcore_native");
  }

  private NativeLibraryLoader() {}

  public static long openNativeLibrary(Context context, String libName) {
    String path = findLibrary(context.getClassLoader(), libName);
    // The result is 0 when no library file is found, as well as when the open fails.
    return path == null ? 0L : nativeOpenLibrary(path);
  }

  public static void closeNativeLibrary(long handle) {
    nativeCloseLibrary(handle);
  }

  private static String findLibrary(ClassLoader loader, String libName) {
    // The context's class loader decides which package's library is meant (VrCoreContextWrapper
    // hands out this package's loader to clients).
    if (loader instanceof BaseDexClassLoader) {
      // This gives the library's absolute path in the package's native library directories, or
      // null when it is not there.
      return ((BaseDexClassLoader) loader).findLibrary(libName);
    }
    // A loader without library paths of its own: the VM's rule, java.library.path.
    String fileName = System.mapLibraryName(libName);
    for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
      File file = new File(dir, fileName);
      if (file.isFile()) {
        return file.getPath();
      }
    }
    return null;
  }

  private static native long nativeOpenLibrary(String path);

  private static native void nativeCloseLibrary(long handle);
}
