package unnamed;

/**
 * Names one Play-services API: the client binds the service that answers its action.
 */
public final class Api {
    public final String name;
    /** The bind action, as com.google.android.gms.clearcut.service.START for "clearcut". */
    public final String action;

    public Api(String name) {
        this.name = name;
        this.action = "com.google.android.gms." + name + ".service.START";
    }
}
