/*
 * Server side of the INativeEvent binder interface. A subclass implements the NativeEventApi
 * methods, and onTransact unpacks each incoming transaction in the order NativeEventProxy wrote
 * it, calls the matching method, and writes a no-exception header followed by any result.
 * asNativeEventApi turns a received binder back into the interface: it uses the local object when
 * one is attached in this process and a NativeEventProxy otherwise. The constructor's
 * attachInterface call is what lets that local lookup succeed.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NativeEventStub extends Binder implements NativeEventApi {
	@Override
	public IBinder asBinder() {
		// The stub is itself the binder, so passing it across processes sends this object.
		return this;
	}
	
	public NativeEventStub() {
        // Registers this object under the descriptor, so queryLocalInterface with the same string
        // returns it in-process.
        attachInterface(this, "com.google.vr.internal.lullaby.INativeEvent");
    }
	
	public static NativeEventApi asNativeEventApi(IBinder b) {
        // Null in gives null out, so a missing binder never becomes a proxy.
        if (b == null) {
            return null;
        }
        IInterface iInterface = b.queryLocalInterface("com.google.vr.internal.lullaby.INativeEvent");
        // A local match is used only when the attached object actually implements NativeEventApi.
        if (iInterface != null && (iInterface instanceof NativeEventApi)) {
            return (NativeEventApi) iInterface;
        }
        // A binder from another process, or one with a foreign local object, is wrapped so calls
        // go through transact.
        return new NativeEventProxy(b);
	  
    }
	
	@Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Starts at 0 so that a false getBool result is written as 0.
        int replyInt = 0;
        switch (code) {
            case 2:
                // enforceInterface throws a SecurityException if the request's token is not this
                // descriptor.
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                // Java evaluates arguments left to right, so the three reads take key, value and
                // type in the order the proxy wrote them.
                setString(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                setInt(data.readString(), data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                setLong(data.readString(), data.readLong(), data.readString());
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                setFloat(data.readString(), data.readFloat(), data.readString());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                setDouble(data.readString(), data.readDouble(), data.readString());
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                // Any nonzero int is read as true.
                setBool(data.readString(), data.readInt() != 0, data.readString());
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                // The object argument goes through asObjectWrapperApi, so a null binder arrives as
                // a null value.
                setObject(data.readString(), ObjectWrapperStub.asObjectWrapperApi(data.readStrongBinder()), data.readString());
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                String property = getProperty(data.readString(), data.readString());
                // writeNoException must precede the result, because the proxy calls readException
                // before it reads the value.
                reply.writeNoException();
                reply.writeString(property);
                return true;
            case 10:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                int intValue = getInt(data.readString(), data.readInt(), data.readString());
                reply.writeNoException();
                reply.writeInt(intValue);
                return true;
            case 11:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                long longValue = getLong(data.readString(), data.readLong(), data.readString());
                reply.writeNoException();
                reply.writeLong(longValue);
                return true;
            case 12:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                float floatValue = getFloat(data.readString(), data.readFloat(), data.readString());
                reply.writeNoException();
                reply.writeFloat(floatValue);
                return true;
            case 13:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                double doubleValue = getDouble(data.readString(), data.readDouble(), data.readString());
                reply.writeNoException();
                reply.writeDouble(doubleValue);
                return true;
            case 14:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                boolean bool = getBool(data.readString(), data.readInt() != 0, data.readString());
                reply.writeNoException();
                // The boolean result is encoded as 1 for true and 0 for false.
                if (bool) {
                    replyInt = 1;
                }
                reply.writeInt(replyInt);
                return true;
            case 15:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                ObjectWrapperApi object = getObject(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                // A null result is sent as a null binder, which the proxy reads back as null.
                reply.writeStrongBinder(object != null ? object.asBinder() : null);
                return true;
            case 16:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                Entity createEntity = createEntity(data.readString(), data.readLong());
                reply.writeNoException();
                // The entity is returned as its binder, so the caller can call it remotely.
                reply.writeStrongBinder(createEntity != null ? createEntity.asBinder() : null);
                return true;
            case 17:
                data.enforceInterface("com.google.vr.internal.lullaby.INativeEvent");
                long id = getId();
                reply.writeNoException();
                reply.writeLong(id);
                return true;
            case 1598968902:
                // interface descriptor query
                reply.writeString("com.google.vr.internal.lullaby.INativeEvent");
                // No token is enforced in this case; the reply is the descriptor string alone.
                return true;
            default:
                // Codes not listed here go to Binder.onTransact, which returns false for codes it
                // does not handle.
                return super.onTransact(code, data, reply, flags);
        }
    }

}
