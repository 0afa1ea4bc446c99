/*
 * Builds one fully filled deal and checks, for each request type, which keys DealRequest puts in
 * its body and how a few values are converted on the way. The body helper rebuilds the deal on
 * every call, so no request type sees values that another one changed. Each body is made by the
 * constructor, then withFlag(true), then getParams().getBody(), in that order.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;

import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Stage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

/**
 * The activity_log bodies that creating a deal, changing its tenant, its probability
 * and finishing the log send.
 */
public class DealRequestTest {

    private static Deal deal() {
        Deal deal = new Deal();
        deal.setId("42");
        Stage stage = new Stage();
        stage.setStatus("tour");
        stage.setLastModifiedDate("2017-03-01");
        deal.setStage(stage);
        deal.setDealType("Renewal");
        // The null entry checks that empty ids are dropped: the NEW body expects the list [7] and
        // nothing more.
        deal.setPropertyIdsList(new ArrayList<>(Arrays.asList(7, null)));
        Broker broker = new Broker();
        broker.setEmail("broker@example.com");
        deal.setBrokerList(new ArrayList<>(Collections.singletonList(broker)));
        deal.setTenantCompany("Acme");
        deal.setTenantIndustryId(3);
        deal.setReqSizeFrom(1000.0);
        deal.setReqSizeTo(2500.0);
        deal.setSuccessProbability(60);
        // As with the property ids, the null lead id must be left out, so the logged body carries
        // only [5].
        deal.setDealLeadIdList(new ArrayList<>(Arrays.asList(5, null)));
        return deal;
    }

    private static Map<String, Object> body(DealRequest.DealRequestType type) {
        // Every type is built with withFlag(true), so the key sets asserted below are those of the
        // flagged request.
        return new DealRequest(deal(), type).withFlag(true).getParams().getBody();
    }

    private static HashSet<String> keys(String... keys) {
        return new HashSet<>(Arrays.asList(keys));
    }

    @Test
    public void eachRequestTypeSendsOnlyItsOwnFields() {
        Map<String, Object> created = body(DealRequest.DealRequestType.NEW);
        assertEquals(keys("id", "activity_log_brokers_attributes", "date", "deal_type",
                "property_ids", "status", "tenant_industry_id", "req_size_from", "req_size_to",
                "tenant_company", "success_probability"), created.keySet());
        // The deal type is sent lower-cased: "Renewal" becomes "renewal".
        assertEquals("renewal", created.get("deal_type"));
        assertEquals(Collections.singletonList(7), created.get("property_ids"));
        assertEquals("tour", created.get("status"));
        // The size 1000.0 must arrive as an Integer 1000, because assertEquals compares objects
        // with equals and an Integer never equals a Double.
        assertEquals(1000, created.get("req_size_from"));

        assertEquals(keys("id", "tenant_industry_id", "req_size_from", "req_size_to",
                "tenant_company"), body(DealRequest.DealRequestType.UPDATE_TENANT).keySet());
        assertEquals(keys("id", "success_probability"),
                body(DealRequest.DealRequestType.UPDATE_PROBABILITY).keySet());

        Map<String, Object> logged = body(DealRequest.DealRequestType.UPDATE_DEAL_LOGGED);
        assertEquals(keys("id", "date", "deal_lead_ids", "save_to_tims_list"), logged.keySet());
        assertEquals(Collections.singletonList(5), logged.get("deal_lead_ids"));

        // The details request sends the deal id under its own key, and only that key is checked
        // here.
        assertEquals("42", body(DealRequest.DealRequestType.DEAL_DETAILS)
                .get("single_activity_log_id"));
    }
}
