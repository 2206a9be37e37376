/*
 * Binder-side factory for native library loaders. Each method unwraps its object-wrapped Context
 * arguments and returns a new NativeGvrLibraryLoader, turning an IllegalArgumentException from
 * unwrapping into an IllegalStateException.
 */
package com.google.vr.vrcore.library;

import android.content.Context;

import com.google.vr.vrcore.library.api.IObjectWrapper;
import com.google.vr.vrcore.library.api.IVrCreator;
import com.google.vr.vrcore.library.api.IVrNativeLibraryLoader;
import com.google.vr.vrcore.library.api.ObjectWrapper;

import unnamed.NativeGvrLibraryLoader;

/**
 * Server side of the implementation of IVrCreator.
 */
public class VrCreator extends IVrCreator.Stub {

  @Override
  public IVrNativeLibraryLoader DEPRECATED_newNativeLibraryLoader(IObjectWrapper activityContext) {
    try {
      // Only validates that the wrapper holds a Context.
      ObjectWrapper.unwrap(activityContext, Context.class);

      // The unwrapped Context is discarded, and this loader is built with no arguments.
      return new NativeGvrLibraryLoader();
    } catch (IllegalArgumentException ex) {
      throw new IllegalStateException(ex);
    }
  }

  @Override
  public IVrNativeLibraryLoader newNativeLibraryLoader(
      IObjectWrapper packageContext, IObjectWrapper activityContext) {
    try {
      Context context = ObjectWrapper.unwrap(packageContext, Context.class);
      Context activityContextRaw = ObjectWrapper.unwrap(activityContext, Context.class);

      return new NativeGvrLibraryLoader(context, activityContextRaw);
    } catch (IllegalArgumentException ex) {
      // A wrapper that does not hold a Context fails the call with IllegalStateException rather
      // than yielding a loader.
      throw new IllegalStateException(ex);
    }
  }
}
