/*
 * Drives the property screen in Robolectric against the stub server, with each test signed in
 * first. property() fetches property 1 over HTTP the way the portfolio list receives it, and
 * open() launches PropertyActivity with it. openStack() builds on selectTab() and then waits for
 * the floor list and the chart data. spaceBlock() finds a space's coloured block through its
 * label. Tests then tap tabs, keys, chart bars, blocks and quick-look rows, and check view texts,
 * block alpha values and the intents the screen starts. One test edits two spaces on the server
 * and writes values back in a finally block.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.app;
import static com.taltator.vtsandroid.jobs.TestSupport.atServer;
import static com.taltator.vtsandroid.jobs.TestSupport.awaitStarted;
import static com.taltator.vtsandroid.jobs.TestSupport.runUntil;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static com.taltator.vtsandroid.jobs.TestSupport.shownText;
import static com.taltator.vtsandroid.jobs.TestSupport.shownTexts;
import static com.taltator.vtsandroid.jobs.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.SpaceDetailsActivity;
import com.taltator.vtsandroid.model.Portfolio;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import host.Host;

/**
 * The property screen, its stacking plan and lease-expiry chart, the space quick-look
 * sheet, against the stub server (property 1, Harbor Point Tower: floors 12 to 10, suites 1200
 * vacant, 1250 Adatum Capital, 1100 Contoso Analytics, 1000 Fabrikam Legal).
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {

    @Before
    public void signIn() {
        Host.bindSpiceService();
        // property() reads the signed-in user's email and auth token from the session this call
        // fills, so sign-in must come before any test opens the screen.
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /** The property as the portfolio list gets it from the server and hands it to the screen. */
    static Property property(int id) {
        User user = app().getSession().getUser();
        try {
            // Only the first page of 25 properties is fetched, so an id outside that page ends in
            // the "no property" error below.
            HttpURLConnection connection = (HttpURLConnection) new URL(Host.server().getBaseUrl()
                    + "/api/v2mobile/properties?page=1&page_size=25").openConnection();
            connection.setRequestProperty("user-email", user.getEmail());
            connection.setRequestProperty("user-token", user.getAuthToken());
            // The app's own ObjectMapper parses the reply, so the Property handed to the screen
            // has been through the app's JSON mapping.
            Portfolio portfolio = app().getComponent().getObjectMapper()
                    .readValue(connection.getInputStream(), Portfolio.class);
            for (Property property : portfolio.getPropertyList()) {
                if (property.propertyId() == id) {
                    return property;
                }
            }
        } catch (IOException e) {
            // A network or parse failure turns into a test failure instead of a checked exception
            // the callers would have to declare.
            throw new AssertionError(e);
        }
        // Reached only when the fetched page holds no property with this id.
        throw new AssertionError("no property " + id);
    }

    static PropertyActivity open(int propertyId) {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, so isShown() checks in the tests can pass.
        return Robolectric.buildActivity(PropertyActivity.class,
                PropertyActivity.createIntent(RuntimeEnvironment.getApplication(), property(propertyId)))
                .setup().visible().get();
    }

    static void selectTab(PropertyActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.activity_property_tabs)).getTabAt(position).select();
        // The condition holds at once, so the call is made only for the work runUntil does before
        // its check, letting the tab change be handled before the caller looks at the screen.
        runUntil(() -> true);
    }

    /** The stacking plan with its floors and chart loaded. */
    private static View openStack(PropertyActivity activity) {
        selectTab(activity, 1);
        // Floor 10 is the last of floors 12 to 10, so its label on screen means the floor list is
        // filled; the chart must also have data because callers read its bars and labels.
        runUntil(() -> shownText(activity.findViewById(R.id.floors_recyclerview), "10") != null
                && activity.findViewById(R.id.lxd_chart) != null
                && ((BarChart) activity.findViewById(R.id.lxd_chart)).getData() != null);
        return activity.findViewById(R.id.floors_recyclerview);
    }

    /** The coloured block of a space on the stacking plan, found by its label. */
    private static View spaceBlock(View floors, String label) {
        // The label's TextView sits directly inside the block, so its parent is the view that
        // carries the alpha and takes clicks; a label not shown makes shownText give null and this
        // throws.
        return (View) shownText(floors, label).getParent();
    }

    /** The vacant suite and the let one that is offered (Adatum Capital's) stand out. */
    private static void assertOnlyAvailableSuitesHighlighted(View floors) {
        // Waiting for one block that must brighten and one that must dim makes sure the highlight
        // is applied before the exact checks: full opacity is 1f, dimmed blocks sit at 0.3 within
        // 0.001.
        runUntil(() -> spaceBlock(floors, "1200").getAlpha() == 1f
                && spaceBlock(floors, "Contoso Analytics").getAlpha() < 1f);
        assertEquals(1f, spaceBlock(floors, "Adatum Capital").getAlpha(), 0.001);
        for (String occupied : new String[]{"Contoso Analytics", "Fabrikam Legal"}) {
            // The suite's label is the assertion message, so a failure names the block that is
            // wrong.
            assertEquals(occupied, .3f, spaceBlock(floors, occupied).getAlpha(), 0.001);
        }
    }

    @Test
    public void thePropertyScreenShowsItsTabsAndItsCreateDealButtonLogsADealForTheProperty() {
        PropertyActivity activity = open(1);
        assertEquals("Harbor Point Tower",
                ((TextView) activity.findViewById(R.id.activity_property_toolbar_title_text_view)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.activity_property_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Deals", tabs.getTabAt(0).getText().toString());
        assertEquals("Stack", tabs.getTabAt(1).getText().toString());
        assertEquals("Spaces", tabs.getTabAt(2).getText().toString());
        // The Deals tab is the property's pipeline.
        assertNotNull(activity.findViewById(R.id.fragment_pipeline_sliding_tabs));

        View fab = activity.findViewById(R.id.property_activity_fab_create_deal);
        assertTrue(fab.isShown());
        fab.performClick();
        Intent logDeal = awaitStarted(activity);
        assertEquals(QuickCreateDealActivity.class.getName(), logDeal.getComponent().getClassName());
        // The form receives the property this screen shows, id 1, and its units label, whose
        // rentable text is "rsf".
        assertEquals(Integer.valueOf(1),
                ((Property) logDeal.getParcelableExtra("SELECTED_PROPERTY_KEY")).propertyId());
        assertEquals("rsf", ((UnitsLabel) logDeal.getParcelableExtra("UNITS_LABEL"))
                .getRentable());
    }

    @Test
    public void theCreateDealButtonShowsOnlyOnTheDealsTab() {
        PropertyActivity activity = open(1);
        View fab = activity.findViewById(R.id.property_activity_fab_create_deal);
        selectTab(activity, 1);
        // runUntil polls, so the button may hide some time after the switch rather than at once.
        runUntil(() -> !fab.isShown());
        // Selecting a tab also moves the non-swiping pager to the same position, keeping tabs and
        // pages in step.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.activity_property_no_swipe_view_pager)).getCurrentItem());
        selectTab(activity, 2);
        runUntil(() -> !fab.isShown());
        selectTab(activity, 0);
        runUntil(fab::isShown);
    }

    @Test
    public void theStackShowsTheFloorsFromTheServerAndTheLeaseExpiryChartFromTheMetrics() {
        PropertyActivity activity = open(1);
        View floors = openStack(activity);
        List<String> shown = shownTexts(floors);
        // Each check compares positions in the shown order: a floor label comes before its suites,
        // and the next lower floor comes after the suites above it.
        assertTrue(shown.toString(), shown.indexOf("12") < shown.indexOf("1200"));
        assertTrue(shown.toString(), shown.indexOf("1200") < shown.indexOf("Adatum Capital"));
        assertTrue(shown.toString(), shown.indexOf("Adatum Capital") < shown.indexOf("11"));
        assertTrue(shown.toString(), shown.indexOf("11") < shown.indexOf("Contoso Analytics"));
        assertTrue(shown.toString(), shown.indexOf("10") < shown.indexOf("Fabrikam Legal"));

        // The chart: the vacant bar first, then one bar a year; the total is every bar's area.
        BarChart chart = activity.findViewById(R.id.lxd_chart);
        // Bar 0 of data set 0 is the vacant bar, labelled VAC, and its value 12000 is the area of
        // vacant suite 1200.
        assertEquals("VAC", chart.getData().getXVals().get(0));
        assertEquals(12000f, chart.getData().getDataSetByIndex(0).getYValForXIndex(0), 0f);
        // The total is awaited because it may be written after the chart data, and it is shown
        // with a grouping comma.
        runUntil(() -> "66,500".contentEquals(((TextView) activity.findViewById(R.id.lxd_total_value)).getText()));
        RadioGroup keys = activity.findViewById(R.id.key_tab_container);
        assertEquals("Available", ((RadioButton) keys.getChildAt(0)).getText().toString());
        // After the Available key, the key buttons follow the chart's x labels, so key 1 carries
        // the label of the first bar after the vacant one.
        assertEquals(chart.getData().getXVals().get(1), ((RadioButton) keys.getChildAt(1)).getText().toString());
    }

    @Test
    public void aYearKeyOrABarOfTheChartHighlightsItsFloors() {
        PropertyActivity activity = open(1);
        View floors = openStack(activity);
        RadioGroup keys = activity.findViewById(R.id.key_tab_container);

        // The Available key highlights the available suites; a second tap clears it.
        keys.getChildAt(0).performClick();
        assertOnlyAvailableSuitesHighlighted(floors);
        assertTrue(((RadioButton) keys.getChildAt(0)).isChecked());
        // A second tap on the checked key clears it: every block returns to full opacity and the
        // group reports -1, RadioGroup's value for no checked button.
        keys.getChildAt(0).performClick();
        runUntil(() -> spaceBlock(floors, "Contoso Analytics").getAlpha() == 1f);
        assertEquals(-1, keys.getCheckedRadioButtonId());

        // The vacant bar of the chart does the same.
        BarChart chart = activity.findViewById(R.id.lxd_chart);
        BarEntry vacant = chart.getData().getDataSetByIndex(0).getEntryForXIndex(0);
        // getBarBounds gives the vacant entry's rectangle in the chart's own view coordinates,
        // which tap() uses.
        RectF bar = chart.getBarBounds(vacant);
        // The tap lands one pixel above the bar's bottom edge so it stays inside the bar even when
        // the bar is short.
        tap(chart, bar.centerX(), bar.bottom - 1);
        assertOnlyAvailableSuitesHighlighted(floors);
        // Tapping the bar also checks the Available key, so the chart and the keys share one
        // selection.
        assertTrue(((RadioButton) keys.getChildAt(0)).isChecked());
    }

    @Test
    public void aSpaceOnTheStackOpensItsQuickLookWithItsDealsAndADealRowOpensTheDeal() {
        PropertyActivity activity = open(1);
        View floors = openStack(activity);
        // This block is space 2, the id the quick look later passes to the space screen.
        spaceBlock(floors, "Adatum Capital").performClick();

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        // The title and subtitle are read only after the sheet has expanded from the block's
        // click.
        runUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals("Adatum Capital",
                ((TextView) activity.findViewById(R.id.space_details_popup_fragment_title)).getText().toString());
        assertEquals("6500 RSF Available",
                ((TextView) activity.findViewById(R.id.space_details_popup_fragment_subtitle)).getText().toString());

        // The space's deals follow its lease and its rights; the list scrolls to them.
        RecyclerView list = activity.findViewById(R.id.space_details_popup_fragment_recycler_view);
        // Item view types in this list are layout ids; at least three rows with a deal row last
        // means the deals have arrived after the space's other rows.
        runUntil(() -> list.getAdapter().getItemCount() >= 3
                && list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == R.layout.view_space_deal_row);
        // deal() only sees rows the list has laid out, so the list is scrolled to its end to bring
        // the deal rows on screen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The Renewal Option row gone from view and the deal row in view together show the scroll
        // has been laid out.
        runUntil(() -> shownText(list, "Renewal Option") == null && deal(list, "Adatum Capital") != null);
        deal(list, "Adatum Capital").performClick();
        Intent dealDetails = awaitStarted(activity);
        assertEquals(DealDetailsActivity.class.getName(), dealDetails.getComponent().getClassName());
        // The deal id travels to the details screen as a string extra, here "2".
        assertEquals("2", dealDetails.getStringExtra("DealId"));
    }

    @Test
    public void aSpaceWithAPastOrEmptyLeaseExpiryCountsAsAvailableAndOpensItsQuickLook() {
        atServer(store -> {
            // Space 3 gets a past lease expiry and space 4 an empty one; the assertions below show
            // these are the two suites otherwise drawn as occupied.
            store.find("spaces", 3).put("lease_expiration_date", "2020-01-31");
            store.find("spaces", 4).put("lease_expiration_date", "");
        });
        try {
            PropertyActivity activity = open(1);
            View floors = openStack(activity);
            // Drawn like the available suites, both stand out under the Available key too.
            ((RadioGroup) activity.findViewById(R.id.key_tab_container)).getChildAt(0).performClick();
            // settle lets the Available highlight apply before the alpha values are read.
            settle();
            assertEquals(1f, spaceBlock(floors, "Contoso Analytics").getAlpha(), 0.001);
            assertEquals(1f, spaceBlock(floors, "Fabrikam Legal").getAlpha(), 0.001);
            // Each tap must change the quick-look title to that tenant, showing both blocks open
            // the sheet like an available suite.
            for (String tenant : new String[]{"Contoso Analytics", "Fabrikam Legal"}) {
                spaceBlock(floors, tenant).performClick();
                runUntil(() -> tenant.contentEquals(
                        ((TextView) activity.findViewById(R.id.space_details_popup_fragment_title)).getText()));
            }
        } finally {
            // Fixed expiries are written back so later tests do not see the past and empty values,
            // even when an assert above fails.
            atServer(store -> {
                store.find("spaces", 3).put("lease_expiration_date", "2029-06-30");
                store.find("spaces", 4).put("lease_expiration_date", "2031-12-31");
            });
        }
    }

    /** The card of a deal row in the quick-look list, found by its tenant. */
    private static View deal(RecyclerView list, String tenant) {
        // Only rows currently laid out are children of the list, so a deal row scrolled off screen
        // gives null; the view-type check skips other rows that may show the tenant's name.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row).getItemViewType() == R.layout.view_space_deal_row
                    && shownText(row, tenant) != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void theQuickLookDealsHeaderLogsADealForTheSpaceAndItsInfoButtonOpensTheSpace() {
        PropertyActivity activity = open(1);
        View floors = openStack(activity);
        spaceBlock(floors, "Adatum Capital").performClick();
        RecyclerView list = activity.findViewById(R.id.space_details_popup_fragment_recycler_view);
        runUntil(() -> list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1)
                == R.layout.view_space_deal_row);

        activity.findViewById(R.id.space_details_popup_fragment_info_button).performClick();
        Intent details = awaitStarted(activity);
        assertEquals(SpaceDetailsActivity.class.getName(), details.getComponent().getClassName());
        // 0 is only the default for a missing extra; the info button passes space 2, marked
        // available, with property 1.
        assertEquals(2, details.getIntExtra("SPACE_ID_KEY", 0));
        assertTrue(details.getBooleanExtra("AVAILABLE_KEY", false));
        assertEquals(Integer.valueOf(1), ((Property) details.getParcelableExtra("PROPERTY_KEY")).propertyId());

        // The sticky Deals header sits on top once the list shows the deals; a tap on it logs one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runUntil(() -> deal(list, "Adatum Capital") != null);
        // Drawing the list once into an off-screen bitmap runs its draw pass, so the sticky header
        // is drawn before the tap; Math.max keeps the height at least 1 because createBitmap
        // rejects a zero height.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), Math.max(1, list.getHeight()), Bitmap.Config.ARGB_8888)));
        // y = 1 is just inside the top edge of the list, where the sticky Deals header sits.
        tap(list, list.getWidth() / 2f, 1);
        Intent logDeal = awaitStarted(activity);
        assertEquals(QuickCreateDealActivity.class.getName(), logDeal.getComponent().getClassName());
        assertEquals(Integer.valueOf(1),
                ((Property) logDeal.getParcelableExtra("SELECTED_PROPERTY_KEY")).propertyId());
        ArrayList<Space> spaces = logDeal.getParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY");
        // The log-deal form receives exactly one space, space 2, along with property 1.
        assertEquals(1, spaces.size());
        assertEquals(Integer.valueOf(2), spaces.get(0).id());

        // Once the sheet is hidden, the quick look has no space left to open.
        BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).setState(BottomSheetBehavior.STATE_HIDDEN);
        // Lets the hide be handled before the info button is tried again.
        runUntil(() -> true);
        activity.findViewById(R.id.space_details_popup_fragment_info_button).performClick();
        runUntil(() -> true);
        // Nothing started means the info button does nothing once the sheet is hidden.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
