/*
 * Turns a BaseRent into a flat request map of begin_in, duration, period and rent, with values
 * taken straight from the model's getters.
 */
package app.api.mapper;

import com.taltator.vtsandroid.model.BaseRent;

import java.util.HashMap;

/**
 * Base rent param for api request.
 */
public class BaseRentParams {

    private BaseRent rent;

    public BaseRentParams(BaseRent rent) {
        this.rent = rent;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin_in", rent.getBeginIn());
        map.put("duration", rent.getDuration());
        // A null period falls back to the unit string rsf/year; any other value, even an empty
        // one, is sent as is.
        if (rent.getPeriod() == null) {
            map.put("period", "rsf/year");
        } else {
            map.put("period", rent.getPeriod());
        }
        map.put("rent", rent.getRent());
        return map;
    }

}
