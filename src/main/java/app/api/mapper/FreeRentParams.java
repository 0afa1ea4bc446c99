/*
 * Maps a FreeRent onto request keys, sending start month as begin_in and percent free as
 * percentage alongside duration and free_rent_type; values are copied without checks.
 */
package app.api.mapper;

import com.taltator.vtsandroid.model.FreeRent;

import java.util.HashMap;

/**
 * Free Rent param object  for api request.
 */
public class FreeRentParams {

    private FreeRent freeRent;

    public FreeRentParams(FreeRent freeRent) {
        this.freeRent = freeRent;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("begin_in", freeRent.getStartMonth());
        map.put("duration", freeRent.getDuration());
        map.put("free_rent_type", freeRent.getType());
        map.put("percentage", freeRent.getPercentFree());
        return map;
    }
}
