package unnamed;

import android.os.IBinder;
import android.os.IInterface;

    /**
     * Forwards each service lookup to client, which must be set before any of these methods is
     * called.
     */
    public final class ServiceClientAdapter extends BaseServiceClient {
    	public ConnectionOwner client;
    	
    	@Override
    	protected IInterface getServiceInterface(IBinder iBinder) {
    		// The binder argument is ignored; the interface comes only from client.
    		return this.client.createServiceInterface();
    	}
    	@Override
    	protected String getServiceDescriptor() {
    		return this.client.getServiceDescriptor();
    	}
    	@Override
    	protected String getStartServiceAction() {
    		return this.client.getStartServiceAction();
    	}
}
