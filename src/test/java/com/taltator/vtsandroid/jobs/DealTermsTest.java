/*
 * Tests the terms tab of the deal screen and the three-page screen that adds a term, against the
 * stub server. openDealTerms opens a deal on its terms tab, and tapAddTerm clicks the add button
 * and builds AddDealTermActivity from the intent Robolectric recorded. page, row, rowAt and addRow
 * reach each page's views and table rows. type sets a field's text and then runs the main looper
 * on for a second, so the form's delayed save of that edit happens before the next step; next
 * clicks Next and drains the looper. awaitNer waits for a page's net effective rent summary to
 * show a given value.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.awaitFragment;
import static com.taltator.vtsandroid.jobs.TestSupport.dialog;
import static com.taltator.vtsandroid.jobs.TestSupport.fragment;
import static com.taltator.vtsandroid.jobs.TestSupport.openDeal;
import static com.taltator.vtsandroid.jobs.TestSupport.pickDate;
import static com.taltator.vtsandroid.jobs.TestSupport.snapshotStore;
import static com.taltator.vtsandroid.jobs.TestSupport.store;
import static com.taltator.vtsandroid.jobs.TestSupport.tap;
import static com.taltator.vtsandroid.jobs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.fragment.DealTermFragment;
import com.taltator.vtsandroid.fragment.DealTermsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import host.Host;

/**
 * A deal's terms, newest first, and a new term on top once added; adding a term over three
 * pages, with AddDealTermValidator's checks as its rules; the live NER preview from the
 * server's calculation.
 */
@RunWith(RobolectricTestRunner.class)
public class DealTermsTest {

    /**
     * Run in tearDown after each test, so terms a test adds at the server do not carry into the
     * next one.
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

    @Test
    public void termsAreListedNewestFirstAndAnAddedTermComesOnTop() {
        // Deal 2 already has two terms, and the newer is listed first.
        DealDetailsActivity details = openDealTerms("2");
        RecyclerView list = termList(details);
        assertEquals("November 25, 2026", text(row(list, 0), R.id.deal_details_deal_terms_section_entered_date_text_view));
        assertEquals("$52.78", text(row(list, 0), R.id.deal_details_deal_terms_section_net_effective_rent_text_view));
        assertEquals("August 20, 2026", text(row(list, 1), R.id.deal_details_deal_terms_section_entered_date_text_view));

        // Tapping a section header opens its rows at full row height.
        View baseRents = row(list, 0).findViewById(R.id.deal_details_deal_terms_section_base_rent_expandable_row_view);
        View monthRange = baseRents.findViewById(R.id.fragment_deal_details_deal_terms_section_base_rent_contents_view_month_range_text_view);
        // While the header is collapsed, its rows have height 0.
        assertEquals(0, monthRange.getHeight());
        tap(baseRents, 10, 10);
        // Child 1 of the expandable view holds the rows; once opened it takes list_row_height,
        // rounded to whole pixels for the comparison.
        View rows = ((ViewGroup) baseRents).getChildAt(1);
        assertEquals(Math.round(details.getResources().getDimension(R.dimen.list_row_height)), rows.getHeight());
        assertEquals("1 - 60", ((TextView) monthRange).getText().toString());
        assertTrue(monthRange.getHeight() > 0);

        // The add screen starts from the newest term.
        AddDealTermActivity add = tapAddTerm(details);
        // The first page is prefilled from the newest term, with the area shown grouped as 6,500.
        View basics = page(add, 0);
        assertEquals("6,500", text(basics, R.id.size_edit_text));
        assertEquals("Agreed LOI terms", text(basics, R.id.description_edit_text));
        // Only the area changes, from 6,500 to 7000, and the preview follows the server's
        // recalculation to 52.86.
        type(basics, R.id.size_edit_text, "7000");
        awaitNer(add, 0, "52.86");
        // Three Next clicks pass the prefilled pages, and the test waits for the screen to finish
        // after the last one.
        next(add);
        next(add);
        next(add);
        Host.await(add::isFinishing);

        // Now three terms: the new one at position 0, and the former newest moved down to 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("7,000", text(row(list, 0), R.id.deal_details_deal_terms_section_rentable_area_text_view));
        assertEquals("November 25, 2026", text(row(list, 1), R.id.deal_details_deal_terms_section_entered_date_text_view));
    }

    @Test
    public void aTermIsAddedOverThreePagesAndStoredAtTheServer() {
        // Deal 3 has no terms, so the add screen starts empty.
        DealDetailsActivity details = openDealTerms("3");
        RecyclerView list = termList(details);
        assertEquals(0, list.getAdapter().getItemCount());
        AddDealTermActivity add = tapAddTerm(details);

        View basics = page(add, 0);
        // From opens a chooser dialog found by its fragment tag; its second entry is Tenant
        // Proposal, which the server stores as analysis_type tenant.
        basics.findViewById(R.id.from_edit_text).performClick();
        idle();
        DialogFragment chooser = dialog(add, "master_chooser_fragment");
        RecyclerView proposals = chooser.getView().findViewById(R.id.property_list);
        proposals.getChildAt(1).performClick();
        chooser.getView().findViewById(R.id.done_button).performClick();
        idle();
        basics.findViewById(R.id.commencement_edit_text).performClick();
        // Month 6 shows as June, so pickDate's month counts from 1.
        pickDate(2027, 6, 1);
        assertEquals("Tenant Proposal", text(basics, R.id.from_edit_text));
        assertEquals("June 01, 2027", text(basics, R.id.commencement_edit_text));
        // 5 years and 0 months make the 60-month total_lease_term stored later.
        type(basics, R.id.duration_yrs_edit_text, "5");
        type(basics, R.id.duration_mos_edit_text, "0");
        type(basics, R.id.size_edit_text, "6000");
        type(basics, R.id.description_edit_text, "Counter offer");
        // Typing the size put off a pending lease-term save, and the description has no watcher:
        // Next writes what the page holds.
        DealTermFragment form = (DealTermFragment) add.initButtonBar().getFragment(0);
        // Waits until the form's model holds the unformatted 6000 before Next, since Next saves
        // what the model has.
        Host.await(() -> "6000".equals(form.getDealTerm().getRentableArea()));
        next(add);

        View rents = page(add, 1);
        // Clicking add in row 1 gives the base rent row that rowAt then finds at position 1.
        addRow(rents, R.id.add_rent_recyclerview, 1);
        View baseRent = rowAt(rents, R.id.add_rent_recyclerview, 1);
        type(baseRent, R.id.duration_mon_edit_text, "60");
        type(baseRent, R.id.rate_edit_text, "50");
        // One base rent of 50 over all 60 months previews as 50.00.
        awaitNer(add, 1, "50.00");
        // An escalation of 3 % from month 13, its rate typed first.
        addRow(rents, R.id.add_rent_recyclerview, 4);
        View escalation = rowAt(rents, R.id.add_rent_recyclerview, 4);
        type(escalation, R.id.rate_edit_text, "3");
        type(escalation, R.id.start_mon_edit_text, "13");
        // 12 months at 50 and 48 months at 50 × 1.03 = 51.5 give (600 + 2472) / 60 = 51.20.
        awaitNer(add, 1, "51.20");
        next(add);

        View costs = page(add, 2);
        addRow(costs, R.id.add_leasing_costs_and_commissions_recyclerview, 1);
        type(rowAt(costs, R.id.add_leasing_costs_and_commissions_recyclerview, 1), R.id.amount_edit_text, "20");
        // An allowance of 20 per rsf over the 5-year term takes 20 / 5 = 4 a year off, 51.20 − 4 =
        // 47.20.
        awaitNer(add, 2, "47.20");
        next(add);
        Host.await(add::isFinishing);

        // The server row keeps raw values: the date as year-month-day, numbers as typed, and the
        // area without a grouping comma.
        List<ObjectNode> stored = store().where("deal_terms", "deal_id", 3);
        assertEquals(1, stored.size());
        ObjectNode term = stored.get(0);
        assertEquals("tenant", term.path("analysis_type").asText());
        assertEquals("2027-06-01", term.path("commencement_date").asText());
        assertEquals("60", term.path("total_lease_term").asText());
        assertEquals("6000", term.path("rentable_area").asText());
        assertEquals("Counter offer", term.path("miscellaneous_description").asText());
        JsonNode rent = term.path("base_rents").get(0);
        assertEquals("1", rent.path("begin_in").asText());
        assertEquals("60", rent.path("duration").asText());
        assertEquals("50", rent.path("rent").asText());
        JsonNode escalated = term.path("rent_escalations").get(0);
        assertEquals("13", escalated.path("begin_in").asText());
        assertEquals("3", escalated.path("escalation").asText());
        JsonNode cost = term.path("building_improvements").get(0);
        assertEquals("20", cost.path("allowance").asText());
        assertEquals("rsf", cost.path("allowance_unit").asText());

        // The terms list updates without the deal screen being reopened.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tenant", text(row(list, 0), R.id.deal_details_deal_terms_section_analysis_type_text_view));
        assertEquals("6,000", text(row(list, 0), R.id.deal_details_deal_terms_section_rentable_area_text_view));
        assertEquals("60 months", text(row(list, 0), R.id.deal_details_deal_terms_section_total_lease_term_text_view));

        // Adding again starts from the term just added.
        View again = page(tapAddTerm(details), 0);
        assertEquals("6,000", text(again, R.id.size_edit_text));
        assertEquals("Counter offer", text(again, R.id.description_edit_text));
    }

    @Test
    public void theNerPreviewFollowsTheServersCalculationOfTheForm() {
        AddDealTermActivity add = tapAddTerm(openDealTerms("3"));
        View basics = page(add, 0);
        type(basics, R.id.duration_yrs_edit_text, "5");
        DealTermFragment form = (DealTermFragment) add.initButtonBar().getFragment(0);
        // Waits for 5 years to become a 60-month term in the model, so the rent rows are checked
        // against 60 months.
        Host.await(() -> "60".equals(form.getDealTerm().getTotalLeaseTerm()));
        // The size is typed with a grouping comma, and with no rents yet the preview is 0.00.
        type(basics, R.id.size_edit_text, "6,000");
        awaitNer(add, 0, "0.00");
        next(add);

        View rents = page(add, 1);
        addRow(rents, R.id.add_rent_recyclerview, 1);
        View baseRent = rowAt(rents, R.id.add_rent_recyclerview, 1);
        type(baseRent, R.id.duration_mon_edit_text, "60");
        type(baseRent, R.id.rate_edit_text, "50");
        awaitNer(add, 1, "50.00");
        // Retyping the rate replaces it, so 48 previews as 48.00.
        type(baseRent, R.id.rate_edit_text, "48");
        awaitNer(add, 1, "48.00");

        // Six months free out of sixty take a tenth off.
        RecyclerView rentTable = rents.findViewById(R.id.add_rent_recyclerview);
        // Pressing add in the table's last row puts the new row second to last, where rowAt looks
        // once the count has grown by one.
        addRow(rents, R.id.add_rent_recyclerview, rentTable.getAdapter().getItemCount() - 1);
        View freeRent = rowAt(rents, R.id.add_rent_recyclerview, rentTable.getAdapter().getItemCount() - 2);
        type(freeRent, R.id.start_mon_edit_text, "1");
        type(freeRent, R.id.duration_edit_text, "6");
        // 48 over the 54 paid months of 60 gives 48 × 54 / 60 = 43.20.
        awaitNer(add, 1, "43.20");
        // initProgressBar returns the same preview text.
        assertEquals("43.20", add.initProgressBar());

        // A month with more digits than a number holds is dropped, and the form stays open.
        type(freeRent, R.id.start_mon_edit_text, "99999999999");
        next(add);
        View costs = page(add, 2);
        addRow(costs, R.id.add_leasing_costs_and_commissions_recyclerview, 1);
        // The same oversized number typed into a cost row's month on the last page.
        type(rowAt(costs, R.id.add_leasing_costs_and_commissions_recyclerview, 1), R.id.month_edit_text, "99999999999");
        assertFalse(add.isFinishing());
    }

    @Test
    public void saveIsRefusedUntilTheTermIsComplete() {
        AddDealTermActivity add = tapAddTerm(openDealTerms("3"));
        // Counted first, so an unchanged count afterwards shows nothing was saved.
        int stored = store().all("deal_terms").size();
        // Three Next clicks on an empty form reach the save, which the validator answers with one
        // toast.
        next(add);
        next(add);
        next(add);
        idle();
        // Date, a base rent, the lease term, the area and an area above 0.
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Please correct the following:"));
        // Each problem follows "* ", so splitting on it gives one more piece than there are
        // problems: five here.
        assertEquals(toast, 5, toast.split("\\* ").length - 1);
        assertFalse(add.isFinishing());
        assertEquals(stored, store().all("deal_terms").size());

        // Months of twelve or more are refused as they are typed.
        add.getViewPager().setCurrentItem(0);
        View basics = page(add, 0);
        type(basics, R.id.duration_yrs_edit_text, "1");
        // 14 is refused and cleared, leaving 1 year, so the model's term becomes 12 months.
        type(basics, R.id.duration_mos_edit_text, "14");
        assertEquals("Please enter a month value less than 12", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(basics, R.id.duration_mos_edit_text));
        DealTermFragment form = (DealTermFragment) add.initButtonBar().getFragment(0);
        Host.await(() -> "12".equals(form.getDealTerm().getTotalLeaseTerm()));
    }

    @Test
    public void baseRentRowsAreLimitedByTheLeaseTerm() {
        // The newest term of deal 2 already covers its 60 months with one base rent.
        AddDealTermActivity add = tapAddTerm(openDealTerms("2"));
        next(add);
        View rents = page(add, 1);
        RecyclerView table = rents.findViewById(R.id.add_rent_recyclerview);
        int rows = table.getAdapter().getItemCount();
        // All 60 months are already covered, so adding a row is refused: the table keeps its size
        // and the lease_duration_sum_max toast shows.
        addRow(rents, R.id.add_rent_recyclerview, 2);
        assertEquals(rows, table.getAdapter().getItemCount());
        assertEquals(add.getString(R.string.lease_duration_sum_max), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTermTheServerRefusesKeepsTheFormOpen() {
        DealDetailsActivity details = openDealTerms("2");
        AddDealTermActivity add = tapAddTerm(details);
        // The deal goes away at the server meanwhile.
        ObjectNode deal = store().find("deals", 2);
        // Changing the stored deal's id in place means the save for deal 2 finds no deal; finally
        // puts the id back even if the wait fails.
        deal.put("id", 9002);
        try {
            next(add);
            next(add);
            next(add);
            Host.await(() -> add.getString(R.string.deal_term_could_not_be_added).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            deal.put("id", 2);
        }
        // After the refusal, the form stays open with Next enabled again, and the list still has
        // deal 2's two terms.
        assertFalse(add.isFinishing());
        assertTrue(add.getNextButton().isEnabled());
        assertEquals(2, termList(details).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    private static void idle() {
        // Runs the tasks queued on the main looper now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The deal screen as the app opens it on its terms tab. */
    private static DealDetailsActivity openDealTerms(String dealId) {
        // Page 1 of the deal screen is the terms tab; the fragment is awaited because it is
        // attached after setup.
        DealDetailsActivity details = openDeal(dealId, 1);
        awaitFragment(details, DealTermsFragment.class);
        return details;
    }

    private static RecyclerView termList(DealDetailsActivity details) {
        return fragment(details, DealTermsFragment.class).getView()
                .findViewById(R.id.fragment_deal_details_deal_terms_section_recycler_view);
    }

    /** Taps the add button of the terms tab and opens the screen it starts. */
    private static AddDealTermActivity tapAddTerm(DealDetailsActivity details) {
        fragment(details, DealTermsFragment.class).getView()
                .findViewById(R.id.fragment_deal_details_deal_terms_section_add_deal_term_image_button).performClick();
        // Robolectric records started activities instead of launching them, so the intent is
        // awaited and the activity is built and set up from it.
        Host.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(AddDealTermActivity.class, shadowOf(details).getNextStartedActivity())
                .setup().get();
    }

    private static View page(AddDealTermActivity add, int index) {
        // The button bar holds the pages as fragments: 0 basics, 1 rents, 2 costs.
        return add.initButtonBar().getFragment(index).getView();
    }

    private static void next(AddDealTermActivity add) {
        add.getNextButton().performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // The recycler is scrolled first because findViewByPosition returns null for a position
        // that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static View rowAt(View page, int listId, int position) {
        return row((RecyclerView) page.findViewById(listId), position);
    }

    /** Taps the add button in the given row of a page's table. */
    private static void addRow(View page, int listId, int position) {
        rowAt(page, listId, position).findViewById(R.id.add_rent_button).performClick();
        // Lets the adapter show the new row before the test looks it up.
        idle();
    }

    /** Types into a field, then pauses as a user does, so the form saves the finished edit. */
    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
        // A second of main-looper time lets tasks the field's watchers posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void awaitNer(AddDealTermActivity add, int page, String value) {
        TextView ner = page(add, page).findViewById(R.id.ner_summary_value_textview);
        // contentEquals compares against the CharSequence getText returns, which need not be a
        // String.
        Host.await(() -> value.contentEquals(ner.getText()));
    }
}
