/*
 * Builds the query for a page of deals in one bucket. The deal list path and every default filter
 * are read from app resources. The constructor copies those defaults into a DealListParams, and
 * the with… methods then overwrite single values on that same object and return this for chaining.
 * Because DealListParams is an inner class, getParams hands back the live object, so any later
 * with… call still changes a request that was already taken.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.util.HashMap;
import java.util.Map;

public class DealListRequest {
    private DealListParams params;

    /**
     * Static, so it is read from resources once, when the class is first loaded, and every
     * instance shares it.
     */
    private final static String dealListPath = VTS.getAppResources()
            .getString(R.string.deal_list_request_path);

    private String path = dealListPath;
    private String daysFilter = VTS.getAppResources().getString(R.string.pipeline_request_default_days_filter);
    private String pageFilter = VTS.getAppResources().getString(R.string.pipeline_request_default_page_filter);
    private String pageSize = String.valueOf(VTS.getAppResources().getInteger(R.integer.params_builder_default_page_size));
    private String propertiesFilter = VTS.getAppResources().getString(R.string.pipeline_request_default_properties_filter);
    /**
     * Sort, keywords and property set id start as empty strings, not null, so their keys go out
     * with empty values unless a caller sets them.
     */
    private String sortBy = "";
    private String keywords = "";
    private String propertySetId = "";

    /**
     * The bucket type is fixed here, and no method changes it later.
     */
    public DealListRequest(String bucketType) {
        this.params = new DealListParams(bucketType);
        this.params.setPath(path);
        this.params.setDays(daysFilter);
        this.params.setPage(pageFilter);
        this.params.setPageSize(pageSize);
        this.params.setProperties(propertiesFilter);
        this.params.setSortBy(sortBy);
        this.params.setKeywords(keywords);
        this.params.setPropertySetId(propertySetId);
    }

    public DealListRequest withPage(String page) {
        this.params.setPage(page);
        return this;
    }

    public DealListRequest withProperties(String properties) {
        this.params.setProperties(properties);
        return this;
    }

    public DealListRequest withSortBy(String sortBy) {
        this.params.setSortBy(sortBy);
        return this;
    }

    /**
     * Converts the int to its decimal text and passes it to the String overload, so page 3 is
     * stored as "3".
     */
    public DealListRequest withPage(int page) {
        Integer mPage = new Integer(page);
        return withPage(mPage.toString());
    }

    /**
     * -1 is the marker for "no property set": it stores null instead of a number. For example, 42
     * stores "42" and -1 stores null.
     */
    public DealListRequest withPropertySetId(int propertySetDbId) {
        this.params.setPropertySetId((propertySetDbId != -1 ? String.valueOf(propertySetDbId): null));
        return this;
    }

    public DealListParams getParams() {
        return params;
    }

    public class DealListParams extends PathRequest {

        private String bucketType;
        private String days;
        private String page;
        private String pageSize;
        private String properties;
        private String sortBy;
        private String keywords;
        private String propertySetId;

        public DealListParams(String bucketType) {
            this.bucketType = bucketType;
        }

        @Override
        public void setPath(String path) {
            super.setPath(path);
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getBucketType() {
            return bucketType;
        }

        public String getDays() {
            return days;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPage() {
            return page;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getProperties() {
            return properties;
        }

        public String getPropertySetId() {
            return propertySetId;
        }

        public String getSortBy() {
            return sortBy;
        }

        /**
         * Lists bucket type, days, page, page size, properties, sort and keywords for logging,
         * with each value in single quotes.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("DealListRequestParams{");
            stringBuilder.append("mBucketType='").append(bucketType).append('\'');
            stringBuilder.append(", mDays='").append(days).append('\'');
            stringBuilder.append(", mPage='").append(page).append('\'');
            stringBuilder.append(", mPageSize='").append(pageSize).append('\'');
            stringBuilder.append(", mProperties='").append(properties).append('\'');
            stringBuilder.append(", mSortBy='").append(sortBy).append('\'');
            stringBuilder.append(", mKeywords='").append(keywords).append('\'');
            stringBuilder.append('}');
            return stringBuilder.toString();
        }

        @Override
        public String getPath() {
            return super.getPath();
        }

        /**
         * All eight keys are always present. A null or empty value is sent as it is, not dropped.
         * For example, after withPropertySetId(-1) the "property_set_id" key maps to null.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("bucket_type", getBucketType());
            paramMap.put("days", getDays());
            paramMap.put("page", getPage());
            paramMap.put("page_size", getPageSize());
            paramMap.put("properties", getProperties());
            paramMap.put("sort_by", getSortBy());
            paramMap.put("keywords", getKeywords());
            paramMap.put("property_set_id",getPropertySetId());
            return paramMap;
        }

        /**
         * Same map as getParams, exposed under a query-oriented name.
         */
        public Map<String, Object> getQueryParams() {
            return getParams();
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public void setPropertySetId(String propertySetId) {
            this.propertySetId = propertySetId;
        }

        public void setSortBy(String sortBy) {
            this.sortBy = sortBy;
        }
    }
}
