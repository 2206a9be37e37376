/*
 * Binder interface for getting a native library loader. Stub turns transactions 2 and 3 into the
 * two factory methods and writes back the loader's binder, and Proxy writes the same parcel layout
 * for a creator in another process. Each call sends the interface token and then one strong binder
 * per wrapped context. It reads back an exception marker and then a loader binder, which
 * asInterface turns into a local loader or a proxy.
 */
package com.google.vr.vrcore.library.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Factory that client apps load by class name to get this package's native library loader. */
public interface IVrCreator extends IInterface {
  IVrNativeLibraryLoader DEPRECATED_newNativeLibraryLoader(IObjectWrapper activityContext)
      throws RemoteException;

  IVrNativeLibraryLoader newNativeLibraryLoader(
      IObjectWrapper packageContext, IObjectWrapper activityContext) throws RemoteException;

  abstract class Stub extends Binder implements IVrCreator {
    private static final String DESCRIPTOR = "com.google.vr.vrcore.library.api.IVrCreator";
    /**
     * Stub and Proxy share these codes, so both sides agree on which method a transaction means.
     */
    private static final int TRANSACTION_DEPRECATED_NEW_LOADER = 2;
    private static final int TRANSACTION_NEW_LOADER = 3;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** Null for null, the local creator in this class loader, otherwise a proxy. */
    public static IVrCreator asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // queryLocalInterface returns the attached Stub only when the binder is in this process, so
      // in-process callers skip parceling.
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IVrCreator) {
        return (IVrCreator) local;
      }
      return new Proxy(binder);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      IVrNativeLibraryLoader loader;
      switch (code) {
        case TRANSACTION_DEPRECATED_NEW_LOADER:
          // enforceInterface rejects a parcel whose token is not this DESCRIPTOR before any
          // argument is read.
          data.enforceInterface(DESCRIPTOR);
          loader = DEPRECATED_newNativeLibraryLoader(
              IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
          break;
        case TRANSACTION_NEW_LOADER:
          data.enforceInterface(DESCRIPTOR);
          // The binders are read in the order Proxy.call writes them: package context first, then
          // activity context.
          loader = newNativeLibraryLoader(
              IObjectWrapper.Stub.asInterface(data.readStrongBinder()),
              IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
          break;
        default:
          // Codes not handled here go to Binder, which handles its own built-in transactions.
          return super.onTransact(code, data, reply, flags);
      }
      reply.writeNoException();
      // A null loader is sent as a null binder, which the caller's asInterface turns back into
      // null.
      reply.writeStrongBinder(loader == null ? null : loader.asBinder());
      return true;
    }

    private static final class Proxy implements IVrCreator {
      private final IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public IVrNativeLibraryLoader DEPRECATED_newNativeLibraryLoader(
          IObjectWrapper activityContext) throws RemoteException {
        return call(TRANSACTION_DEPRECATED_NEW_LOADER, activityContext);
      }

      @Override
      public IVrNativeLibraryLoader newNativeLibraryLoader(
          IObjectWrapper packageContext, IObjectWrapper activityContext) throws RemoteException {
        return call(TRANSACTION_NEW_LOADER, packageContext, activityContext);
      }

      /**
       * Varargs lets both methods share one writer, and a null wrapper goes out as a null binder.
       */
      private IVrNativeLibraryLoader call(int code, IObjectWrapper... wrappers)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          for (IObjectWrapper wrapper : wrappers) {
            data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
          }
          remote.transact(code, data, reply, 0);
          // readException rethrows any exception the remote side reported, before the loader
          // binder is read.
          reply.readException();
          return IVrNativeLibraryLoader.Stub.asInterface(reply.readStrongBinder());
        } finally {
          // Both parcels go back to the pool even if transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
