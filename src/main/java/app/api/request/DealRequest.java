/*
 * Builds the body for creating or updating a deal. Which fields go into it depends on a
 * DealRequestType that is fixed at construction. The path starts as a deals endpoint and can be
 * replaced by forActivityLog. DealParams is an inner class, and its getParams reads the outer type
 * on every call. It hands the deal to several mapper helpers, which add their own keys to one
 * shared map.
 */
package app.api.request;

import android.text.TextUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Deal;

import app.api.mapper.BrokerParams;
import app.api.mapper.DealLeadParams;
import app.api.mapper.TenantParams;

import java.util.HashMap;
import java.util.Map;

public class DealRequest {
    private DealParams params;
    private DealRequestType type;

    /**
     * Default path, used unless forActivityLog replaces it.
     */
    String path = "/api/v2mobile/deals";

    public DealRequest(Deal deal, DealRequestType type) {
        this.params = new DealParams(deal);
        this.params.setPath(path);
        this.type = type;
    }

    /**
     * The flag is read only for UPDATE_DEAL_LOGGED, where it is passed to the deal-lead mapper.
     */
    public DealRequest withFlag(Boolean flag) {
        params.setFlag(flag);
        return this;
    }

    /**
     * Fills the resource's format pattern with the activity log id and makes the result the new
     * path, replacing the default.
     */
    public void forActivityLog(String activityLogId) {
        String url = VTS.getAppResources().getString(R.string.update_activity_log_request_path);
        url = String.format(url, activityLogId);
        params.setPath(url);
    }

    public DealParams getParams() {
        return this.params;
    }

    /**
     * Each value selects which groups of deal fields getParams sends. NEW is the widest and adds
     * brokers, deal fields, tenant fields and probability.
     */
    public enum DealRequestType {
        NEW, UPDATE_BROKER, ADD_BROKER, DEAL_DETAILS, UPDATE_TENANT,
        UPDATE_DEAL_DETAILS, UPDATE_PROBABILITY, UPDATE_DEAL_LOGGED
    }

    public class DealParams extends PathRequest {
        private Boolean flag;
        private Deal deal;

        public DealParams(Deal deal) {
            this.deal = deal;
        }

        public void setFlag(Boolean flag) {
            this.flag = flag;
        }

        /**
         * The id is added only when deal.getId() is non-empty. DEAL_DETAILS sends it as
         * "single_activity_log_id", and every other type sends it as "id".
         */
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();

            String activityLogId = deal.getId();
            if(!TextUtils.isEmpty(activityLogId)) {
                boolean isDetails = type == DealRequestType.DEAL_DETAILS;
                if (isDetails)
                    params.put("single_activity_log_id", activityLogId);
                else
                    params.put("id", activityLogId);
            }

            // UPDATE_DEAL_LOGGED returns right after adding deal leads, so it carries only the id
            // and the lead fields.
            if(type == DealRequestType.UPDATE_DEAL_LOGGED) {
                DealLeadParams.addDealLeads(deal, params, flag);
                return params;
            }

            if(type == DealRequestType.NEW || type == DealRequestType.UPDATE_BROKER || type == DealRequestType.ADD_BROKER)
                BrokerParams.addBrokers(deal, params);

            if(type == DealRequestType.NEW || type == DealRequestType.UPDATE_DEAL_DETAILS)
                app.api.mapper.DealParams.addDealFields(deal, params);

            if(type == DealRequestType.NEW || type == DealRequestType.UPDATE_TENANT)
                TenantParams.addTenantFields(deal, params);

            // Probability is sent only when it is non-null. For example, UPDATE_TENANT never sends
            // it, even when it is set.
            if (type == DealRequestType.UPDATE_PROBABILITY || type == DealRequestType.NEW || type == DealRequestType.UPDATE_DEAL_DETAILS) {
                Integer successProbability = deal.getSuccessProbability();

                if(successProbability != null)
                    params.put("success_probability", successProbability);
            }

            return params;
        }

        public void setPath(String path) {
            super.setPath(path);
        }

        public String getPath() {
            return super.getPath();
        }

        /**
         * getUrl and getBody are other names for getPath and getParams.
         */
        public String getUrl() {
            return getPath();
        }

        public Map<String, Object> getBody() {
            return getParams();
        }
    }
}
