/*
 * Reacts to a link-click event by reading its href and asking DaydreamApi to leave VR, with the
 * URL passed as an intent extra. The shared HtmlLinkHandler's exitPending flag lets only the first
 * click with a non-empty link through.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.vr.internal.lullaby.Event;
import com.google.vr.ndk.base.DaydreamApi;

final class HtmlLinkClickListener implements EventHandler {
    private HtmlLinkHandler handler;

    HtmlLinkClickListener(HtmlLinkHandler htmlLinkHandler) {
        this.handler = htmlLinkHandler;
    }

    // Exit VR mode, passing the clicked link's URL.
    @Override
    public final void handleEvent(Event event) {
        if (this.handler.exitPending) {
            return;
        }
        String link = (String) event.a("href", String.class, null);
        // Null or empty links return before exitPending is set, so a later click with a real href
        // can still exit.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Exit VR mode.
        this.handler.exitPending = true;
        HtmlLinkHandler linkHandler = this.handler;
        Intent intent = new Intent();
        intent.putExtra("url", link);
        DaydreamApi daydreamApi = DaydreamApi.create(linkHandler.activityContext);
        daydreamApi.exitFromVr(
                (Activity)linkHandler.activityContext.getBaseContext(),
                1007, intent);
        daydreamApi.close();
    }
}
