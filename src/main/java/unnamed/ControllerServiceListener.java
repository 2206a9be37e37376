package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A VR app's listener for controller state and events. Each call may throw RemoteException when
 * the app has died.
 */
public interface ControllerServiceListener extends IInterface {
  String DESCRIPTOR = "com.google.vr.vrcore.controller.ControllerServiceListener";

  int getVersion() throws RemoteException;

  ControllerOptions getOptions() throws RemoteException;

  void onState(int controllerId, int state) throws RemoteException;

  void onControllerUpdate(ControllerUpdate update) throws RemoteException;

  void onButton(ButtonEvent buttonState) throws RemoteException;

  void onButtonRelease(ButtonEvent buttonEvent) throws RemoteException;

  void onTouch(TouchpadEvent touchEvent) throws RemoteException;

  void onOrientation(OrientationEvent orientationEvent) throws RemoteException;

  void onGesture(TouchpadEvent gestureEvent) throws RemoteException;

  void onRecenter(OrientationEvent orientationEvent) throws RemoteException;

  /**
   * Base of a listener in the app's own process: its binder hands the listener back to the
   * service.
   */
  abstract class Stub extends Binder implements ControllerServiceListener {
    protected Stub() {
      // Lets queryLocalInterface return this object in the app's own process, so calls from there
      // skip parceling.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      // The listener is its own binder, and that binder is what gets sent to the service.
      return this;
    }
  }
}
