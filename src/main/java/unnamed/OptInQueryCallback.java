/*
 * Handles the answer to the opt-in query started by VrAnalyticsLogger, copying the reported opt-in
 * flag into the logger's optedIn field when the status's b() check holds. Otherwise optedIn keeps
 * its value, which the opt-in-respecting constructor path leaves false, so logEvent keeps dropping
 * events. The API client is disconnected on both paths after the result is used.
 */
package unnamed;

import android.util.Log;

final class OptInQueryCallback implements ResultCallback {
    private ApiClient client;
    private VrAnalyticsLogger owner;
    
    OptInQueryCallback(VrAnalyticsLogger owner, ApiClient client) {
        super();
        this.owner = owner;
        this.client = client;
    }
    
    @Override
    public final void onResult(Result result) {
        OptInResult optInResult = ((OptInResult)result);
        if(optInResult.getStatus().b()) {
            this.owner.optedIn = optInResult.isOptedIn();
            String logTag = VrAnalyticsLogger.tag;
            boolean optedIn = this.owner.optedIn;
            StringBuilder message = new StringBuilder(57);
            message.append("successfully queried usage reporting opt-in status: ");
            message.append(optedIn);
            Log.w(logTag, message.toString());
        }
        else {
            Log.e(VrAnalyticsLogger.tag, "Not able to query usage reporting opt-in status, disable VR analytics uploading.");
        }
        this.client.disconnect();
    }
}
