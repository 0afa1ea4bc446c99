/*
 * Builds a request map from an Improvement, sending its occurrence month, allowance amount as
 * allowance, allowance unit and description, each copied as returned with no checks or defaults.
 */
package app.api.mapper;

import com.taltator.vtsandroid.model.Improvement;

import java.util.HashMap;

public class ImprovementParams {

    private Improvement improvement;

    public ImprovementParams(Improvement improvement) {
        this.improvement = improvement;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("occurrence_month", improvement.getOccurrenceMonth());
        map.put("allowance", improvement.getAllowanceAmount());
        map.put("allowance_unit", improvement.getAllowanceUnit());
        map.put("description", improvement.getDescription());
        return map;
    }
}
