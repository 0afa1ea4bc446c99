/*
 * Fetches the spaces for a set of properties with a seven-day cache. The property ids from the
 * params map are written into the URL as a repeated query string, and the whole map's string form
 * makes the cache key. The response container is unwrapped, so the caller's listener receives the
 * plain space list.
 */
package app.api2;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.SpaceListContainer;

import app.request.UnauthorizedRequestListener;

import java.util.List;
import java.util.Map;

public class SpaceRequests {
    public static final String spaceListPath =
            VTS.getAppResources().getString(R.string.space_list_request_path);

    public static void fetchSpaces(
            final BaseActivity activity,
            final Map<String, List<Property>> params,
            final UnauthorizedRequestListener<List<Space>> listener) {
        // params must hold a list under "property_ids[]" with at least one non-null property,
        // since buildPropertyIdQuery iterates it directly and then trims a trailing "&".
        String propertyParams = buildPropertyIdQuery("property_ids[]", params.get(
                "property_ids[]"));
        // The query string is appended to the path and params are passed as null, so SpecRequest
        // does no URI variable expansion; 604800000 ms is seven days.
        activity.getNetworkManager().getCached(spaceListPath + propertyParams,
                                               null,
                                               SpaceListContainer.class,
                                               buildCacheKey(params),
                                               604800000,
                                               new UnauthorizedRequestListener<SpaceListContainer>(
                                                       activity) {
                                                   @Override
                                                   public void onRequestSuccess(
                                                           final SpaceListContainer spaceListContainer) {
                                                       super.onRequestSuccess(spaceListContainer);
                                                       // Only the list inside the container reaches the
                                                       // caller.
                                                       listener.onRequestSuccess(
                                                               spaceListContainer.getSpaceList());
                                                   }

                                                   @Override
                                                   public void onRequestFailure(
                                                           final SpiceException spiceException) {
                                                       super.onRequestFailure(spiceException);
                                                       listener.onRequestFailure(spiceException);
                                                   }
                                               });
    }

    /**
     * Joins the ids of the non-null properties as key=id pairs; for ids 5 and 9 the result is
     * property_ids[]=5&property_ids[]=9. Null entries are skipped.
     */
    private static String buildPropertyIdQuery(String key, List<Property> list) {
        StringBuilder builder = new StringBuilder();
        for (Property property : list) {
            if (property != null) {
                Integer id = property.propertyId();
                builder.append(key + "=");
                builder.append(id);
                builder.append("&");
            }
        }
        // Drops the "&" left after the last pair, which assumes at least one pair was appended.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    private static String buildCacheKey(Map<String, ?> params) {
        // Different params get separate cache entries only as far as the map's toString output
        // differs.
        return "SPACE_LIST_INDEX_CACHE_KEY" + params.toString();
    }
}
