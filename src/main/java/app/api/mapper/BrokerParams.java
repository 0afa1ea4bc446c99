/*
 * Adds a deal's brokers to a caller-supplied request map as a list of per-broker attribute maps
 * under activity_log_brokers_attributes. The map is changed in place and nothing is returned. Each
 * broker field is copied only when it holds text, so no empty keys are sent.
 */
package app.api.mapper;

import android.text.TextUtils;

import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Broker param object  for api request.
 */
public class BrokerParams {

    public static void addBrokers(Deal deal, Map<String, Object> params) {
        List<Broker> brokers = deal.getBrokerList();
        // A null or empty broker list leaves params untouched, so the key is absent rather than
        // holding an empty list.
        if (brokers != null && brokers.size() > 0) {
            List<Map<String, Object>> brokerAttrList = new ArrayList<>();
            for (Broker b : brokers) {
                Map<String, Object> brokerAttrs = new HashMap<>();
                // Null entries are skipped, but a broker whose fields are all null or empty still
                // adds an empty map to the list.
                if (b != null) {
                    // TextUtils.isEmpty is true for null and for empty strings, so a broker with
                    // id "7" and only an email set yields just {id: 7, email: ...}.
                    if (!TextUtils.isEmpty(b.getDestroy())) {
                        brokerAttrs.put("_destroy", b.getDestroy());
                    }
                    if (!TextUtils.isEmpty(b.getId())) {
                        brokerAttrs.put("id", b.getId());
                    }
                    if (!TextUtils.isEmpty(b.getEmail())) {
                        brokerAttrs.put("email", b.getEmail());
                    }
                    if (!TextUtils.isEmpty(b.getFirm())) {
                        brokerAttrs.put("company_name", b.getFirm());
                    }
                    if (!TextUtils.isEmpty(b.getFirstName())) {
                        brokerAttrs.put("first_name", b.getFirstName());
                    }
                    if (!TextUtils.isEmpty(b.getLastName())) {
                        brokerAttrs.put("last_name", b.getLastName());
                    }
                    if (!TextUtils.isEmpty(b.getPhoneNumber())) {
                        brokerAttrs.put("phone", b.getPhoneNumber());
                    }
                    if (!TextUtils.isEmpty(b.getPhoneExtension())) {
                        brokerAttrs.put("phone_extension", b.getPhoneExtension());
                    }
                    if (!TextUtils.isEmpty(b.getTitle())) {
                        brokerAttrs.put("title", b.getTitle());
                    }
                    brokerAttrList.add(brokerAttrs);
                }
            }
            params.put("activity_log_brokers_attributes", brokerAttrList);
        }
    }
}
