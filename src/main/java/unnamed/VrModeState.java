package unnamed;

/** Whether VrNotificationService last saw the system in VR mode; UNSET before it first looks. */
public final class VrModeState {
    /**
     * UNSET is zero, so an int field that was never assigned reads as unset.
     */
    public static final int UNSET = 0;
    public static final int IN_VR = 1;
    public static final int NOT_IN_VR = 2;

    private VrModeState() {
    }
}
