package unnamed;

/**
 * Owner of the starter that ControllerStarter runs: start(int) is handed a start reason (3 there).
 */
public class ControllerHost {
    /**
     * Starts out null; nothing in this class sets it.
     */
    public Starter starter;

    public interface Starter {
        void start(int reason);
    }
}
