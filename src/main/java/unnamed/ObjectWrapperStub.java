/*
 * Local binder side of the IObjectWrapper interface, which declares no methods of its own.
 * Construction attaches the descriptor, asObjectWrapperApi maps a binder to an ObjectWrapperApi,
 * and onTransact answers only the descriptor query.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ObjectWrapperStub extends Binder implements ObjectWrapperApi {

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	public ObjectWrapperStub() {
        // Attaching the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, "com.google.vr.internal.lullaby.IObjectWrapper");
    }
	
	public static ObjectWrapperApi asObjectWrapperApi(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.vr.internal.lullaby.IObjectWrapper");
        // The local object is returned as-is only when it implements ObjectWrapperApi; anything
        // else, including a binder from another process, is wrapped in an ObjectWrapperProxy.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof ObjectWrapperApi)) 
        {
            return new ObjectWrapperProxy(iBinder);
        }
        return (ObjectWrapperApi) queryLocalInterface;
    }
	
	@Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1598968902:
                // interface descriptor query
                reply.writeString("com.google.vr.internal.lullaby.IObjectWrapper");
                return true;
            default:
                // Every other code goes to Binder.onTransact.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
