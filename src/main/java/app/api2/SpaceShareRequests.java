/*
 * Posts a space-share request with caller-supplied headers and relays each outcome to the caller's
 * listener after the base listener's own handling.
 */
package app.api2;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;

import app.request.StandardHeaders;
import app.request.UnauthorizedRequestListener;

import java.util.Map;

public class SpaceShareRequests {
    private static final String spaceSharePath = VTS.getAppResources().getString(R.string.space_share_request_path);

    public static void shareSpace(final BaseActivity activity,
                                  final Map<String, ?> params, final UnauthorizedRequestListener<Void> listener, StandardHeaders endpoints) {
        // Headers come from the given StandardHeaders rather than the client's own, and the params
        // map is sent as the request body; with Void as the result type the success value is null.
        activity.getNetworkManager().post(spaceSharePath, endpoints.buildHeaders(), params, Void.class, new UnauthorizedRequestListener<Void>(
                activity) {
            @Override
            public void onRequestSuccess(final Void v) {
                super.onRequestSuccess(v);
                listener.onRequestSuccess(v);
            }

            @Override
            public void onRequestFailure(final SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                listener.onRequestFailure(spiceException);
            }
        });
    }
}
