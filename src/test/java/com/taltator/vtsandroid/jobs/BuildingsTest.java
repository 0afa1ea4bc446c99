/*
 * Drives the home screen's Buildings tab against the stub server. It checks the summary figures
 * and the first building, paging past the first 25 properties, pull-to-refresh, and the summary
 * and empty views of other portfolios. Tests that change server data do so through atServer and
 * undo it in a finally block, so later tests see the seeded store. Each check waits with
 * Host.await because the list fills asynchronously after openHome returns.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.HomeTest.buildings;
import static com.taltator.vtsandroid.jobs.TestSupport.atServer;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.pullDown;
import static com.taltator.vtsandroid.jobs.TestSupport.rowTexts;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static com.taltator.vtsandroid.jobs.TestSupport.tapRow;
import static com.taltator.vtsandroid.jobs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.adapter.PortfolioPropertyListRecyclerViewAdapter;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PropertySet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.prefs.portfolio.PortfolioPrefs;
import host.Host;

/** Browsing the portfolio's buildings on the home screen's Buildings tab. */
@RunWith(RobolectricTestRunner.class)
public class BuildingsTest {

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    @Test
    public void buildingsShowTheSummaryAndABuildingOpensItsPropertyScreen() {
        TabHomeActivity home = openHome();
        // The summary values are read only once a building title is bound, because before that the
        // list may still be empty.
        Host.await(() -> !rowTexts(buildings(home), R.id.property_title).isEmpty());
        assertEquals("575K", text(buildings(home), R.id.rba_text_value_view));
        assertEquals("6%", text(buildings(home), R.id.vac_text_value_view));
        assertEquals("59.5K", text(buildings(home), R.id.avail_rsf_text_value_view));
        assertEquals("Harbor Point Tower", rowTexts(buildings(home), R.id.property_title).get(0));

        tapRow(buildings(home), R.id.property_title, "Harbor Point Tower", R.id.activity_pipeline_list_item_linear_layout);
        // Robolectric hands back the next intent the activity started and drops it from its queue,
        // so this is the one the row tap produced.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PropertyActivity.class.getName(), opened.getComponent().getClassName());
        // The building travels as a parcelable Property under PROPERTY_KEY. Id 1 is the seeded
        // record the other tests fetch with find("properties", 1).
        assertEquals(1, ((Property) opened.getParcelableExtra("PROPERTY_KEY")).propertyId().intValue());
    }

    /**
     * Counts the properties the adapter holds, which differs from its item count: with 25
     * properties loaded, the item count is above 25.
     */
    private static int properties(RecyclerView list) {
        return ((PortfolioPropertyListRecyclerViewAdapter) list.getAdapter()).getProperties().size();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        List<ObjectNode> added = new ArrayList<>();
        atServer(store -> {
            // Inserts 26 renamed copies, Tower 10 through Tower 35, and keeps each inserted record
            // so the finally block removes exactly those.
            for (int i = 10; i < 36; i++) {
                ObjectNode property = store.find("properties", 1).deepCopy();
                property.put("name", "Tower " + i);
                added.add(store.insert("properties", property));
            }
        });
        try {
            TabHomeActivity home = openHome();
            RecyclerView list = buildings(home);
            // An item count above 25 marks the first page as arrived, and that page must then hold
            // exactly 25 properties.
            Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 25);
            assertEquals(25, properties(list));
            // Scrolls in 400-pixel steps until the list cannot move down, settling after each step
            // so reaching the end can request the next page.
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, 400);
                settle();
            }
            Host.await(() -> properties(list) == 30);
            // Row 30 lies past the first page, and scrolling there binds the last rows so Tower 35
            // can be read.
            list.scrollToPosition(30);
            settle();
            Host.await(() -> rowTexts(list, R.id.property_title).contains("Tower 35"));
        } finally {
            atServer(store -> added.forEach(property -> store.remove("properties", property)));
        }
    }

    @Test
    public void pullingTheListDownShowsWhatTheServerHasNow() {
        TabHomeActivity home = openHome();
        Host.await(() -> rowTexts(buildings(home), R.id.property_title).contains("Harbor Point Tower"));
        // The rename happens after the first load, so the new name can only appear if the pull
        // fetches again.
        atServer(store -> store.find("properties", 1).put("name", "Harbor Point Center"));
        try {
            pullDown(home.findViewById(R.id.fragment_portfolio_swipe_refresh_layout));
            Host.await(() -> rowTexts(buildings(home), R.id.property_title).contains("Harbor Point Center"));
        } finally {
            atServer(store -> store.find("properties", 1).put("name", "Harbor Point Tower"));
        }
    }

    @Test
    public void aPortfolioWithoutBuildingsShowsItsSummary() {
        // A one-element array carries the inserted record out of the lambda, which may capture
        // only effectively final locals.
        ObjectNode[] set = new ObjectNode[1];
        atServer(store -> {
            // Copies property set 1 under the label Empty and replaces its property_ids with an
            // empty array, leaving the set with no buildings.
            ObjectNode empty = store.find("property_sets", 1).deepCopy().put("label", "Empty");
            empty.putArray("property_ids");
            set[0] = store.insert("property_sets", empty);
        });
        try {
            // The set must be saved as the chosen portfolio before openHome, so the home screen
            // opens on it.
            PortfolioPrefs.save(new PropertySet(set[0].path("id").asInt(), "Empty"));
            TabHomeActivity home = openHome();
            // Waits for any row, since with no buildings the summary row alone is expected,
            // showing an RBA of 0.
            Host.await(() -> buildings(home).getChildCount() > 0);
            assertEquals("0", text(buildings(home), R.id.rba_text_value_view));
        } finally {
            atServer(store -> store.remove("property_sets", set[0]));
        }
    }

    @Test
    public void aPortfolioTheServerCannotServeShowsTheEmptyView() {
        // Set 77 is inserted nowhere by this test, so the screen is expected to show its empty
        // view and no rows.
        PortfolioPrefs.save(new PropertySet(77, "Gone"));
        TabHomeActivity home = openHome();
        View empty = home.findViewById(R.id.fragment_portfolio_property_list_empty_view);
        Host.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No buildings found", ((TextView) empty).getText().toString());
    }
}
