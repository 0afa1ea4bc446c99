/*
 * Turns a RentEscalation into a request map, sending beginning month as begin_in, escalation
 * amount as escalation, plus recurrence interval and escalation type. Each toMap call builds a new
 * map, and values pass through unchecked.
 */
package app.api.mapper;

import com.taltator.vtsandroid.model.RentEscalation;

import java.util.HashMap;

/**
 * Rent Escalation param object  for api request.
 */
public class RentEscalationParams {

    private RentEscalation rentEscalation;

    public RentEscalationParams(RentEscalation rentEscalation) {
        this.rentEscalation = rentEscalation;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin_in", rentEscalation.getBeginningMonth());
        map.put("escalation", rentEscalation.getEscalationAmount());
        map.put("recurrence_interval", rentEscalation.getRecurranceInterval());
        map.put("escalation_type", rentEscalation.getEscalationType());
        return map;
    }
}
