/*
 * Builds a search query for public brokers. Only the keywords can be set. Page number 1, page size
 * 10 and including brokers are fixed defaults. build copies those four values into a
 * PublicBrokerBody, whose parameter map is filled once in its constructor.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.util.HashMap;
import java.util.Map;

public class PublicBrokerRequest {

    private static final String publicBrokerPath = VTS.getAppResources()
            .getString(R.string.public_broker_request_path);

    private String keywords = "";
    private int pageNumber = 1;
    private int pageSize = 10;
    private boolean includeBrokers = true;

    public PublicBrokerRequest withKeywords(String keywords){
        this.keywords = keywords;
        return this;
    }

    /**
     * Each call creates a new body. Changing the keywords afterwards does not affect a body that
     * was already built.
     */
    public PublicBrokerBody build() {
        return new PublicBrokerBody(keywords, pageNumber, pageSize, includeBrokers);
    }

    public class PublicBrokerBody implements ApiRequest {
        private String path = PublicBrokerRequest.publicBrokerPath;
        private Map<String, Object> params = new HashMap<String, Object>();

        /**
         * The constructor is private, so bodies can be made only through build.
         */
        private PublicBrokerBody(String keywords, int pageNumber, int pageSize, boolean includeBrokers) {
            this.params.put("keywords", keywords);
            this.params.put("page_number", pageNumber);
            this.params.put("page_size", pageSize);
            this.params.put("include_brokers", includeBrokers);

        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public Map<String, ?> getParams() {
            return params;
        }
    }
}
