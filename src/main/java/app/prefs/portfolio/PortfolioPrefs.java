package app.prefs.portfolio;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.PropertySet;

/**
 * Stores in the {@link SharedPreferences} information about the currently selected portfolio.
 */
public class PortfolioPrefs {

    private static final String PREFS_PORTFOLIO_NAME = "Portfolio_name";

    private static final String PREFS_PORTFOLIO_ID = "Portfolio_id";

    /**
     * Clears the stored portfolio preferences.
     *
     * @see #save(PropertySet)
     */
    public static void clear() {

        // The same file and mode 0 (private) are used by every method here; keep the keys in sync
        // with save.
        SharedPreferences sharedPreferences =
                VTS.getContext().getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove(PREFS_PORTFOLIO_ID);

        editor.remove(PREFS_PORTFOLIO_NAME);

        // apply writes to disk asynchronously, but a read in this process right afterwards already
        // sees the removal.
        editor.apply();
    }

    /**
     * Gets the id of the currently selected portfolio.  Returns {@code -1} if none are selected.
     *
     * @return the id of the currently selected portfolio
     * @see PropertySet#getId()
     */
    public static Integer getId() {

        SharedPreferences sharedPreferences =
                VTS.getContext().getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);

        // Returns -1 when no id was ever saved, or after clear.
        return sharedPreferences.getInt(PREFS_PORTFOLIO_ID, -1);
    }

    /**
     * Gets the name of the currently selected portfolio.  If no portfolio is selected, a
     * default value is set.
     *
     * @return the name of the currently selected portfolio
     * @see PropertySet#getLabel()
     */
    public static String getName() {

        Context context = VTS.getContext();

        SharedPreferences sharedPreferences =
                context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);

        // A null default tells a missing entry apart from a stored name.
        String name = sharedPreferences.getString(PREFS_PORTFOLIO_NAME, null);

        if (name == null) {

            SharedPreferences.Editor editor =
                    context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).edit();

            // The default title is persisted, so later calls return the stored value until clear
            // removes it.
            name = context.getResources().getString(R.string.initial_action_bar_title);

            editor.putString(PREFS_PORTFOLIO_NAME, name);

            // commit writes synchronously on the calling thread.
            editor.commit();
        }

        return name;
    }

    /**
     * Stores the id and name of the currently selected portfolio in the {@link SharedPreferences}.
     *
     * @see #clear()
     */
    public static void save(PropertySet propertySet) {
        SharedPreferences sharedPreferences =
                VTS.getContext().getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Name and id go into one edit so both change together.
        editor.putString(PREFS_PORTFOLIO_NAME, propertySet.getLabel());

        editor.putInt(PREFS_PORTFOLIO_ID, propertySet.getId());
        editor.commit();
    }
}
