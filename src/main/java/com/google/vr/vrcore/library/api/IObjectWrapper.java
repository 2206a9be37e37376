package com.google.vr.vrcore.library.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A binder that carries one object of the client's process to this package's code. */
public interface IObjectWrapper extends IInterface {
  /** Binder side of a wrapper; ObjectWrapper holds the object. */
  abstract class Stub extends Binder implements IObjectWrapper {
    private static final String DESCRIPTOR = "com.google.vr.vrcore.library.api.IObjectWrapper";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** Null for null; the local wrapper; else the binder alone, which ObjectWrapper.unwrap reads. */
    public static IObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // A wrapper from this process comes back as the same object, so the object it holds stays
      // reachable.
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IObjectWrapper) {
        return (IObjectWrapper) local;
      }
      // IInterface has the single method asBinder, so a lambda can wrap a foreign binder, which is
      // passed on unchanged.
      return () -> binder;
    }
  }
}
