package app.renewal;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper utility class to use when determining if a property or space can be renewed.
 */
public class RenewalUtils {

    /**
     * Checks if this list of {@link Space}s and {@link Property}s qualifies for a renewal.
     * Each {@link Property} must be associated with at least one {@link Space}, all of which are
     * renewable, or be renewable itself.
     *
     * @param properties properties to check for renewal availability
     * @param spaces spaces to check for renewal availability
     * @return true if all spaces/properties qualify for renewal, false otherwise
     */
    public static boolean isRenewalEligible(List<Property> properties, List<Space> spaces) {

        // Only listed properties are checked, so an empty properties list yields true whatever the
        // spaces are.
        Map<Property, List<Space>> propertiesMap = groupSpacesByProperty(properties, spaces);

        for (Property property : propertiesMap.keySet()) {

            List<Space> spacesForProperty = propertiesMap.get(property);

            // A property with no matching spaces falls back to its own renewal flag.
            if (spacesForProperty.size() == 0 && !property.logToRenewal()) {

                return false;
            }

            // Once any space matches, the property's own flag is ignored and every matched space
            // must pass.
            if (spacesForProperty.size() > 0 && !allSpacesRenewable(spacesForProperty)) {

                return false;
            }
        }

        return true;
    }

    /**
     * Takes into account if the spaces/properties qualify for renewal and generates a list of
     * deal types.
     */
    public static ArrayList<String> getDealTypes(List<Property> properties, List<Space> spaces) {

        // The result only selects which string array resource supplies the deal types.
        if (RenewalUtils.isRenewalEligible(properties, spaces)) {

            String[] types = VTS.getAppResources().getStringArray(R.array.deal_types_for_renewal);

            // Wrapped in a new ArrayList so callers receive a list they can modify.
            return new ArrayList<>(Arrays.asList(types));

        } else {

            String[] types = VTS.getAppResources().getStringArray(R.array.deal_types);

            return new ArrayList<>(Arrays.asList(types));
        }
    }

    private static Map<Property, List<Space>> groupSpacesByProperty(
            List<Property> properties, List<Space> spaces) {

        // Keys rely on Property equality, so duplicate properties collapse into one entry.
        Map<Property, List<Space>> groups = new HashMap<>();

        for (Property property : properties) {
            groups.put(property, new ArrayList<Space>());

            for (Space space : spaces) {
                // Null spaces are skipped, and spaces listed by no property are ignored. A space
                // listed by several properties counts under each of them.
                if (space != null && property.getSpacesList().contains(space)) {
                    groups.get(property).add(space);
                }
            }
        }

        return groups;
    }

    private static boolean allSpacesRenewable(List<Space> spaces) {

        for (Space space : spaces) {

            if (!space.logToRenewal()) {

                return false;
            }
        }

        return true;
    }

}
