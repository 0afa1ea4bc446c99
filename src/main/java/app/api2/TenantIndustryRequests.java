/*
 * Loads the tenant industry list through the given ApiClient, cached for one day, and hands it to
 * a Callback on success.
 */
package app.api2;

import android.app.Activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.TenantIndustries;

import app.ui.dealterm.Callback;
import app.network.ApiClient;
import app.request.UnauthorizedRequestListener;

public class TenantIndustryRequests {

    public static void fetchTenantIndustries(
            final Activity activity,
            final ApiClient client, final Callback callback) {

        // The path is looked up from resources on each call; 24 * 3600 * 1000 is 86,400,000 ms,
        // one day.
        client.getCached(VTS.getAppResources().getString(R.string.tenant_industries_request_path),
           TenantIndustries.class, "TENANT_INDUSTRY_LIST_CACHE_KEY",
           24 * 3600 * 1000, new UnauthorizedRequestListener<TenantIndustries>(activity) {
                        @Override
                        public void onRequestSuccess(final TenantIndustries result) {
                            super.onRequestSuccess(result);
                            callback.onCallback(result);
                        }

                        // Failures go only to the base listener's handling; the callback is not
                        // called, so callers cannot rely on it to learn of errors.
                        @Override
                        public void onRequestFailure(final SpiceException spiceException) {
                            super.onRequestFailure(spiceException);
                        }
                    });
    }
}
