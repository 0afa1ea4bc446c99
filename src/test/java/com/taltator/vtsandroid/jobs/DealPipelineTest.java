/*
 * Drives the home screen's Deals tab against the stub server. setUp copies a property into a new
 * one, saves a portfolio holding only that property as the chosen one, and adds 23 prospect deals
 * and one tour deal with a comment; tearDown runs the snapshot taken before those inserts.
 * openPipeline opens home, selects the second top tab and waits for the first stage page. tabs
 * reads the count label beside each stage title, and page and tenants reach a stage's list
 * fragment and its tenant names. The tests cover tab counts and paging, pull-to-refresh, and the
 * intents a deal card starts.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.fragment;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.pullDown;
import static com.taltator.vtsandroid.jobs.TestSupport.rowTexts;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static com.taltator.vtsandroid.jobs.TestSupport.snapshotStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ChangeStageActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.adapter.pager.StatusPagerAdapter;
import com.taltator.vtsandroid.fragment.DealListFragment2;
import com.taltator.vtsandroid.fragment.DealsPipelineFragment;
import com.taltator.vtsandroid.model.PropertySet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.prefs.portfolio.PortfolioPrefs;
import host.Host;
import stubserver.Store;

/**
 * The deal pipeline of a portfolio whose deals the test puts at the server: 23 prospects
 * (more than the page of 20) and one touring deal with a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class DealPipelineTest {

    /**
     * Comes from snapshotStore before setUp inserts anything; tearDown runs it after each test, so
     * the rows added here are rolled back at that point.
     */
    private Runnable restore;
    /**
     * Id the store gave the copied property; addDeal puts it into every deal's property_ids so the
     * deals fall inside the saved portfolio.
     */
    private int propertyId;

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // Taken after sign-in but before any insert, so every row added below is covered.
        restore = snapshotStore();
        Store store = Host.server().getStore();
        // deepCopy leaves the stored property 4 untouched when the copy's name is changed, and
        // removing id lets insert give the copy its own id.
        ObjectNode property = store.find("properties", 4).deepCopy();
        property.remove("id");
        property.put("name", "Pier Nine Lofts");
        propertyId = store.insert("properties", property).path("id").asInt();
        ObjectNode set = JsonNodeFactory.instance.objectNode();
        set.put("label", "Pipeline Portfolio");
        set.putArray("property_ids").add(propertyId);
        // With this set saved as the portfolio, the pipeline is expected to show only deals on
        // propertyId, which is why the counts asserted later match exactly what setUp adds.
        PortfolioPrefs.save(new PropertySet(store.insert("property_sets", set).path("id").asInt(), "Pipeline Portfolio"));
        // i is both the two-digit suffix and the minute, so Prospect 23 is the latest and Prospect
        // 01 the earliest; the first page of 20 holds Prospect 23, and Prospect 01 appears only
        // after the next page loads.
        for (int i = 1; i <= 23; i++) {
            addDeal(String.format("Prospect %02d", i), "prospect", String.format("2026-11-01T10:%02d:00Z", i));
        }
        ObjectNode touring = addDeal("Touring Tenant", "tour", "2026-11-02T10:00:00Z");
        ObjectNode comment = JsonNodeFactory.instance.objectNode();
        comment.put("deal_id", touring.path("id").asInt());
        // addDeal inserted exactly one stage for this deal, so get(0) is the tour stage the
        // comment belongs to.
        comment.put("stage_id", Host.server().getStore().where("stages", "deal_id", touring.path("id").asInt()).get(0).path("id").asInt());
        comment.put("user_id", 3);
        comment.put("text", "Second tour next week.");
        comment.put("comment_date", "2026-11-02T11:00:00Z");
        comment.put("created_at", "2026-11-02T11:00:00Z");
        comment.putArray("document_ids");
        store.insert("comments", comment);
    }

    @After
    public void tearDown() {
        restore.run();
    }

    /**
     * Inserts one deal on propertyId plus a single stage row with the given status, using time for
     * the deal's created and updated stamps and for the stage's iteration and created times.
     */
    private ObjectNode addDeal(String tenant, String status, String time) {
        Store store = Host.server().getStore();
        ObjectNode deal = JsonNodeFactory.instance.objectNode();
        deal.put("tenant_company", tenant);
        deal.put("tenant_industry_id", 1);
        deal.put("req_size_from", 1000);
        deal.put("req_size_to", 2000);
        deal.put("deal_type", "new");
        deal.putArray("property_ids").add(propertyId);
        deal.putArray("space_ids");
        deal.putArray("broker_ids");
        deal.putArray("deal_lead_ids");
        deal.put("created_by", 1);
        deal.put("created_at", time);
        deal.put("updated_at", time);
        store.insert("deals", deal);
        ObjectNode stage = JsonNodeFactory.instance.objectNode();
        // The deal id is read back from the node passed to insert, so this relies on insert
        // filling id into that same node.
        stage.put("deal_id", deal.path("id").asInt());
        stage.put("status", status);
        stage.put("iteration_time", time);
        stage.put("user_id", 1);
        stage.put("created_at", time);
        store.insert("stages", stage);
        return deal;
    }

    /** Home, as the sign-in screen opens it, on its Deals tab. */
    private static DealsPipelineFragment openPipeline(TabHomeActivity[] home) {
        // home is a one-element array so the caller gets the activity as well as the returned
        // fragment, and the lambda below can read it.
        home[0] = openHome();
        Host.await(() -> home[0].getNavigationDrawer() != null);
        home[0].getViewBinder().getTopTabLayout().getTabAt(1).select();
        settle();
        DealsPipelineFragment pipeline = fragment(home[0], DealsPipelineFragment.class);
        // The pager builds its stage fragments later than the tab switch, so the first page is
        // waited for before returning.
        Host.await(() -> page(pipeline, 0) != null);
        return pipeline;
    }

    /** The count over each stage tab's title. */
    private static List<String> tabs(DealsPipelineFragment pipeline) {
        // Looks up each known stage title in the tab strip and reads the count view under the same
        // parent, giving entries such as "23 Prospect" in stage order; a title with no tab is
        // skipped, so the first test sees six entries and no Dead.
        List<String> tabs = new ArrayList<>();
        View strip = pipeline.getView().findViewById(R.id.fragment_pipeline_sliding_tabs);
        for (String title : new String[]{"Prospect", "Tour", "Proposal", "LOI", "Lease", "Executed", "Dead"}) {
            View tab = findText(strip, title);
            if (tab != null) {
                View parent = (View) tab.getParent();
                tabs.add(((TextView) parent.findViewById(R.id.fragment_pipeline_tab_count_text_view)).getText() + " " + title);
            }
        }
        return tabs;
    }

    private static DealListFragment2 page(DealsPipelineFragment pipeline, int position) {
        // Positions follow the stage tabs: 0 is Prospect, 1 is Tour, 2 is Proposal.
        return ((StatusPagerAdapter) pipeline.getViewPager().getAdapter()).getFragment(position);
    }

    private static List<String> tenants(RecyclerView list) {
        return rowTexts(list, R.id.adapter_pipeline_tenant_company);
    }

    @Test
    public void stageTabsShowTheirCountsAndEachStagePagesItsDeals() {
        TabHomeActivity[] home = new TabHomeActivity[1];
        DealsPipelineFragment pipeline = openPipeline(home);
        // Counts arrive after the pager appears, so the prospect count is awaited before the whole
        // list is compared.
        Host.await(() -> tabs(pipeline).contains("23 Prospect"));
        assertEquals("[23 Prospect, 1 Tour, 0 Proposal, 0 LOI, 0 Lease, 0 Executed]", tabs(pipeline).toString());

        RecyclerView prospects = page(pipeline, 0).getViewBinder().getRecyclerView();
        SwipeRefreshLayout swipe = page(pipeline, 0).getViewBinder().getSwipeRefreshLayout();
        // Waiting for both the newest tenant and the end of the refresh makes the item count read
        // next the settled first page of 20.
        Host.await(() -> tenants(prospects).contains("Prospect 23") && !swipe.isRefreshing());
        assertEquals(20, prospects.getAdapter().getItemCount());
        // Scrolling to the end of the page loads the next one.
        Host.await(() -> {
            // Each retry scrolls further; the wait ends when the next page has added the last
            // three deals, 20 + 3 = 23.
            prospects.scrollBy(0, 2000);
            return prospects.getAdapter().getItemCount() == 23;
        });
        // Brings the last row on screen so its tenant text is laid out; Prospect 01, the oldest,
        // is only on the second page.
        prospects.scrollToPosition(22);
        settle();
        assertTrue(tenants(prospects).toString(), tenants(prospects).contains("Prospect 01"));
        assertEquals(23, prospects.getAdapter().getItemCount());

        // Proposal has no deals, so its page shows the empty message instead of rows.
        pipeline.getViewPager().setCurrentItem(2);
        settle();
        TextView empty = page(pipeline, 2).getViewBinder().getEmptyMessageView();
        Host.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No deals in Proposal", empty.getText().toString());
    }

    @Test
    public void pullingAStageDownReloadsTheCountsAndItsDeals() {
        TabHomeActivity[] home = new TabHomeActivity[1];
        DealsPipelineFragment pipeline = openPipeline(home);
        RecyclerView prospects = page(pipeline, 0).getViewBinder().getRecyclerView();
        SwipeRefreshLayout swipe = page(pipeline, 0).getViewBinder().getSwipeRefreshLayout();
        Host.await(() -> tenants(prospects).contains("Prospect 23") && !swipe.isRefreshing());

        // Added at the server after the list loaded and later than every other prospect, so only a
        // reload can show it, and it sorts first.
        addDeal("Prospect 24", "prospect", "2026-12-01T10:00:00Z");
        pullDown(swipe);
        // One pull has to update both the tab count, 23 to 24, and the stage's rows.
        Host.await(() -> tabs(pipeline).contains("24 Prospect") && tenants(prospects).contains("Prospect 24"));
        assertEquals("Prospect 24", tenants(prospects).get(0));
    }

    @Test
    public void aDealCardOpensTheDealItsCommentsAndTheStageChange() {
        TabHomeActivity[] home = new TabHomeActivity[1];
        DealsPipelineFragment pipeline = openPipeline(home);
        // The tour count is awaited before switching, so the Tour page has data to show.
        Host.await(() -> tabs(pipeline).contains("1 Tour"));
        pipeline.getViewPager().setCurrentItem(1);
        settle();
        RecyclerView touring = page(pipeline, 1).getViewBinder().getRecyclerView();
        Host.await(() -> tenants(touring).contains("Touring Tenant"));
        // Touring Tenant is the only deal in Tour, so child 0 is its card, and it shows the
        // comment setUp attached.
        View card = touring.getChildAt(0);
        assertEquals("Second tour next week.",
                ((TextView) card.findViewById(R.id.adapter_pipeline_comment_text)).getText().toString());
        ObjectNode deal = Host.server().getStore().first("deals", "tenant_company", "Touring Tenant");
        String dealId = deal.path("id").asText();
        // Ids are read back from the store to compare with the intent extras below.
        int stageId = Host.server().getStore().where("stages", "deal_id", deal.path("id").asInt()).get(0).path("id").asInt();

        // The info area opens deal details with no starting page, so the default -1 comes back.
        card.findViewById(R.id.adapter_pipeline_deal_info_container).performClick();
        Intent details = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(dealId, details.getStringExtra("DealId"));
        assertEquals(-1, details.getIntExtra("StartingPageKey", -1));

        // Both comment areas open deal details on page 2 for the deal; only the add-comment button
        // also sets OpenCommentDialog to true.
        for (int action : new int[]{R.id.adapter_pipeline_comment_container, R.id.adapter_pipeline_add_comment}) {
            card.findViewById(action).performClick();
            // getNextStartedActivity takes each intent off Robolectric's queue, so every loop pass
            // reads the intent of its own click.
            Intent comments = shadowOf(home[0]).getNextStartedActivity();
            assertEquals(dealId, comments.getStringExtra("DealId"));
            assertEquals(2, comments.getIntExtra("StartingPageKey", -1));
            assertEquals(action == R.id.adapter_pipeline_add_comment, comments.getBooleanExtra("OpenCommentDialog", false));
        }

        // The stage control starts ChangeStageActivity with the deal's current status and the id
        // of its stage row.
        card.findViewById(R.id.adapter_pipeline_stage_change).performClick();
        Intent stage = shadowOf(home[0]).getNextStartedActivity();
        assertEquals(ChangeStageActivity.class.getName(), stage.getComponent().getClassName());
        assertEquals("tour", stage.getStringExtra("CHANGE_STAGE_ACTIVITY_STATUS_KEY"));
        // Both sides go through String.valueOf, so the check holds whatever numeric type the extra
        // was put as.
        assertEquals(String.valueOf(stageId), String.valueOf(stage.getExtras().get("CHANGE_STAGE_ACTIVITY_KEY_STAGE_ID")));
    }
}
