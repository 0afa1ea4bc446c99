/*
 * Drives the property screen's Spaces tab and the space details screen under Robolectric against
 * the stub server, each test starting signed in through signIn. spacesPage finds the RecyclerView
 * of one ViewPager page, and awaitSuites and suites read the suite numbers of its laid-out rows.
 * Tests that change the server's store do it under the store's lock and undo it in a finally
 * block, so later tests see the seeded records. Details screens are either reached by tapping a
 * row and reading the started intent, or built straight from SpaceDetailsActivity.createIntent and
 * opened with openDetails.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.awaitStarted;
import static com.taltator.vtsandroid.jobs.TestSupport.pullDown;
import static com.taltator.vtsandroid.jobs.TestSupport.rowTexts;
import static com.taltator.vtsandroid.jobs.TestSupport.rowWith;
import static com.taltator.vtsandroid.jobs.TestSupport.runUntil;
import static com.taltator.vtsandroid.jobs.TestSupport.shownText;
import static com.taltator.vtsandroid.jobs.TestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AttachmentsSelectionActivity;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.SpaceDetailsActivity;
import com.taltator.vtsandroid.activity.SpaceShareActivity;
import com.taltator.vtsandroid.model.Property;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import stubserver.Store;

/**
 * Browse a property's spaces by occupancy, a space's details, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SpacesTest {

    /**
     * Runs before every test in this class, so each one starts with the service bound and this
     * user signed in.
     */
    @Before
    public void signIn() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /** The Spaces tab of the property screen, on its page at the position. */
    private static RecyclerView spacesPage(PropertyActivity activity, int position) {
        // Waits for the pager to reach the page, then gets that page's fragment from the adapter;
        // finishUpdate closes the update instantiateItem opened, as the PagerAdapter contract
        // asks, before waiting for the fragment's view.
        ViewPager pager = activity.findViewById(R.id.vts_toolbar_view_pager);
        runUntil(() -> pager.getCurrentItem() == position);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        runUntil(() -> page.getView() != null);
        return page.getView().findViewById(R.id.activity_space_list_view_pager_page_recycler_view);
    }

    /**
     * Reads only rows the RecyclerView has laid out as children, not every adapter item, so rows
     * scrolled out of view are missing.
     */
    private static List<String> suites(RecyclerView list) {
        return rowTexts(list, R.id.space_suite_id);
    }

    private static void awaitSuites(RecyclerView list, String... suites) {
        try {
            // Order matters: the suites must match exactly, top row first.
            runUntil(() -> suites(list).equals(Arrays.asList(suites)));
        } catch (AssertionError e) {
            // On timeout, reports what was shown and the adapter's item count, keeping the
            // original failure as the cause.
            throw new AssertionError(suites(list) + " " + list.getAdapter().getItemCount(), e);
        }
    }

    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten evenly spaced moves 10 ms apart; dragging from 1190 to 10, step 5 is at 1190 + (10 -
        // 1190) * 5 / 10 = 600.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, toY, 0));
        // Lets the fling the gesture started run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theSpacesTabBrowsesByOccupancyAndASpaceOpensItsDetailsUnlessSpacesAreBeingShared() {
        // Tab 2 opens the spaces list; its pager holds Available at page 0, Occupied at 1 and All
        // at 2.
        PropertyActivity activity = PropertyTest.open(1);
        PropertyTest.selectTab(activity, 2);
        // All is the first page shown: every suite, top floor first.
        RecyclerView all = spacesPage(activity, 2);
        awaitSuites(all, "1200", "1250", "1100", "1000");

        // Available keeps the suites on the market (1250 is let, but offered), Occupied the let ones.
        activity.findViewById(R.id.spaces_tab_available).performClick();
        RecyclerView available = spacesPage(activity, 0);
        awaitSuites(available, "1200", "1250");
        assertNotNull(shownText(available, "Available"));
        activity.findViewById(R.id.spaces_tab_occupied).performClick();
        RecyclerView occupied = spacesPage(activity, 1);
        awaitSuites(occupied, "1250", "1100", "1000");
        assertNotNull(shownText(occupied, "Contoso Analytics"));

        // Tapping a row from the Occupied page starts the details screen for that space.
        rowWith(occupied, R.id.space_suite_id, "1100").performClick();
        Intent details = awaitStarted(activity);
        assertEquals(SpaceDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default 0 and, below, the default true make these checks fail when the extras are
        // absent.
        assertEquals(3, details.getIntExtra("SPACE_ID_KEY", 0));
        assertFalse(details.getBooleanExtra("AVAILABLE_KEY", true));
        assertEquals(Integer.valueOf(1), ((Property) details.getParcelableExtra("PROPERTY_KEY")).propertyId());

        // While spaces are being picked for sharing, a tap picks the space instead.
        activity.findViewById(R.id.property_activity_fab_space_sharing).performClick();
        runUntil(() -> true);
        rowWith(occupied, R.id.space_suite_id, "1250").performClick();
        runUntil(() -> true);
        // The details intent was already taken by awaitStarted, so null here means the tap on 1250
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSpacesListPagesAsItScrollsAndAPullReloadsItFromTheFirstPage() {
        // Builds a property of 25 floors (positions 1 to 25), each with one vacant space whose
        // suite is position times 100, so floor 25 holds suite 2500 and floor 1 suite 100.
        Store store = Host.server().getStore();
        List<ObjectNode> added = new ArrayList<>();
        ObjectNode property;
        // Edits happen under the store's lock, the same one the server holds while serving a
        // request, so no request sees a half-made change.
        synchronized (store) {
            property = store.insert("properties", store.all("properties").get(0).deepCopy()
                    .put("name", "Tall Tower"));
            for (int position = 1; position <= 25; position++) {
                ObjectNode floor = store.insert("floors", property.objectNode()
                        .put("property_id", property.path("id").asInt()).put("name", String.valueOf(position))
                        .put("position", position));
                // added alternates floor, space: index 2k is the floor at position k + 1, so index
                // 48 is floor 25.
                added.add(floor);
                added.add(store.insert("spaces", property.objectNode().put("floor_id", floor.path("id").asInt())
                        .put("suite", String.valueOf(position * 100)).put("space_available", 1000)
                        .put("occupancy_status", "vacant").put("availability_type", "available")));
            }
        }
        try {
            PropertyActivity activity = PropertyTest.open(property.path("id").asInt());
            PropertyTest.selectTab(activity, 2);
            RecyclerView all = spacesPage(activity, 2);
            // The first page holds the 20 top floors.
            runUntil(() -> all.getAdapter().getItemCount() == 20);
            assertEquals("2500", suites(all).get(0));

            // A space added on the server shows after a pull.
            synchronized (store) {
                // Adds suite 2550 to floor 25, so after the reload the first page's 20 floors show
                // 21 rows.
                added.add(store.insert("spaces", property.objectNode().put("floor_id", added.get(48).path("id").asInt())
                        .put("suite", "2550").put("space_available", 500)
                        .put("occupancy_status", "vacant").put("availability_type", "available")));
            }
            // The first load's spinner has to be gone before the list can be pulled again.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) all.getParent();
            // Waits until the first load's spinner is no longer refreshing.
            runUntil(() -> !swipe.isRefreshing());
            pullDown(swipe);
            // pullDown starts the refresh itself, so the layout is refreshing right after it
            // returns.
            assertTrue(swipe.isRefreshing());
            runUntil(() -> all.getAdapter().getItemCount() == 21);
            assertEquals(Arrays.asList("2500", "2550"), suites(all).subList(0, 2));

            // A drag near the end of the list loads the other 5 floors.
            drag(all, all.getHeight() - 10, 10);
            runUntil(() -> all.getAdapter().getItemCount() == 26);
            // Suite 100 is in the last row; suites reads laid-out rows only, so it shows up only
            // once the list has scrolled there.
            all.scrollToPosition(25);
            runUntil(() -> suites(all).contains("100"));
        } finally {
            // Runs even when an assertion fails, so the extra property, floors and spaces never
            // reach later tests.
            synchronized (store) {
                for (ObjectNode record : added) {
                    // Spaces carry floor_id and floors do not, which tells the two kinds of record
                    // in added apart.
                    store.remove(record.has("floor_id") ? "spaces" : "floors", record);
                }
                store.remove("properties", property);
            }
        }
    }

    private static SpaceDetailsActivity openDetails(Intent intent) {
        SpaceDetailsActivity activity = Robolectric.buildActivity(SpaceDetailsActivity.class, intent).setup().visible().get();
        // The content layout only appears once the space has loaded; aSpaceWithoutAnId shows it
        // stays absent when the load fails.
        runUntil(() -> activity.findViewById(R.id.space_details_content_layout) != null);
        return activity;
    }

    @Test
    public void anAvailableSpaceShowsItsTermsAndMediaAndItsShareActionPicksItsAttachmentsFirst() {
        PropertyActivity property = PropertyTest.open(2);
        PropertyTest.selectTab(property, 2);
        property.findViewById(R.id.spaces_tab_available).performClick();
        RecyclerView available = spacesPage(property, 0);
        awaitSuites(available, "500", "400");
        rowWith(available, R.id.space_suite_id, "500").performClick();
        Intent intent = awaitStarted(property);
        // The default false means the extra has to be there and true for this check to pass.
        assertTrue(intent.getBooleanExtra("AVAILABLE_KEY", false));
        SpaceDetailsActivity activity = openDetails(intent);

        assertEquals("Market Street Plaza",
                ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        View content = activity.findViewById(R.id.activity_space_detail_content);
        List<String> shown = shownTexts(content);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("500", "Shell", "9,000",
                "LEASE TYPE", "AVAILABILITY", "12/01/26", "ASKING RENT", "TERM")));
        // Available spaces show terms and no tenant section.
        assertFalse(shown.toString(), shown.contains("TENANT"));
        // One photo in the media strip; without a video the header shows the building and no play button.
        ViewGroup strip = activity.findViewById(R.id.horizontal_scrollview_layout);
        assertEquals(1, strip.getChildCount());
        assertTrue(activity.findViewById(R.id.media_extras_horizontal_scrollview).isShown());
        assertFalse(activity.findViewById(R.id.play_button).isShown());
        // The header image arrives after a delay, so this waits with the looper's clock moving
        // until a drawable is set.
        runUntil(() -> ((ImageView) activity.findViewById(R.id.activity_space_detail_header_background_imageview))
                .getDrawable() != null);

        // For an available space, sharing first goes to picking attachments.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_space_details_share_item));
        Intent share = awaitStarted(activity);
        assertEquals(AttachmentsSelectionActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void anOccupiedSpaceShowsItsLeaseWithoutMediaAndSharesStraightAway() {
        // Built straight from createIntent, with space 6 of property 2 marked not available.
        Intent intent = SpaceDetailsActivity.createIntent(RuntimeEnvironment.getApplication(),
                PropertyTest.property(2), 6, false);
        SpaceDetailsActivity activity = openDetails(intent);
        List<String> shown = shownTexts(activity.findViewById(R.id.activity_space_detail_content));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("520", "Tenant", "Tailspin Media",
                "RSF", "INDUSTRY", "Media", "LXD", "IN-PLACE BASE RENT")));
        assertFalse(shown.toString(), shown.contains("ASKING RENT"));
        assertFalse(activity.findViewById(R.id.media_extras_horizontal_scrollview).isShown());

        // For an occupied space, sharing opens the share screen with no attachment step.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_space_details_share_item));
        Intent share = awaitStarted(activity);
        assertEquals(SpaceShareActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void anAvailableSpaceShowsItsAskingRentWithItsCents() {
        Store store = Host.server().getStore();
        synchronized (store) {
            // Gives the asking rent cents, so the screen has to show $45.05 rather than a rounded
            // figure.
            store.find("spaces", 11).put("rental_rate_max", "45.05");
        }
        try {
            SpaceDetailsActivity activity = openDetails(SpaceDetailsActivity.createIntent(
                    RuntimeEnvironment.getApplication(), PropertyTest.property(4), 11, true));
            List<String> shown = shownTexts(activity.findViewById(R.id.activity_space_detail_content));
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("ASKING RENT", "$45.05 psf/yr")));
        } finally {
            synchronized (store) {
                // Puts the seeded rate back even if the test failed.
                store.find("spaces", 11).put("rental_rate_max", "30.0");
            }
        }
    }

    @Test
    public void aSpaceWithoutAnIdAsksTheServerForSpace0AndShowsTheError() {
        Intent intent = SpaceDetailsActivity.createIntent(RuntimeEnvironment.getApplication(),
                PropertyTest.property(2), 6, false);
        // With the id extra removed, the screen has no space id to ask for.
        intent.removeExtra("SPACE_ID_KEY");
        // Not made visible: only the toast and the views' state are checked.
        SpaceDetailsActivity activity = Robolectric.buildActivity(SpaceDetailsActivity.class, intent).setup().get();
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.server_unavailable_error_message), ShadowToast.getTextOfLatestToast());
        // After the failed load the spinner is hidden and the content layout is never added.
        assertFalse(activity.findViewById(R.id.activity_space_detail_material_progress_bar).isShown());
        assertNull(activity.findViewById(R.id.space_details_content_layout));
    }
}
