/*
 * Turns binder transactions on the controller service descriptor into calls of the four
 * ControllerServiceApi methods, and Proxy does the reverse for a caller holding a remote binder.
 * Codes run upward from FIRST_CALL_TRANSACTION in the order checkVersion, onVersionChanged,
 * registerListener, unregisterListener. Stub and proxy must agree on these codes and on the order
 * of arguments in each parcel. asInterface chooses between them: the stub itself when the binder
 * lives in this process, a Proxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The controller service's binder: unpacks each transaction into a call of its four methods.
 * Proxy packs the calls with the same descriptor and codes.
 */
public abstract class ServiceStubBase extends Binder implements ControllerServiceApi {
  public static final String DESCRIPTOR = "com.google.vr.vrcore.controller.ControllerService";
  static final int TRANSACTION_checkVersion = IBinder.FIRST_CALL_TRANSACTION;
  static final int TRANSACTION_onVersionChanged = IBinder.FIRST_CALL_TRANSACTION + 1;
  static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 2;
  static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 3;

  protected ServiceStubBase() {
    // Registers this object under the descriptor, so queryLocalInterface in asInterface returns it
    // and same-process calls skip parceling.
    attachInterface(this, DESCRIPTOR);
  }

  public static ControllerServiceApi asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    if (local instanceof ControllerServiceApi) {
      return (ControllerServiceApi) local;
    }
    // Any binder without a local ControllerServiceApi under the descriptor gets wrapped.
    return new Proxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // FIRST_CALL_TRANSACTION is 1, so codes 1 to 4 are handled here; any other, such as the
    // framework's interface query, goes to Binder.
    if (code < TRANSACTION_checkVersion || code > TRANSACTION_unregisterListener) {
      return super.onTransact(code, data, reply, flags);
    }
    // Throws SecurityException if the caller wrote another interface token.
    data.enforceInterface(DESCRIPTOR);
    switch (code) {
      case TRANSACTION_checkVersion:
        int result = checkVersion(data.readInt());
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      case TRANSACTION_onVersionChanged:
        onVersionChanged(data.readInt());
        reply.writeNoException();
        return true;
      case TRANSACTION_registerListener:
        int controllerIndex = data.readInt();
        String key = data.readString();
        IBinder binder = data.readStrongBinder();
        // Events have no parcel form, so only a listener in this process can be served.
        IInterface listener =
            binder == null ? null : binder.queryLocalInterface(ControllerServiceListener.DESCRIPTOR);
        // A remote listener or a null binder arrives as null, which registerListener gets as it
        // is.
        boolean registered = registerListener(controllerIndex, key,
            listener instanceof ControllerServiceListener ? (ControllerServiceListener) listener : null);
        reply.writeNoException();
        // Booleans travel as ints, 1 for true and 0 for false; Proxy reads any non-zero value as
        // true.
        reply.writeInt(registered ? 1 : 0);
        return true;
      // After the range check, only the unregister code can reach this branch.
      default:
        boolean unregistered = unregisterListener(data.readString());
        reply.writeNoException();
        reply.writeInt(unregistered ? 1 : 0);
        return true;
    }
  }

  /** The client side of the binder. */
  public static final class Proxy implements ControllerServiceApi {
    private final IBinder remote;

    public Proxy(IBinder remote) {
      this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
      return remote;
    }

    /**
     * Recycles data in every case. On success it hands back the reply, which the caller must
     * recycle; on failure it recycles the reply before rethrowing.
     */
    private Parcel call(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
        remote.transact(code, data, reply, 0);
        // Turns an exception the stub wrote into the reply into a thrown one.
        reply.readException();
        return reply;
      } catch (RemoteException | RuntimeException e) {
        reply.recycle();
        throw e;
      } finally {
        data.recycle();
      }
    }

    private static Parcel start() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(DESCRIPTOR);
      return data;
    }

    @Override
    public int checkVersion(int version) throws RemoteException {
      Parcel data = start();
      data.writeInt(version);
      Parcel reply = call(TRANSACTION_checkVersion, data);
      int result = reply.readInt();
      reply.recycle();
      return result;
    }

    @Override
    public void onVersionChanged(int version) throws RemoteException {
      Parcel data = start();
      data.writeInt(version);
      // Flags 0 make this a two-way call that waits for the stub's empty reply.
      call(TRANSACTION_onVersionChanged, data).recycle();
    }

    @Override
    public boolean registerListener(int controllerIndex, String key,
        ControllerServiceListener listener) throws RemoteException {
      Parcel data = start();
      data.writeInt(controllerIndex);
      data.writeString(key);
      // The stub accepts only a listener living in its own process, so from another process
      // registerListener there receives null.
      data.writeStrongBinder(listener == null ? null : listener.asBinder());
      Parcel reply = call(TRANSACTION_registerListener, data);
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
    }

    @Override
    public boolean unregisterListener(String key) throws RemoteException {
      Parcel data = start();
      data.writeString(key);
      Parcel reply = call(TRANSACTION_unregisterListener, data);
      boolean result = reply.readInt() != 0;
      reply.recycle();
      return result;
    }
  }
}
