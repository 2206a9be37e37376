package unnamed;

/** The recenter intro screen: its entity is shown while the screen is visible. */
public final class RecenterIntroController extends ExitFlowBase {
    /** The intro entity, which takes the events of this screen (such as its text). */
    public final EventSender eventSender;
    private final EntityRef rootNode;

    public RecenterIntroController(long handle) {
        rootNode = EntityRef.create(handle, "recenter/root");
        eventSender = rootNode;
        // Starts enabled, so the intro shows as soon as the controller is made.
        setFlowEnabled(true);
    }

    @Override
    public void setFlowEnabled(boolean enabled) {
        rootNode.fireEvent(enabled ? "lull::EnableEvent" : "lull::DisableEvent");
    }
}
