/*
 * RoboSpice request that performs a RequestSpec with Spring's RestTemplate and returns the
 * response body.
 */
package app.network;

import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

public class SpecRequest<T> extends SpringAndroidSpiceRequest<T> {
    private RequestSpec<T> spec;

    public SpecRequest(Class<T> clazz, final RequestSpec<T> spec) {
        super(clazz);
        this.spec = spec;
    }

    @Override
    public T loadDataFromNetwork() {
        // Non-null params go to the exchange overload that expands {name} URI variables, and null
        // params use the overload without them. Only the body is kept, so status and headers are
        // dropped, and a Void result is null.
        return (spec.getParams() != null
                ? getRestTemplate().exchange(spec.getUrl(),
                        spec.getMethod(),
                        spec.getBody(),
                        spec.getResultType(),
                        spec.getParams())
                : getRestTemplate().exchange(spec.getUrl(),
                        spec.getMethod(),
                        spec.getBody(),
                        spec.getResultType())).getBody();
    }
}
