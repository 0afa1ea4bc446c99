/*
 * Simulates the user opening a push notification: the test broadcasts the push library's
 * notification-opened intent with a payload bundle, takes the activity the app starts in response
 * and builds it. It checks the deal's title and the page the deal screen opens on, first with a
 * tab named in the payload, then with the same bundle minus that key.
 */
package com.taltator.vtsandroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.urbanairship.UrbanAirshipProvider;
import com.urbanairship.push.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** A push notification that the user opens shows its deal on the tab the push names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // The push library's content provider is set up before any push is sent; the await on a
        // condition that holds at once is there only for the work Host.await runs before checking.
        Robolectric.setupContentProvider(UrbanAirshipProvider.class);
        Host.await(() -> true);
    }

    @Test
    public void anOpenedPushShowsItsDealOnTheNamedTab() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle payload = new Bundle();
        payload.putString("deal_id", "1");
        payload.putString("deal_detail_initial_tab", "2");
        // The category is the app's package, and both payload values are strings: deal 1, tab 2.
        app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED).addCategory("com.taltator.vtsandroid")
                .putExtra(PushManager.EXTRA_PUSH_MESSAGE_BUNDLE, payload));
        Host.await(() -> true);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The screen is started from a broadcast, not from an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        DealDetailsActivity details = Robolectric.buildActivity(DealDetailsActivity.class, opened).setup().get();
        ViewPager pager = details.findViewById(R.id.activity_deal_profile_toolbar_view_pager);
        Host.await(() -> pager.getAdapter() != null);
        // Tab 2 of the deal screen is Comments, and the toolbar title shows deal 1's tenant.
        assertEquals("Comments", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        assertEquals("Northwind Traders", ((TextView) details.findViewById(
                R.id.activity_deal_profile_toolbar_title_text_view)).getText().toString());

        // a payload without the tab opens the deal on its first tab
        payload.remove("deal_detail_initial_tab");
        // The same bundle is sent again with only the tab key removed.
        app.sendBroadcast(new Intent(PushManager.ACTION_NOTIFICATION_OPENED).addCategory("com.taltator.vtsandroid")
                .putExtra(PushManager.EXTRA_PUSH_MESSAGE_BUNDLE, payload));
        Host.await(() -> true);
        DealDetailsActivity first = Robolectric.buildActivity(DealDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager firstPager = first.findViewById(R.id.activity_deal_profile_toolbar_view_pager);
        Host.await(() -> firstPager.getAdapter() != null);
        // With no tab named the deal opens on its Info page.
        assertEquals("Info", firstPager.getAdapter().getPageTitle(firstPager.getCurrentItem()).toString());
    }
}
