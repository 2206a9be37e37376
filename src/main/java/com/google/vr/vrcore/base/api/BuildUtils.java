package com.google.vr.vrcore.base.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * A class to query and hold build state across components.
 */
public class BuildUtils {

  /**
   * Null until the first lookup. Volatile so the fast path in isDebugBuild can read it without
   * taking the lock.
   */
  private static volatile Boolean isDebug = null;

  /**
   * Check if the current build is a debug build and cache the result.
   */
  private static boolean computeIsDebugBuild(Context context) {
    synchronized (BuildUtils.class) {
      // Checked again under the lock so the package lookup runs at most once, unless
      // setIsDebugBuild sets the value first.
      if (isDebug == null) {
        try {
          PackageInfo info = context.getPackageManager().getPackageInfo(
              context.getPackageName(), PackageManager.GET_SIGNATURES);
          isDebug = SignatureUtils.verifySignature(info,
              SignatureUtils.BLAZE_DEBUG_SIGNATURE,
              SignatureUtils.ANDROID_DEBUG_SIGNATURE,
              SignatureUtils.VRCORE_DEBUG_SIGNATURE);
        } catch (PackageManager.NameNotFoundException e) {
          throw new IllegalStateException("Unable to find self package info", e);
        }
      }
      return isDebug;
    }
  }

  public static boolean isDebugBuild(Context context) {
    // Once the value is set, no lock is taken. Otherwise the value is computed, or read from a
    // concurrent caller's result.
    return isDebug != null ? isDebug : computeIsDebugBuild(context);
  }

  /** Set whether this is a debug build. */
  public static void setIsDebugBuild(boolean isDebugBuild) {
    synchronized (BuildUtils.class) {
      // This overrides any cached or computed value, and later calls return it without checking
      // the signature.
      isDebug = isDebugBuild;
    }
  }

}
