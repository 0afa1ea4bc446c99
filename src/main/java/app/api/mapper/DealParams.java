/*
 * Fills a caller-supplied request map with a deal's stage fields (first comment, date, status) and
 * deal fields (type, property and space ids). Optional values are added only when present, while
 * deal_type and status always get a value, from a default when the deal has none.
 */
package app.api.mapper;

import android.text.TextUtils;

import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Deal;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import b.f.a.deals.DealStatusCache;

/**
 * Deal param object for api request.
 */
public class DealParams {

    public static void addDealFields(Deal deal, Map<String, Object> params) {

        // Create stage attributes
        List<Comment> comments = deal.getStage().getCommentsList();
        // Only the first comment's message is sent, and only when it has text.
        if (comments != null && comments.size() > 0 && !TextUtils.isEmpty(comments.get(0).getMessage())) {
            params.put("comments", comments.get(0).getMessage());
        }
        String date = deal.getStage().getLastModifiedDate();
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }

        // Create deal parameters
        final String dealType = deal.getDealType();
        // The type is lowercased, so Lease becomes lease; a null or empty type is sent as other.
        if (!TextUtils.isEmpty(dealType)) {
            params.put("deal_type", dealType.toLowerCase());
        } else {
            params.put("deal_type", "other");
        }
        List<Integer> propertyIds = deal.getPropertyIdsList();
        if (propertyIds != null && propertyIds.size() > 0) {
            // Nulls are removed from each id list before the size is checked again, so a list
            // holding only nulls is omitted.
            propertyIds.removeAll(Collections.singleton(null));
            if (propertyIds.size() > 0) {
                params.put("property_ids", propertyIds);
            }
        }
        List<Integer> spaceIds = deal.getSpaceIdsList();
        if (spaceIds != null && spaceIds.size() > 0) {
            spaceIds.removeAll(Collections.singleton(null));
            if (spaceIds.size() > 0) {
                params.put("space_ids", spaceIds);
            }
        }
        String status = deal.getStage().getStatus();
        // An empty or null status is replaced by the initial status held by DealStatusCache, and
        // status is then put whatever its value.
        if (TextUtils.isEmpty(status)) {
            status = DealStatusCache.getInstance().getInitialStatus();
        }
        params.put("status", status);
    }
}
