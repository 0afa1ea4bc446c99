/*
 * Checks the Pulse tab of the home screen against the stub server: each test signs in, opens the
 * home screen, taps the Pulse tab and waits for feed rows by their texts. Helpers read user 1's
 * pulses straight from the server store and turn the next started deal screen into a short string
 * of deal id, page and comment flag. Tests that add pulses to the store remove them in a finally
 * block, and one holds the store's lock to keep the first page loading while it pulls to refresh.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.HomeTest.markAlicePulsesUnread;
import static com.taltator.vtsandroid.jobs.TestSupport.atServer;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.pullDown;
import static com.taltator.vtsandroid.jobs.TestSupport.rowTexts;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static com.taltator.vtsandroid.jobs.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/** The pulse feed behind the home screen's Pulse tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = HomeTest.PhoneViewAnimator.class)
public class PulseTest {

    /**
     * Texts of three stored pulses as the feed shows them: two row titles and one comment body.
     */
    private static final String TERM = "Added A Deal Term";
    private static final String STAGE = "Moved Proposal to LOI";
    private static final String COMMENT = "Sent our proposal for suite 1200.";

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    private static RecyclerView feed(TabHomeActivity home) {
        return home.findViewById(R.id.pulse_rv);
    }

    private static TabHomeActivity openPulse() {
        TabHomeActivity home = openHome();
        home.findViewById(R.id.activity_home_pulse_tab).performClick();
        // settle gives the tab switch time to be handled before callers look for rows.
        settle();
        return home;
    }

    private static List<ObjectNode> alicePulses() {
        List<ObjectNode> pulses = new ArrayList<>();
        // The store is read inside atServer and its matches copied into a local list, which the
        // method returns.
        atServer(store -> pulses.addAll(store.where("pulses", "user_id", 1)));
        return pulses;
    }

    /** The deal and page the next started screen opens. */
    private static String opened(TabHomeActivity home) {
        // Taking the next started activity also removes it, so each call checks one new screen; a
        // missing page extra shows as -1, and the comment flag adds " comment", as in "deal 1 page
        // 2 comment".
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return "deal " + intent.getStringExtra("DealId") + " page " + intent.getIntExtra("StartingPageKey", -1)
                + (intent.getBooleanExtra("OpenCommentDialog", false) ? " comment" : "");
    }

    @Test
    public void thePulseTabShowsTheFeedMarksItReadAndAnItemOpensItsDeal() {
        markAlicePulsesUnread();
        TabHomeActivity home = openPulse();
        // Rows arrive from the server, so the test waits for the first title before checking the
        // others.
        Host.await(() -> rowTexts(feed(home), R.id.feed_detail_title).contains(TERM));
        assertTrue(rowTexts(feed(home), R.id.feed_detail_title).contains(STAGE));
        assertTrue(rowTexts(feed(home), R.id.user_profile_comment_text).contains(COMMENT));
        // Showing the feed marks it read on the server, so every pulse of user 1 must gain a
        // non-null read_at.
        Host.await(() -> alicePulses().stream().allMatch(pulse -> pulse.hasNonNull("read_at")));

        tapRow(feed(home), R.id.feed_detail_title, TERM, 0);
        assertEquals("deal 1 page 1", opened(home));
    }

    @Test
    public void eachKindOfItemOpensItsDealOnItsPage() {
        TabHomeActivity home = openPulse();
        Host.await(() -> rowTexts(feed(home), R.id.feed_detail_title).contains(STAGE));
        // A stage change opens deal 2 on page 0, a comment opens deal 1 on page 2, and the
        // add-comment area of the term pulse opens page 2 with the comment dialog flag set.
        tapRow(feed(home), R.id.feed_detail_title, STAGE, 0);
        assertEquals("deal 2 page 0", opened(home));
        tapRow(feed(home), R.id.user_profile_comment_text, COMMENT, 0);
        assertEquals("deal 1 page 2", opened(home));
        tapRow(feed(home), R.id.feed_detail_title, TERM, R.id.feed_add_comment_container);
        assertEquals("deal 1 page 2 comment", opened(home));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingToTheEndLoadsTheNextPage() {
        List<ObjectNode> added = new ArrayList<>();
        atServer(store -> {
            // Twenty-five copies of pulse 2 (i from 10 to 34) make the feed longer than one page;
            // deepCopy leaves the stored pulse 2 itself unchanged.
            for (int i = 10; i < 35; i++) {
                ObjectNode pulse = store.find("pulses", 2).deepCopy();
                pulse.put("created_at", "2026-01-" + i / 2 + "T10:00:00Z");
                added.add(store.insert("pulses", pulse));
            }
        });
        try {
            // Counted after the inserts, so this is the full feed length the scrolling must reach.
            int all = alicePulses().size();
            TabHomeActivity home = openPulse();
            RecyclerView list = feed(home);
            Host.await(() -> list.getAdapter().getItemCount() > 0);
            // The first page holds 20 items.
            assertEquals(20, list.getAdapter().getItemCount());
            // Each pass scrolls 400 pixels and waits for the progress view to go, so one page load
            // ends before the next scroll; the 30-pass bound ends the loop if the count never
            // reaches all.
            for (int i = 0; i < 30 && list.getAdapter().getItemCount() < all; i++) {
                list.scrollBy(0, 400);
                Host.await(() -> home.findViewById(R.id.pulse_progress).getVisibility() == View.GONE);
            }
            assertEquals(all, list.getAdapter().getItemCount());
        } finally {
            // Removes exactly the nodes store.insert returned, so the stub feed is as before for
            // later tests.
            atServer(store -> added.forEach(pulse -> store.remove("pulses", pulse)));
        }
    }

    @Test
    public void aRefreshWhileAPageLoadsIsRefusedAndOtherwiseReloads() {
        TabHomeActivity home;
        // While the server holds its store (it answers holding it), the first page is still loading.
        synchronized (Host.server().getStore()) {
            home = openPulse();
            assertEquals(View.VISIBLE, home.findViewById(R.id.pulse_progress).getVisibility());
            // A pull-to-refresh while that page is loading is refused with a toast rather than
            // starting a second load.
            pullDown(home.findViewById(R.id.pulse_swipe_refresh_layout));
            assertEquals("Currently retrieving more content. Please wait until this is finished.",
                    ShadowToast.getTextOfLatestToast());
        }
        TabHomeActivity shown = home;
        // Once the lock is released the held answer goes out and the first page shows.
        Host.await(() -> rowTexts(feed(shown), R.id.feed_detail_title).contains(TERM));

        // A copy of an existing pulse turned into a stage change; the feed shows a shortened
        // title, so the wait below looks for "Moved LOI to Lease", not the full stored title.
        ObjectNode pulse = alicePulses().get(0).deepCopy();
        pulse.put("type", "deal stage added");
        pulse.put("title", "Carol Singh moved LOI to Lease for Adatum Capital");
        pulse.put("created_at", "2026-11-30T10:00:00Z");
        atServer(server -> server.insert("pulses", pulse));
        try {
            // No page is loading now, so this refresh reloads and the new pulse appears.
            pullDown(home.findViewById(R.id.pulse_swipe_refresh_layout));
            Host.await(() -> rowTexts(feed(shown), R.id.feed_detail_title).contains("Moved LOI to Lease"));
        } finally {
            atServer(server -> server.remove("pulses", pulse));
        }
    }

    @Test
    public void aFailedRefreshSaysSoAndStopsTheRefreshSpinner() {
        TabHomeActivity home = openPulse();
        Host.await(() -> rowTexts(feed(home), R.id.feed_detail_title).contains(TERM));
        // A pulse whose title the app cannot read: the refreshed page fails to parse.
        ObjectNode broken = alicePulses().get(0).deepCopy();
        // putObject replaces the string title with an empty JSON object.
        broken.putObject("title");
        atServer(server -> server.insert("pulses", broken));
        try {
            SwipeRefreshLayout refresh = home.findViewById(R.id.pulse_swipe_refresh_layout);
            pullDown(refresh);
            // The spinner runs while the refresh is in flight and must be off again once the error
            // toast shows.
            assertTrue(refresh.isRefreshing());
            Host.await(() -> home.getString(R.string.server_unavailable_error_message)
                    .equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(refresh.isRefreshing());
        } finally {
            atServer(server -> server.remove("pulses", broken));
        }
    }
}
