/*
 * Downloads the resource at a URL to a file path through the activity's ApiClient, handing the
 * resulting File to the listener.
 */
package app.api2;

import com.taltator.vtsandroid.activity.common.BaseActivity;

import app.request.UnauthorizedRequestListener;

public class GenericRequests {
    public static void request(
            final BaseActivity activity,
            final String url,
            final String filePath,
            final UnauthorizedRequestListener listener) {
        activity.getNetworkManager().download(url, filePath, listener);
    }
}
