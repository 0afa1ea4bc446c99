/*
 * Builds paged request parameters: page defaults to 1 and can be changed with setPage, while page
 * size 25 and empty keywords and property set id are fixed.
 */
package app.api.request;

import java.util.HashMap;
import java.util.Map;

public class PagedRequestBuilder {

    private String page = "1", pageSize = "25", keywords = "",
            propertySetId = "";

    public PagedRequestBuilder setPage(int page) {
        // Stored as text, so setPage(3) sends page as the string 3.
        this.page = String.valueOf(page);
        return this;
    }

    public PagedRequest build() {
        return new PagedRequest(page, pageSize, keywords, propertySetId);
    }

    public class PagedRequest implements ApiRequest {

        private String path;
        private Map<String, String> params;

        /**
         * The constructor is private, so instances come only from build, each with its own
         * parameter map.
         */
        private PagedRequest(String page, String pageSize, String keywords, String propertySetId) {
            params = new HashMap<>();
            params.put("page", page);
            params.put("page_size", pageSize);
            params.put("keywords", keywords);
            params.put("property_set_id", propertySetId);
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
