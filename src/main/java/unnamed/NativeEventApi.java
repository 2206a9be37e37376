/*
 * Binder interface for a keyed, typed property bag on an event. Setters take a key, a value and a
 * type string, and getters take a key, a default and a type. getId and createEntity complete the
 * interface. NativeEventProxy sends these calls across a binder, and NativeEventStub receives them
 * and dispatches to an implementation.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface NativeEventApi extends IInterface {
	/**
	 * getProperty takes only a key and a String default, with no type string.
	 */
	public String getProperty(String key, String defaultValue) throws RemoteException;
	public void setDouble(String key, double value, String type) throws RemoteException;
    public void setInt(String key, int value, String type) throws RemoteException;
    public void setFloat(String key, float value, String type) throws RemoteException;
    public void setObject(String key, ObjectWrapperApi value, String type) throws RemoteException;
    public void setBool(String key, boolean value, String type) throws RemoteException;
    public void setString(String key, String value, String type) throws RemoteException;
    public void setLong(String key, long value, String type) throws RemoteException;
    public double getDouble(String key, double defaultValue, String type) throws RemoteException;
    public int getInt(String key, int defaultValue, String type) throws RemoteException;
    public float getFloat(String key, float defaultValue, String type) throws RemoteException;
    /**
     * Unlike the other getters, the default here is a String and comes last, after the type.
     */
    public ObjectWrapperApi getObject(String key, String type, String defaultValue) throws RemoteException;
    public boolean getBool(String key, boolean defaultValue, String type) throws RemoteException;
    public long getLong(String key, long defaultValue, String type) throws RemoteException;
    public long getId() throws RemoteException;
    public Entity createEntity(String entityName, long entityFlags) throws RemoteException;
}
