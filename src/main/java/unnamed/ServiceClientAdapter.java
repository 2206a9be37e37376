/*
 * Passes ServiceClient's interface, descriptor and action hooks on to the public client field.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

    public final class ServiceClientAdapter extends ServiceClient {
    	/**
    	 * Must be assigned before any hook runs, since each hook dereferences it without a null
    	 * check.
    	 */
    	public ConnectionOwner client;

    	public ServiceClientAdapter(Context context, Looper looper, int serviceId, ClientConfig clientConfig,
    			ClientConnectionCallbacks connectionCallbacks, ConnectionFailureListener failureListener) {
    		super(context, looper, serviceId, clientConfig, connectionCallbacks, failureListener);
    	}
    	
    	@Override
    	protected IInterface asInterface(IBinder iBinder) {
    		return this.client.createServiceInterface();
    	}
    	@Override
    	protected String getDescriptor() {
    		return this.client.getServiceDescriptor();
    	}
    	@Override
    	protected String getServiceAction() {
    		return this.client.getStartServiceAction();
    	}
}
