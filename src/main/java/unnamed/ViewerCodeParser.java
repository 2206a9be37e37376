package unnamed;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.android.libraries.barhopper.Barcode;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.vr.sdk.base.GvrViewerParams;
import com.google.vrtoolkit.cardboard.proto.nano.CardboardDevice.DeviceParams;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Reads a viewer's QR code. The code is a link whose query parameter "p" holds the viewer's
 * DeviceParams bytes in URL-safe, unwrapped, unpadded Base64, the form the settings store keeps
 * them in. A web link without it is a short link: one request is made to it, redirects not
 * followed, and the link it redirects to is read the same way.
 */
final class ViewerCodeParser {
    private static final String TAG = ViewerCodeParser.class.getSimpleName();
    static final String PARAMS_PARAMETER = "p";

    private ViewerCodeParser() {
    }

    /**
     * Type 0 with the params for a viewer code, 2 for a viewer code whose params cannot be read, 1
     * for anything else.
     */
    static ViewerState parse(Barcode barcode, HttpConnectionFactory http) {
        Uri uri = Uri.parse(barcode.rawValue);
        String params = paramsOf(uri);
        // Only http and https links are fetched. Other links without the parameter give type 1
        // without any request.
        if (params == null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            // resolve may return null, and paramsOf turns that into null, which also leads to type
            // 1.
            params = paramsOf(resolve(uri, http));
        }
        if (params == null) {
            return ViewerState.forType(1);
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and the catch below maps
            // that to type 2.
            byte[] bytes = Base64.decode(params, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            if (bytes.length == 0) {
                return ViewerState.forType(2);  // no bytes are no viewer's params
            }
            return new ViewerState(0, new GvrViewerParams(MessageNano.mergeFrom(new DeviceParams(), bytes)));
        } catch (IllegalArgumentException | InvalidProtocolBufferNanoException e) {
            return ViewerState.forType(2);
        }
    }

    private static String paramsOf(Uri uri) {
        // Opaque URIs have no query, and getQueryParameter throws UnsupportedOperationException on
        // them, hence the isHierarchical check.
        return uri != null && uri.isHierarchical() ? uri.getQueryParameter(PARAMS_PARAMETER) : null;
    }

    /** The link's redirect target, or null when the request fails or does not redirect. */
    private static Uri resolve(Uri uri, HttpConnectionFactory http) {
        HttpURLConnection connection = null;
        try {
            connection = http.openHttpConnection(uri);
            if (connection == null) {
                return null;
            }
            // Redirects are not followed, so the Location header read below belongs to the first
            // response.
            connection.setInstanceFollowRedirects(false);
            // This sends the request. The status itself is not checked, because only a Location
            // header counts.
            connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            return location == null ? null : Uri.parse(location);
        } catch (IOException e) {
            Log.w(TAG, "Could not resolve the viewer link: " + e);
            return null;
        } finally {
            if (connection != null) {
                // Releases the connection on every path, including an exception while reading it.
                connection.disconnect();
            }
        }
    }
}
