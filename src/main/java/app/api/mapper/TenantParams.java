/*
 * Adds a deal's tenant fields to a caller-supplied request map, each only when it holds a usable
 * value.
 */
package app.api.mapper;

import android.text.TextUtils;

import com.taltator.vtsandroid.model.Deal;

import java.util.Map;

/**
 * Tenant param object  for api request.
 */
public class TenantParams {

    public static void addTenantFields(Deal deal, Map<String, Object> params) {
        final Integer tenantIndustryId = deal.getTenantIndustryId();
        if (tenantIndustryId != null) {
            params.put("tenant_industry_id", tenantIndustryId);
        }
        // The deal's log date is what gets sent as lease_expiration_date.
        String leaseExpirationDate = deal.getLogDate();
        if (!TextUtils.isEmpty(leaseExpirationDate)) {
            params.put("lease_expiration_date", leaseExpirationDate);
        }
        // Size bounds are converted to int and a negative value such as -1 is left out, while 0
        // and above are sent; a range of 0 to 5000 sends both keys.
        int reqSizeFrom = deal.getReqSizeFrom().intValue();
        if (reqSizeFrom >= 0) {
            params.put("req_size_from", reqSizeFrom);
        }
        int reqSizeTo = deal.getReqSizeTo().intValue();
        if (reqSizeTo >= 0) {
            params.put("req_size_to", reqSizeTo);
        }
        String tenantCompany = deal.getTenantCompany();
        if (!TextUtils.isEmpty(tenantCompany)) {
            params.put("tenant_company", tenantCompany);
        }
        String tenantLocation = deal.getTenantLocation();
        if (!TextUtils.isEmpty(tenantLocation)) {
            params.put("tenant_location", tenantLocation);
        }
    }
}
