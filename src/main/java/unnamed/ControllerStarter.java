/*
 * A Runnable that calls start(3) on the host's starter when run, so that call happens on whatever
 * thread runs it.
 */
package unnamed;

public final class ControllerStarter implements Runnable {
    private ControllerHost host;
    
    public ControllerStarter(ControllerHost host) {
        super();
        this.host = host;
    }
    
    @Override
    public final void run() {
        this.host.starter.start(3);
    }
}
