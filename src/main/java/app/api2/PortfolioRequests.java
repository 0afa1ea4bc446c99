/*
 * Issues an uncached GET for the portfolio and returns the submitted request, so the caller can
 * later cancel it through ApiClient.cancel.
 */
package app.api2;

import app.api.request.ApiRequest;
import app.request.UnauthorizedRequestListener;

import com.octo.android.robospice.request.SpiceRequest;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Portfolio;

public class PortfolioRequests {
    public static final String portfolioPath = VTS.getAppResources().getString(
            R.string.portfolio_property_list_request_path);

    public static SpiceRequest fetchPortfolio(
            final BaseActivity activity,
            final ApiRequest request,
            final UnauthorizedRequestListener<Portfolio> listener) {
       // The request's params become URI template variables in SpecRequest, filling {name}
       // placeholders in the path rather than adding query parameters.
       return activity.getNetworkManager().executeGet(portfolioPath, request.getParams(), Portfolio.class, listener);
    }
}
