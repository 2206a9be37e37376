/*
 * Opens an HttpURLConnection for a Uri without connecting it. A malformed URL is logged and
 * returns null, and a non-HTTP URL throws IllegalArgumentException. An IOException from
 * openConnection is rethrown unchecked, so callers need no throws clause.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class HttpConnectionFactory {
    private static String TAG = HttpConnectionFactory.class.getSimpleName();

    public static HttpURLConnection openHttpConnection(Uri uri) {
        try {
            URL url;
            try {
                url = new URL(uri.toString());
            } catch (MalformedURLException e) {
                Log.w(TAG, e.toString());
                return null;
            }
            URLConnection openConnection = url.openConnection();
            // A file: or jar: URL yields another URLConnection type and fails here. An https URL
            // gives HttpsURLConnection, a subclass, and passes.
            if (openConnection instanceof HttpURLConnection) {
                return (HttpURLConnection) openConnection;
            }
            Log.w(TAG, "Expected HttpURLConnection");
            throw new IllegalArgumentException("Expected HttpURLConnection");
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception leaves unwrapped. The RuntimeException
        // return type only lets the caller write throw.
        throw (T) thrown;
    }
}
