package app.ui.dealterm;

import android.content.Context;
import android.text.TextUtils;

import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class StageUtils {

    /**
     * Assumes getAbbr() returns a short name specifically tailored for displaying on a tab.
     *
     * @param statuses statuses to filter.
     * @return statuses with short titles.
     */
    public static List<Status> filterStatusesWithAbbr(Status[] statuses) {
        List<Status> filtered = new ArrayList();
        for (Status status : statuses) {
            // Statuses with a null or empty abbreviation are dropped. Positions in the result can
            // therefore differ from positions in the input array.
            if (!TextUtils.isEmpty(status.getAbbr())) {
                filtered.add(status);
            }
        }
        return filtered;
    }

    /**
     * Save the short titles of the given statuses for display on tabs.
     *
     * @param titles statuses whose abbreviations are stored.
     */
    public static void saveStageTitles(List<Status> titles, Context context) {
        // An empty list leaves any previously stored titles in place instead of storing an empty
        // array.
        if (titles.size() > 0) {
            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < titles.size(); i++) {
                    array.put(i, titles.get(i).getAbbr());
                }
                // Any failure while building or saving is swallowed, and the stored value stays as
                // it was.
                context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)
                        .edit()
                        .putString("stage_titles_array", array.toString())
                        .apply();
            } catch (Exception ignore) {}
        }
    }

    /**
     * Load strings that are good for display on a tab.
     *
     * @return display-ready text for deal tabs.
     */
    public static String[] loadStageTitles() {
        // Returns null when nothing has been saved, or when the stored value cannot be parsed or
        // holds a non-string entry.
        try {
            final String strValue = VTS.getContext().getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)
                    .getString("stage_titles_array", null);
            if (strValue != null) {
                JSONArray array = new JSONArray(strValue);
                String[] titles = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    titles[i] = (String) array.get(i);
                }
                return titles;
            }
        } catch(Exception e) {
            timber.log.Timber.w(e, "unexpected exception thrown");
        }
        return null;
    }

    /**
     * Map each status's position in the given list to its count as a string.
     *
     * @param statuses statuses in tab order.
     * @return counts keyed by the index of each status in the passed list.
     */
    public static Map<Integer, String> mapStageCounts(List<Status> statuses) {
        // Keys run from 0 to n-1 in list order. For example, counts 3 and 0 give {0:"3", 1:"0"}.
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < statuses.size(); i++) {
            map.put(i, String.valueOf(statuses.get(i).getCount()));
        }
        return map;
    }
}
