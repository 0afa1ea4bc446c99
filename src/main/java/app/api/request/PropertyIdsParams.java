/*
 * Wraps a property list in a single-entry map under the key property_ids[], holding the same list
 * reference it was given rather than a copy.
 */
package app.api.request;

import com.taltator.vtsandroid.model.Property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper for property ids list.
 */
public class PropertyIdsParams {

    private final List<Property> properties;

    public PropertyIdsParams(List<Property> properties) {
        this.properties = properties;
    }

    public Map<String, List<Property>> toMap() {
        Map<String, List<Property>> map = new HashMap<>();
        map.put("property_ids[]", properties);
        return map;
    }

}
