/*
 * Binder interface for opening and closing the GVR native library by version. Stub maps
 * transaction 2 to loadNativeGvrLibrary, reading major, minor and patch and replying with a long
 * handle. It maps transaction 3 to closeNativeGvrLibrary, reading a handle and replying with no
 * value. Proxy writes the same layouts for a loader in another process.
 */
package com.google.vr.vrcore.library.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Opens the GVR native library for a client; a handle of 0 means it wasn't opened. */
public interface IVrNativeLibraryLoader extends IInterface {
  long loadNativeGvrLibrary(int major, int minor, int patch) throws RemoteException;

  void closeNativeGvrLibrary(long handle) throws RemoteException;

  abstract class Stub extends Binder implements IVrNativeLibraryLoader {
    private static final String DESCRIPTOR = "com.google.vr.vrcore.library.api.IVrNativeLibraryLoader";
    private static final int TRANSACTION_LOAD = 2;
    private static final int TRANSACTION_CLOSE = 3;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** Null for null, the local loader in this class loader, otherwise a proxy. */
    public static IVrNativeLibraryLoader asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // queryLocalInterface returns the attached Stub only when the binder is in this process, so
      // in-process calls skip the parcels.
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IVrNativeLibraryLoader) {
        return (IVrNativeLibraryLoader) local;
      }
      return new Proxy(binder);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case TRANSACTION_LOAD: {
          data.enforceInterface(DESCRIPTOR);
          // Java evaluates arguments left to right, so the three ints are read as major, minor and
          // patch, the order the Proxy writes them.
          long handle = loadNativeGvrLibrary(data.readInt(), data.readInt(), data.readInt());
          // The no-exception marker goes before the handle because the proxy's readException
          // consumes it before readLong.
          reply.writeNoException();
          reply.writeLong(handle);
          return true;
        }
        case TRANSACTION_CLOSE:
          data.enforceInterface(DESCRIPTOR);
          // The handle read here is the long that an earlier load returned.
          closeNativeGvrLibrary(data.readLong());
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static final class Proxy implements IVrNativeLibraryLoader {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public long loadNativeGvrLibrary(int major, int minor, int patch) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(major);
          data.writeInt(minor);
          data.writeInt(patch);
          // Flags 0 makes the call two-way, so reply holds the result when transact returns.
          remote.transact(TRANSACTION_LOAD, data, reply, 0);
          reply.readException();
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void closeNativeGvrLibrary(long handle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeLong(handle);
          remote.transact(TRANSACTION_CLOSE, data, reply, 0);
          // The reply has no value, but reading it still rethrows any exception from the remote
          // close.
          reply.readException();
        } finally {
          // Both parcels are recycled even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
