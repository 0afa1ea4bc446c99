/*
 * Holds offset and limit for a paged request at a caller-chosen path. The with… methods write into
 * one OffsetLimitParams and return this for chaining. Nothing sets a path by default, so it stays
 * null until withPath is called.
 */
package app.api.request;

import java.util.HashMap;
import java.util.Map;

public class OffsetLimitRequest {
    private OffsetLimitParams params;

    public OffsetLimitRequest() {
        this.params = new OffsetLimitParams();
    }

    public OffsetLimitParams getParams() {
        return params;
    }

    public OffsetLimitRequest withOffset(int offset) {
        params.setOffset(offset);
        return this;
    }

    public OffsetLimitRequest withLimit(int limit) {
        params.setLimit(limit);
        return this;
    }

    public OffsetLimitRequest withPath(String path) {
        params.setPath(path);
        return this;
    }

    /**
     * Offset and limit are primitive ints, so an unset value is 0, not null.
     */
    public class OffsetLimitParams implements ApiRequest {
        private String path;
        private int offset;
        private int limit;

        @Override
        public String getPath() {
            return path;
        }

        /**
         * Both keys are always present, boxed as Integer. For example,
         * withOffset(20).withLimit(10) gives {"offset": 20, "limit": 10}.
         */
        @Override
        public Map<String, ?> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("offset", offset);
            params.put("limit", limit);
            return params;
        }

        public Map<String, ?> getQueryParams() {
            return getParams();
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
