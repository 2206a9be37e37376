/*
 * Runnable the service stub posts to the work handler so the listener is registered later, using
 * the caller key stored as address, the listener and the pid captured at request time.
 */
package unnamed;

final class ServiceCallbackRunnable implements Runnable {
  private String address;
  private ControllerServiceListener listener;
  private int callingPid;
  private ControllerServiceStub binder;

  ServiceCallbackRunnable(ControllerServiceStub binder, String address,
      ControllerServiceListener listener, int callingPid) {
    this.binder = binder;
    this.address = address;
    this.listener = listener;
    this.callingPid = callingPid;
  }

  @Override
  public final void run() {
    binder.service.registerListener(address, listener, callingPid);
  }
}
