/*
 * Client side of the INativeEvent binder interface. Each NativeEventApi call writes the interface
 * token and then its arguments in parameter order, sends them with a fixed transaction code, and
 * calls readException on the reply before reading any result, so a remote failure surfaces as an
 * exception rather than a wrong value. Codes and write order must mirror
 * NativeEventStub.onTransact, which reads the fields by position: setString 2, setInt 3, setLong
 * 4, setFloat 5, setDouble 6, setBool 7, setObject 8, getProperty 9, getInt 10, getLong 11,
 * getFloat 12, getDouble 13, getBool 14, getObject 15, createEntity 16, getId 17.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for remote objects. Implements the {@link NativeEventApi} interface and forwards calls
 * to the remote object.
 */

final class NativeEventProxy implements NativeEventApi {
    /**
     * Remote INativeEvent binder; asBinder returns it unchanged.
     */
    private IBinder binder;

    NativeEventProxy(IBinder remote) {
        binder = remote;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final String getProperty(String key, String defaultValue) throws RemoteException {
        // In the getters, the parcel named entityId carries the request and the other parcel
        // receives the answer.
        Parcel entityId = Parcel.obtain();
        Parcel data = Parcel.obtain();
        try {
        	entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            // Key is written before the default, matching the stub's two readString calls for
            // getProperty.
            entityId.writeString(key);
            entityId.writeString(defaultValue);
            binder.transact(9, entityId, data, 0);
            data.readException();
            // A null string written by the remote side reads back here as null.
            String readString = data.readString();
            data.recycle();
            entityId.recycle();
            return readString;
        } catch (Throwable th) {
            data.recycle();
            entityId.recycle();
            throw th;
        }
    }

    @Override
    public final double getDouble(String key, double defaultValue, String type) throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            entityId.writeString(key);
            // The default sits between key and type; reordering these writes would make the stub
            // read the wrong slots.
            entityId.writeDouble(defaultValue);
            entityId.writeString(type);
            // Code 13 is dispatched by the stub to getDouble with a string, a double and a string.
            binder.transact(13, entityId, reply, 0);
            reply.readException();
            double readDouble = reply.readDouble();
            reply.recycle();
            entityId.recycle();
            return readDouble;
        } catch (Throwable th) {
            reply.recycle();
            entityId.recycle();
            throw th;
        }
    }

    @Override
    public final float getFloat(String key, float defaultValue, String type) throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            entityId.writeString(key);
            entityId.writeFloat(defaultValue);
            entityId.writeString(type);
            // Code 12 is getFloat; the reply holds one float after the exception header.
            binder.transact(12, entityId, reply, 0);
            reply.readException();
            float readFloat = reply.readFloat();
            reply.recycle();
            entityId.recycle();
            return readFloat;
        } catch (Throwable th) {
            reply.recycle();
            entityId.recycle();
            throw th;
        }
    }

    @Override
    public final void setDouble(String key, double value, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(key);
            data.writeDouble(value);
            data.writeString(type);
            // Code 6 is setDouble; nothing is read back beyond the exception header.
            binder.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setFloat(String key, float value, String type) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(key);
            data.writeFloat(value);
            data.writeString(type);
            // Code 5 is setFloat, with arguments in key, value, type order.
            binder.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final int getInt(String key, int defaultValue, String type) throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            entityId.writeString(key);
            entityId.writeInt(defaultValue);
            entityId.writeString(type);
            // Code 10 is getInt; the stub replies with a single int.
            binder.transact(10, entityId, reply, 0);
            reply.readException();
            int readInt = reply.readInt();
            reply.recycle();
            entityId.recycle();
            return readInt;
        } catch (Throwable th) 
        {
            reply.recycle();
            entityId.recycle();
            throw th;
        }
    }
    
    @Override
    public final void setString(String key, String value, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(key);
            data.writeString(value);
            data.writeString(type);
            // Code 2 is setString; all three arguments travel as strings, and any of them may be
            // null.
            binder.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final long getLong(String key, long defaultValue, String type) throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel reply = Parcel.obtain();
       // Same pattern as the other getters: request, transact, readException, then one value.
       try {
        	entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            entityId.writeString(key);
            entityId.writeLong(defaultValue);
            entityId.writeString(type);
            // Code 11 is getLong.
            binder.transact(11, entityId, reply, 0);
            reply.readException();
            long readLong = reply.readLong();
            reply.recycle();
            entityId.recycle();
            return readLong;
        } catch (Throwable th) {
            reply.recycle();
            entityId.recycle();
            throw th;
        }
    }

    @Override
    public final void setLong(String key, long value, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(key);
            data.writeLong(value);
            data.writeString(type);
            // Code 4 is setLong.
            binder.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final void setInt(String key, int value, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(key);
            data.writeInt(value);
            data.writeString(type);
            // Code 3 is setInt.
            binder.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final ObjectWrapperApi getObject(String key, String type, String defaultValue) throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            entityId.writeString(key);
            // Type comes before the default here, following this method's parameter order.
            entityId.writeString(type);
            entityId.writeString(defaultValue);
            binder.transact(15, entityId, reply, 0);
            reply.readException();
            // A null reply binder yields null, a local wrapper is returned directly, and any other
            // binder becomes an ObjectWrapperProxy.
            ObjectWrapperApi asObjectWrapperApi = ObjectWrapperStub.asObjectWrapperApi(reply.readStrongBinder());
            return asObjectWrapperApi;
        } finally {
            reply.recycle();
            entityId.recycle();
        }
    }
    
    @Override
    public final void setObject(String key, ObjectWrapperApi value, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(key);
            // A null value is sent as a null binder, and the stub turns it back into null.
            data.writeStrongBinder(value != null ? value.asBinder() : null);
            data.writeString(type);
            binder.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    
    @Override
    public final void setBool(String key, boolean value, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(key);
            // Booleans travel as an int, 1 for true and 0 for false; the stub treats any nonzero
            // int as true.
            data.writeInt(value ? 1 : 0);
            data.writeString(type);
            // Code 7 is setBool.
            binder.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    
    @Override
    public final boolean getBool(String key, boolean defaultValue, String type) throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	 entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            entityId.writeString(key);
            // The default boolean is encoded the same way, 1 or 0.
            entityId.writeInt(defaultValue ? 1 : 0);
            entityId.writeString(type);
            binder.transact(14, entityId, reply, 0);
            reply.readException();
            // Any nonzero reply counts as true, matching the stub's write of 1 or 0.
            boolean z = reply.readInt() != 0;
            reply.recycle();
            entityId.recycle();
            return z;
        } catch (Throwable th) {
            reply.recycle();
            entityId.recycle();
            throw th;
        }
    }

    @Override
    public final long getId() throws RemoteException {
        Parcel entityId = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	entityId.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            // Code 17 sends only the token, because getId takes no arguments.
            binder.transact(17, entityId, reply, 0);
            reply.readException();
            long readLong = reply.readLong();
            // The finally block runs after this value is read, so both parcels are recycled on
            // return as well as on failure.
            return readLong;
        } finally {
            reply.recycle();
            entityId.recycle();
        }
    }

    @Override
    public final Entity createEntity(String name, long flags) throws RemoteException {
        Entity asLullabyEntityProxy;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
        	data.writeInterfaceToken("com.google.vr.internal.lullaby.INativeEvent");
            data.writeString(name);
            data.writeLong(flags);
            // Code 16; the stub answers with the new entity's binder, or null.
            binder.transact(16, data, reply, 0);
            reply.readException();
            IBinder readStrongBinder = reply.readStrongBinder();
            // A null binder from the remote side means no entity, and null is returned.
            if (readStrongBinder != null) 
            {
                // queryLocalInterface finds the object when it lives in this process, so calls on
                // it skip marshalling; otherwise, or when that object is not an Entity, a
                // NativeEntityProxy wraps the binder.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.vr.internal.lullaby.INativeEntity");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof Entity)) 
                {
                    asLullabyEntityProxy = new NativeEntityProxy(readStrongBinder);
                } 
                else 
                {
                    asLullabyEntityProxy = (Entity) queryLocalInterface;
                }
            } 
            else 
            {
                asLullabyEntityProxy = null;
            }
            // Recycled here before the success return; the catch block covers the failure paths.
            reply.recycle();
            data.recycle();
            return asLullabyEntityProxy;
        } 
        catch (Throwable th)
        {
            reply.recycle();
            data.recycle();
            throw th;
        }
    }
}
