/*
 * Adds a deal's stage date, its deal lead ids and an optional flag to a caller-supplied request
 * map, skipping each value that is empty or null.
 */
package app.api.mapper;

import android.text.TextUtils;

import com.taltator.vtsandroid.model.Deal;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Deal lead param object for api request.
 */
public class DealLeadParams {


    public static void addDealLeads(Deal deal, Map<String, Object> params, Boolean sideNone) {
        String date = deal.getStage().getLastModifiedDate();
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }

        List<Integer> dealLeadIds = deal.getDealLeadIdList();
        if (dealLeadIds != null && dealLeadIds.size() > 0) {
            // Nulls are stripped from the returned list first, so a list such as [null, null] ends
            // up empty and deal_lead_ids is left out.
            dealLeadIds.removeAll(Collections.singleton(null));
            if (dealLeadIds.size() > 0) {
                params.put("deal_lead_ids", dealLeadIds);
            }
        }

        // A null sideNone leaves save_to_tims_list unset; true or false is sent as given.
        if (sideNone != null) {
            params.put("save_to_tims_list", sideNone);
        }
    }


}
