package unnamed;

import com.google.vr.internal.lullaby.Dispatcher;
import com.google.vr.internal.lullaby.HashValue;

/**
 * Fallback handler for HTML link clicks that exits VR mode with the clicked link's URL.
 */
public final class HtmlLinkHandler {
    public final SharedApplicationContext activityContext;
    public final boolean handleLinks;
    public Dispatcher dispatcher;
    // Prevents handling repeated clicks. True after the first handled click.
    public boolean exitPending;
    public boolean registered;

    HtmlLinkHandler(SharedApplicationContext activityContext, boolean handleLinks) {
        this.handleLinks = handleLinks;
        // The context is kept only when links are handled; otherwise it is null.
        this.activityContext = handleLinks ? activityContext : null;
    }

    // Registers the link click listener while the host is resumed and a dispatcher is set.
    public final void registerLinkListener() {
        // The host activity's delegate sets registered while it is resumed.
        if (!this.registered) {
            return;
        }
        if (this.dispatcher == null) {
            return;
        }
        Dispatcher dispatcher =
                this.dispatcher;
        HtmlLinkClickListener listener = new HtmlLinkClickListener(this);
        dispatcher.a(this, HashValue.a("lull::HtmlLinkClickedEvent"), listener);
    }
}
