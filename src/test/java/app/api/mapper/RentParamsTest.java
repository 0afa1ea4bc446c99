/*
 * Checks that BaseRentParams.toMap sends the builder's fields under begin_in, duration and rent,
 * and sends period as "rsf/year" when none was set.
 */
package app.api.mapper;

import static org.junit.Assert.assertEquals;

import com.taltator.vtsandroid.model.BaseRent;

import org.junit.Test;

import java.util.Map;

public class RentParamsTest {

    @Test
    public void baseRentWithoutPeriodIsSentPerRsfAndYear() {
        BaseRent rent = new BaseRent.BaseRentBuilder().beginIn("1").duration("12").rent("30").build();
        Map<String, Object> map = new BaseRentParams(rent).toMap();
        assertEquals("rsf/year", map.get("period"));
        assertEquals("1", map.get("begin_in"));
        assertEquals("12", map.get("duration"));
        assertEquals("30", map.get("rent"));

        // A period that is set is passed through unchanged rather than defaulted.
        BaseRent monthly = new BaseRent.BaseRentBuilder().period("rsf/month").build();
        assertEquals("rsf/month", new BaseRentParams(monthly).toMap().get("period"));
    }
}
