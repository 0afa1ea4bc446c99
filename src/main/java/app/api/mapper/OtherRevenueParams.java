/*
 * Copies an OtherRevenue's amount, begin-in month, revenue type and period into a new request map
 * under snake_case keys; unlike BaseRentParams, period gets no default, so a null period is sent
 * as null.
 */
package app.api.mapper;

import com.taltator.vtsandroid.model.OtherRevenue;

import java.util.HashMap;

/**
 * Other Revenue param object  for api request.
 */
public class OtherRevenueParams {

    private OtherRevenue otherRevenue;

    public OtherRevenueParams(OtherRevenue otherRevenue) {
        this.otherRevenue = otherRevenue;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", otherRevenue.getAmount());
        map.put("begin_in", otherRevenue.getBeginIn());
        map.put("other_revenue_type", otherRevenue.getOtherRevenueType());
        map.put("period", otherRevenue.getPeriod());
        return map;
    }

}
