/*
 * Opens a deal's details screen against the stub server and checks what its Info, Terms, Comments
 * and Documents tabs show. It also checks that the screen refuses to open without a deal id, and
 * that posting a comment stores it and raises exactly one deal-change event. setUp snapshots the
 * store and tearDown restores it, so the comment added here does not reach other tests.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.rowTexts;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static com.taltator.vtsandroid.jobs.TestSupport.snapshotStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.StringEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.Instant;
import java.util.TimeZone;

import host.Host;

/** A deal's details in their four tabs; commenting on a deal. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailsTest {

    /**
     * Undoes one test's store changes; it is set from snapshotStore in setUp and run in tearDown.
     */
    private Runnable restore;

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        restore = snapshotStore();
    }

    @After
    public void tearDown() {
        restore.run();
    }

    /** The details of a deal, opened as the pipeline's deal card opens them, loaded. */
    private static ActivityController<DealDetailsActivity> open(Intent intent) {
        ActivityController<DealDetailsActivity> controller =
                Robolectric.buildActivity(DealDetailsActivity.class, intent).setup();
        ViewPager tabs = controller.get().findViewById(R.id.activity_deal_profile_toolbar_view_pager);
        // The pager gets its adapter only after the deal loads, so a non-null adapter marks the
        // screen ready; settle then lays out the tabs.
        Host.await(() -> tabs.getAdapter() != null);
        settle();
        return controller;
    }

    private static DealDetailsActivity.IntentBuilder intent() {
        return new DealDetailsActivity.IntentBuilder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theDealShowsInItsInfoTermsCommentsAndDocumentsTabs() {
        DealDetailsActivity details = open(intent().forDealIdAndPage("1", 0).build()).get();
        assertEquals("Northwind Traders", ((TextView) details.findViewById(
                R.id.activity_deal_profile_toolbar_title_text_view)).getText().toString());
        View tabs = details.findViewById(R.id.activity_deal_profile_toolbar_sliding_tabs);
        for (String tab : new String[]{"Info", "Terms", "Comments", "Documents"}) {
            // The tab name doubles as the failure message, so a missing tab names itself.
            assertNotNull(tab, findText(tabs, tab));
        }

        assertEquals("Retail", ((TextView) details.findViewById(
                R.id.component_info_segment_industry_name_text_view)).getText().toString());
        assertNotNull(findText(details.findViewById(R.id.component_property_info_segment_spaces_no_swipe_recycler_view),
                "Harbor Point Tower - Suite 1200 (12,000 RSF)"));
        assertEquals("Landlord", ((TextView) details.findViewById(
                R.id.deal_details_deal_terms_section_analysis_type_text_view)).getText().toString());

        RecyclerView comments = details.findViewById(R.id.fragment_deal_details_comments_section_recycler_view);
        // A RecyclerView binds only the rows that fit its height, so a 4000-pixel height lets
        // every comment be bound and read; the documents list below gets the same treatment.
        comments.getLayoutParams().height = 4000;
        comments.requestLayout();
        settle();
        // The whole list is compared as one string, so the order of the three comments is part of
        // the check.
        assertEquals("[Sent our proposal for suite 1200., Toured floor 12 with Jenna and Dana. Notes attached., "
                        + "Northwind wants to consolidate two downtown offices.]",
                rowTexts(comments, R.id.fragment_deal_details_comments_section_comment_message_text_view).toString());

        RecyclerView documents = details.findViewById(R.id.fragment_deal_details_documents_section_recycler_view);
        documents.getLayoutParams().height = 4000;
        documents.requestLayout();
        settle();
        assertEquals("[northwind-proposal.pdf, harbor-12-floorplan.pdf, tour-notes.txt]", rowTexts(documents,
                R.id.fragment_deal_details_document_section_document_cell_filename_text_view).toString());
    }

    @Test
    public void withoutADealIdTheScreenFailsToOpen() {
        try {
            // startOnPage2 sets a page but no deal id, and setup is expected to throw
            // IllegalStateException. fail raises an AssertionError, which this catch does not
            // take.
            Robolectric.buildActivity(DealDetailsActivity.class, intent().startOnPage2().build()).setup();
            fail("opened without a deal id");
        } catch (IllegalStateException e) {
            assertEquals("Deal ID is null", e.getMessage());
        }
    }

    /** Counts the StringEvents that tell the pipeline a deal changed. */
    public static class DealChanges {
        /**
         * Goes up by one for each StringEvent delivered while this object is registered with
         * VTS.getDefaultConfig().
         */
        int count;

        public void onEvent(StringEvent event) {
            count++;
        }
    }

    @Test
    public void theCommentFormAddsOnlyWithTextAndTheServerStoresTheComment() {
        // Page 2 is the third tab, Comments, in the order Info, Terms, Comments, Documents.
        ActivityController<DealDetailsActivity> controller = open(intent().forDealIdAndPage("2", 2).build());
        DealDetailsActivity details = controller.get();
        RecyclerView comments = details.findViewById(R.id.fragment_deal_details_comments_section_recycler_view);
        // The add button puts a form cell into the comments list, so the message field and the add
        // button are looked up inside the list.
        details.findViewById(R.id.fragment_deal_details_comments_section_add_comment_image_button).performClick();
        settle();
        EditText message = comments.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_message_edit_view);
        View add = comments.findViewById(R.id.fragment_deal_details_comments_section_add_comment_form_cell_add_button);
        // Add is enabled only while the message has text: off when empty, on after typing, off
        // again after clearing.
        assertFalse(add.isEnabled());
        message.setText("Counter at $58");
        assertTrue(add.isEnabled());
        message.setText("");
        assertFalse(add.isEnabled());

        DealChanges changes = new DealChanges();
        // Registered only now, so the count covers just the comment posted below.
        VTS.getDefaultConfig().register(changes);
        message.setText("Counter at $58 with two months free");
        // The comment's time is sent in UTC, whatever the phone's zone.
        TimeZone zone = TimeZone.getDefault();
        // With the default zone five hours ahead of UTC, a date sent in local time would be about
        // five hours off and fail the 60-second check. The finally block restores the zone even if
        // the wait fails.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            add.performClick();
            Host.await(() -> Host.server().getStore().first("comments", "text", "Counter at $58 with two months free") != null);
        } finally {
            TimeZone.setDefault(zone);
        }
        ObjectNode stored = Host.server().getStore().first("comments", "text", "Counter at $58 with two months free");
        assertEquals(2, stored.path("deal_id").asInt());
        Instant sent = Instant.parse(stored.path("comment_date").asText());
        assertTrue(sent.toString(), Duration.between(sent, Instant.now()).abs().getSeconds() < 60);
        // The comment must sit on the deal's newest stage, taken as the highest stage id: with
        // stages 3 and 7 for deal 2, stage_id must be 7.
        int currentStage = 0;
        for (ObjectNode stage : Host.server().getStore().where("stages", "deal_id", 2)) {
            currentStage = Math.max(currentStage, stage.path("id").asInt());
        }
        assertEquals(currentStage, stored.path("stage_id").asInt());
        assertEquals("Counter at $58 with two months free", rowTexts(comments,
                R.id.fragment_deal_details_comments_section_comment_message_text_view).get(0));

        // The screen is destroyed before unregistering, so any event sent on closing would also be
        // counted; exactly one is expected for the one comment.
        controller.pause().stop().destroy();
        VTS.getDefaultConfig().unregister(changes);
        assertEquals(1, changes.count);
    }
}
