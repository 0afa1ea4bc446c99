/*
 * Copies a Commission's rep type, amount, firm, unit and date into a new request map, one key per
 * getter, with no checks or defaults, so null values are stored as null entries.
 */
package app.api.mapper;

import com.taltator.vtsandroid.model.Commission;

import java.util.HashMap;

/**
 * Commission param object  for api request.
 */
public class CommissionParams {

    private Commission commission;

    public CommissionParams(Commission commission) {
        this.commission = commission;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rep_type", commission.getRepType());
        map.put("amount", commission.getAmount());
        map.put("firm", commission.getFirm());
        map.put("unit", commission.getUnit());
        map.put("date", commission.getDate());
        return map;
    }
}
