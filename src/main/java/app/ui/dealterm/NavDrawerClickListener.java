/*
 * Handles taps on the navigation drawer's contact, settings and logout rows. Each tap logs an
 * analytics event, builds an intent through an injected factory and starts it from the home
 * activity. Logout also refreshes the application first and finishes the home activity after
 * starting the login screen.
 */
package app.ui.dealterm;

import android.content.Intent;
import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.activity.SettingsPanelActivity;
import com.taltator.vtsandroid.activity.StyledContactZendeskActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

public class NavDrawerClickListener implements View.OnClickListener {
    private final AnalyticsManager tracker;
    private final TabHomeActivity homeActivity;
    private final StyledContactZendeskActivity.IntentFactory contactIntentFactory;
    private final SettingsPanelActivity.IntentFactory settingsIntentFactory;
    private final LoginActivity.LoginIntentFactory logoutIntentFactory;

    public NavDrawerClickListener(AnalyticsManager tracker, TabHomeActivity homeActivity,
                                  StyledContactZendeskActivity.IntentFactory contactIntentFactory,
                                  SettingsPanelActivity.IntentFactory settingsIntentFactory,
                                  LoginActivity.LoginIntentFactory logoutIntentFactory) {
        this.tracker = tracker;
        this.homeActivity = homeActivity;
        this.contactIntentFactory = contactIntentFactory;
        this.settingsIntentFactory = settingsIntentFactory;
        this.logoutIntentFactory = logoutIntentFactory;
    }

    @Override public void onClick(View v) {
        // Views with any other id match no case and start nothing, but they still close the drawer
        // below.
        switch(v.getId()) {
            case R.id.customer_support_row_container:
            {
                tracker.track("NavDrawerContactUsSelected");
                final Intent intent = contactIntentFactory.createIntent(homeActivity);
                homeActivity.startActivity(intent);
                break;
            }
            case R.id.notifications_row_container:
            {
                tracker.track("NavDrawerSettingsSelected");
                final Intent intent = settingsIntentFactory.createIntent(homeActivity);
                homeActivity.startActivity(intent);
                break;
            }
            case R.id.logout_row_container:
            {
                tracker.track("NavDrawerLogOutSelected");
                // refreshApplication runs before the login intent is created and started. finish
                // comes last, so the home activity does not remain behind the login screen.
                homeActivity.refreshApplication();
                Intent intent = logoutIntentFactory.createIntent(homeActivity);
                homeActivity.startActivity(intent);
                homeActivity.finish();
                break;
            }
        }
        // Runs for every tap this listener receives, whatever the id, after any activity has been
        // started.
        homeActivity.closeDrawerDelayed();
    }
}
