/*
 * Builds the request for a deal term. A constructor flag picks the path, which is either the NER
 * calculation endpoint or the add-deal-term endpoint, and both are read from resources.
 * DealTermPayload puts the scalar term fields into an inner map. Each add… helper then appends one
 * list of child records, turning each item into a map through its mapper class. The whole inner
 * map is finally wrapped under "deal_term". The payload reads the DealTerm only when getParams is
 * called, so edits made after construction are sent.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.Commission;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.model.OtherRevenue;
import com.taltator.vtsandroid.model.RentEscalation;

import app.api.mapper.BaseRentParams;
import app.api.mapper.CommissionParams;
import app.api.mapper.FreeRentParams;
import app.api.mapper.ImprovementParams;
import app.api.mapper.OtherRevenueParams;
import app.api.mapper.RentEscalationParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealTermRequest {
    private DealTermPayload request;
    private String calculationPath = VTS.getAppResources()
                                        .getString(R.string.deal_term_ner_calculation_path);
    private String addPath = VTS.getAppResources()
                                .getString(R.string.add_deal_term_path);

    /**
     * When makeCalculationRequest is true the calculation path is used, and otherwise the add
     * path. The body is the same either way.
     */
    public DealTermRequest(DealTerm dealTerm, String activityLogId, boolean makeCalculationRequest) {
        request = new DealTermPayload(dealTerm, activityLogId);

        if (makeCalculationRequest) {
            request.setPath(calculationPath);
        }
        else {
            request.setPath(addPath);
        }
    }

    public DealTermPayload getRequest() {
        return request;
    }

    public class DealTermPayload implements ApiRequest {
        private String path;
        private DealTerm dealTerm;
        private String activityLogId;

        public DealTermPayload(DealTerm dealTerm, String activityLogId) {
            this.dealTerm = dealTerm;
            this.activityLogId = activityLogId;
        }

        @Override
        public String getPath() {
            return path;
        }

        /**
         * Each call builds fresh maps. The scalar fields are put even when null. The helpers write
         * different keys, so the order of the calls does not change the result.
         */
        @Override
        public Map<String, ?> getParams() {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            Map<String, Object> dealTermMap = new HashMap<String, Object>();

            dealTermMap.put("activity_log_id", activityLogId);
            dealTermMap.put("analysis_type", dealTerm.getAnalysisType());
            dealTermMap.put("commencement_date", dealTerm.getCommencementDate());
            dealTermMap.put("total_lease_term", dealTerm.getTotalLeaseTerm());
            dealTermMap.put("rentable_area", dealTerm.getRentableArea());
            dealTermMap.put("miscellaneous_description", dealTerm.getDescription());

            addBaseRents(dealTermMap);
            addRentEscalations(dealTermMap);
            addFreeRents(dealTermMap);
            addBuildingImprovements(dealTermMap);
            addTenantImprovements(dealTermMap);
            addOtherCredits(dealTermMap);
            addCommissions(dealTermMap);
            addOtherRevenues(dealTermMap);

            // Nests every term field under one "deal_term" key, for example {"deal_term":
            // {"activity_log_id": ..., "base_rents_attributes": [...]}}.
            paramMap.put("deal_term",dealTermMap);
            return paramMap;
        }

        /**
         * Sends the activity log id under the key "deal_id", as a separate map from the body.
         */
        public Map<String, String> getDealIdParams() {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("deal_id", activityLogId);
            return paramMap;
        }

        /**
         * The base rent list must be non-null, since size() is called on it. When the list is
         * empty the key is left out entirely, not sent as an empty list. Two base rents give a
         * two-element list of maps, in list order.
         */
        protected void addBaseRents(Map<String, Object> params) {
            if (dealTerm.getBaseRentList().size() > 0) {
                List<Map<String, Object>> rentMapList = new ArrayList<Map<String, Object>>();
                for (BaseRent baseRent : dealTerm.getBaseRentList()) {
                    BaseRentParams params1 = new BaseRentParams(baseRent);
                    rentMapList.add(params1.toMap());
                }
                params.put("base_rents_attributes", rentMapList);
            }
        }

        /**
         * Works the same way as addBaseRents, for rent escalations. An empty list means no
         * "rent_escalations_attributes" key.
         */
        protected void addRentEscalations(Map<String, Object> params) {
            if (dealTerm.getRentEscalationList().size() > 0) {
                List<Map<String, Object>> escalationList = new ArrayList<Map<String, Object>>();
                for (RentEscalation escalation : dealTerm.getRentEscalationList()) {
                    escalationList.add(new RentEscalationParams(escalation).toMap());
                }
                params.put("rent_escalations_attributes", escalationList);
            }
        }

        /**
         * Maps each free rent through FreeRentParams. An empty list leaves the key out.
         */
        protected void addFreeRents(Map<String, Object> params) {
            if (dealTerm.getFreeRentList().size() > 0) {
                List<Map<String, Object>> freeRentList = new ArrayList<Map<String, Object>>();
                for (FreeRent freeRent : dealTerm.getFreeRentList()) {
                    freeRentList.add(new FreeRentParams(freeRent).toMap());
                }
                params.put("free_rents_attributes", freeRentList);
            }
        }

        /**
         * Building, tenant and other improvements all use ImprovementParams. They differ only in
         * the source list and the key they are sent under.
         */
        protected void addBuildingImprovements(Map<String, Object> params) {
            if (dealTerm.getBuildingImprovementList().size() > 0) {
                List<Map<String, Object>> buildImprovementList = new ArrayList<Map<String, Object>>();
                for (Improvement buildImprovement : dealTerm.getBuildingImprovementList()) {
                    buildImprovementList.add(new ImprovementParams(buildImprovement).toMap());
                }
                params.put("building_improvements_attributes", buildImprovementList);
            }
        }

        protected void addTenantImprovements(Map<String, Object> params) {
            if (dealTerm.getTenantImprovementList().size() > 0) {
                List<Map<String, Object>> tenantImprovementList = new ArrayList<Map<String, Object>>();
                for (Improvement tenantImprovement : dealTerm.getTenantImprovementList()) {
                    tenantImprovementList.add(new ImprovementParams(tenantImprovement).toMap());
                }
                params.put("tenant_improvements_attributes", tenantImprovementList);
            }
        }

        /**
         * The other-improvement list is sent under "other_credits_attributes", not under an
         * improvements key.
         */
        protected void addOtherCredits(Map<String, Object> params) {
            if (dealTerm.getOtherImprovementList().size() > 0) {
                List<Map<String, Object>> otherImprovementList = new ArrayList<Map<String, Object>>();
                for (Improvement otherImprovement : dealTerm.getOtherImprovementList()) {
                    otherImprovementList.add(new ImprovementParams(otherImprovement).toMap());
                }
                params.put("other_credits_attributes", otherImprovementList);
            }
        }

        /**
         * Maps each commission through CommissionParams. An empty list leaves the key out.
         */
        protected void addCommissions(Map<String, Object> params) {
            if (dealTerm.getCommissionList().size() > 0) {
                List<Map<String, Object>> commissionList = new ArrayList<Map<String, Object>>();
                for (Commission commission : dealTerm.getCommissionList()) {
                    commissionList.add(new CommissionParams(commission).toMap());
                }
                params.put("commissions_attributes", commissionList);
            }
        }

        /**
         * Maps each other revenue through OtherRevenueParams. An empty list leaves the key out.
         */
        protected void addOtherRevenues(Map<String, Object> params) {
            if (dealTerm.getOtherRevenueList().size() > 0) {
                List<Map<String, Object>> otherRevenueList = new ArrayList<Map<String, Object>>();
                for (OtherRevenue otherRevenue : dealTerm.getOtherRevenueList()) {
                    otherRevenueList.add(new OtherRevenueParams(otherRevenue).toMap());
                }
                params.put("other_revenues_attributes", otherRevenueList);
            }
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
