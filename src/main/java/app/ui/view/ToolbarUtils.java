package app.ui.view;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.taltator.vtsandroid.R;

public class ToolbarUtils {

    /**
     * Makes the toolbar the activity's action bar with the up indicator showing. The screens set
     * their own title views, so the action bar title is hidden.
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * As setupToolbar, and the navigation button acts as the back key.
     */
    public static void setBackNavigation(final AppCompatActivity activity, Toolbar toolbar) {
        setupToolbar(activity, toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * For a toolbar inside a dialog: the navigation button shows a close icon and dismisses the
     * dialog.
     */
    public static void setupToolbarWithDialog(Context context, Toolbar toolbar, final DialogFragment dialog) {
        toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.ic_clear_white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
