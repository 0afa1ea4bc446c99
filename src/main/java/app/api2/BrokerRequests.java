/*
 * Fetches the broker list through the activity's ApiClient with a seven-day cache, either
 * forwarding the result to a caller's listener or only filling the cache. Both methods use the
 * same path and cache key, so a prefetch lets a later fetch within the expiry be served from the
 * cache.
 */
package app.api2;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.BrokerList;

import app.request.UnauthorizedRequestListener;

public class BrokerRequests {
    /**
     * Resolved once from app resources when the class loads, so VTS must already have its
     * resources available at that point.
     */
    private static final String brokerListPath =
            VTS.getAppResources().getString(R.string.broker_list_request_path);

    public static void fetchBrokerList(
            final BaseActivity activity,
            final UnauthorizedRequestListener<BrokerList> listener) {
        // 604800000 ms is seven days (7 × 24 × 3600 × 1000). The wrapper runs the base listener's
        // handling first for each outcome, then forwards the same value to the caller's listener.
        activity.getNetworkManager().getCached(
                brokerListPath,
                BrokerList.class,
                "CONTACTS_LIST_CACHE_KEY",
                604800000,
                new UnauthorizedRequestListener<BrokerList>(activity) {
                    @Override
                    public void onRequestSuccess(final BrokerList brokerList) {
                        super.onRequestSuccess(brokerList);
                        listener.onRequestSuccess(brokerList);
                    }

                    @Override
                    public void onRequestFailure(final SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        listener.onRequestFailure(spiceException);
                    }
                });
    }

    public static void prefetchBrokerList(
            final BaseActivity activity) {
        // Passes no listener, so the only effect is the fetched list stored under the shared cache
        // key.
        activity.getNetworkManager().getCached(
                brokerListPath,
                BrokerList.class,
                "CONTACTS_LIST_CACHE_KEY",
                604800000,
                null);
    }
}
