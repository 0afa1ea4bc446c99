/*
 * Robolectric tests that open the search screen through home's search action, type into its query
 * field and read what each of the four tabs' lists show. The tests and helpers drive one shared
 * flow. type sets the text. page selects a tab and returns that tab's fragment view. rows gathers
 * the visible row texts, which the Host.await conditions poll until the stub server's answer has
 * arrived. One test reads the screen's private subscription by reflection to see the previous
 * search cancelled. Another adds an unreadable deal to the server's store and removes it
 * afterwards, so later tests see only the seed.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.fragment;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.row;
import static com.taltator.vtsandroid.jobs.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ContactActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.fragment.ContactsSearchFragment;
import com.taltator.vtsandroid.fragment.DealSearchFragment;
import com.taltator.vtsandroid.fragment.PortfolioFragment;
import com.taltator.vtsandroid.fragment.TopSearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.Host;
import rx.Subscription;
import stubserver.Store;

/**
 * Global search from home's search action (Top, Deals, Buildings and Contacts tabs), the
 * contacts search. Seed: "park" finds the Proseware deal at Lakeview Office Park, that building
 * and the contact Jenna Park; "crescent" the Crescent Brokerage brokers Marcus Lee and Dana
 * Whitfield. A tall screen lays out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {

    /**
     * Tab positions in the order the screen's TabLayout shows them. PAGES is indexed by the same
     * numbers, so page can map a position to the fragment class that renders it.
     */
    private static final int TOP = 0, DEALS = 1, BUILDINGS = 2, CONTACTS = 3;
    private static final Class<?>[] PAGES = {TopSearchFragment.class, DealSearchFragment.class,
            PortfolioFragment.class, ContactsSearchFragment.class};

    /**
     * Every test needs the spice service bound and alice signed in before home, and from it the
     * search screen, can open.
     */
    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /** Home, then its search action, as the user opens the search screen. */
    private static SearchActivity openSearch() {
        // The screen is reached as the user reaches it. Selecting the menu item only records the
        // started intent, so the search activity is then built from that intent.
        TabHomeActivity home = openHome();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        Intent search = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, search).setup().visible().get();
    }

    @Test
    public void searchFromHomeShowsEachTabAndOpensDealsAndBuildings() {
        SearchActivity screen = openSearch();
        TabLayout tabs = screen.getBinding().getTabLayout();
        assertEquals(4, tabs.getTabCount());
        type(screen, "park");

        // Top lists every kind of match. Waiting for the contact row is enough to know the answer
        // has been drawn, because contacts come last in Top's order.
        View top = page(screen, TOP);
        Host.await(() -> rows(top).contains("Jenna Park"));
        List<String> shown = rows(top);
        // Top orders kinds as deals, then buildings, then contacts. indexOf compares positions in
        // the collected texts, and the message prints all rows on failure.
        assertTrue(shown.toString(), shown.indexOf("Proseware") < shown.indexOf("Lakeview Office Park"));
        assertTrue(shown.toString(), shown.indexOf("Lakeview Office Park") < shown.indexOf("Jenna Park"));

        View deals = page(screen, DEALS);
        assertTrue(rows(deals).toString(), rows(deals).contains("Proseware"));
        row(list(deals), "Proseware").performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The deal id travels as a string extra, so it is compared with "6" rather than 6.
        assertEquals("6", details.getStringExtra("DealId"));

        View buildings = page(screen, BUILDINGS);
        assertEquals(1, list(buildings).getAdapter().getItemCount());
        row(list(buildings), "Lakeview Office Park").performClick();
        // The property screen is built from the intent the row click started, and its toolbar
        // title proves which building was opened.
        PropertyActivity property = Robolectric.buildActivity(PropertyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Lakeview Office Park", ((TextView) property.findViewById(
                R.id.activity_property_toolbar_title_text_view)).getText().toString());

        View contacts = page(screen, CONTACTS);
        // Contacts are loaded by their own request, so this tab is awaited separately even though
        // Top already showed the same contact.
        Host.await(() -> rows(contacts).contains("Jenna Park"));
        assertEquals(1, list(contacts).getAdapter().getItemCount());
    }

    @Test
    public void searchContactsAndOpenOne() {
        SearchActivity screen = openSearch();
        View contacts = page(screen, CONTACTS);
        type(screen, "crescent");
        Host.await(() -> rows(contacts).contains("Marcus Lee"));
        assertEquals(2, list(contacts).getAdapter().getItemCount());
        assertTrue(rows(contacts).contains("marcus.lee@crescent-brokerage.example"));

        row(list(contacts), "Marcus Lee").performClick();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Marcus Lee", ((TextView) contact.findViewById(
                R.id.contact_activity_contact_name)).getText().toString());
    }

    @Test
    public void everyKeystrokeSearchesAndCancelsTheSearchBefore() throws ReflectiveOperationException {
        SearchActivity screen = openSearch();
        View top = page(screen, TOP);
        type(screen, "harbor");
        Subscription first = searchSubscription(screen);
        // Right after typing, the first request has not answered yet, so its subscription must
        // still be live for the later check to mean anything.
        assertFalse(first.isUnsubscribed());
        type(screen, "northwind");
        Subscription second = searchSubscription(screen);
        assertNotSame(first, second);
        assertTrue(first.isUnsubscribed());
        // The wait is for a row the "northwind" answer shows; the query and result checks below
        // then rule out the earlier "harbor" answer.
        Host.await(() -> rows(top).contains("Jenna Park"));
        assertEquals("northwind", screen.getSearchQuery());
        // Only the newest answer reached the screen: "harbor" would have found its building.
        assertTrue(screen.getSearchResult().getProperties().isEmpty());
        assertTrue(rows(top).contains("Northwind Traders"));
    }

    @Test
    public void clearingTheTextClearsEveryTab() {
        SearchActivity screen = openSearch();
        View top = page(screen, TOP);
        View contacts = page(screen, CONTACTS);
        type(screen, "park");
        // Both Top and Contacts must hold results first, otherwise the checks after clearing could
        // pass on lists that were never filled.
        Host.await(() -> rows(top).contains("Jenna Park") && rows(contacts).contains("Jenna Park"));
        View clear = screen.getBinding().getClearQueryButton();
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        // An already-true condition gives Host.await one pass after the click before the views are
        // checked.
        Host.await(() -> true);
        assertEquals("", screen.getBinding().getSearchQueryEditText().getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        // After clearing, every tab shows an empty but visible list, with neither the empty
        // message nor the progress bar. This state is distinct from a search that found nothing.
        for (View page : new View[]{top, page(screen, DEALS), page(screen, BUILDINGS), contacts}) {
            assertEquals(0, list(page).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, list(page).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.search_empty_text).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.material_progress_bar).getVisibility());
        }
    }

    @Test
    public void topShowsContactOnlyMatchesAndEachTabItsEmptyMessage() {
        SearchActivity screen = openSearch();
        View top = page(screen, TOP);
        View deals = page(screen, DEALS);
        type(screen, "meridian");
        Host.await(() -> rows(top).contains("Tom Okafor"));
        assertEquals(View.VISIBLE, list(top).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.search_empty_text).getVisibility());
        assertEquals("No deals found", emptyMessage(deals));

        type(screen, "zzyzx");
        // Top's empty message appears only once the "zzyzx" answer has arrived, so the wait is on
        // the message's visibility rather than on rows.
        Host.await(() -> top.findViewById(R.id.search_empty_text).getVisibility() == View.VISIBLE);
        assertEquals("No results found", emptyMessage(top));
        assertEquals("No buildings found", emptyMessage(page(screen, BUILDINGS)));
        View contacts = page(screen, CONTACTS);
        // Contacts runs its own request, so its empty message is awaited separately after
        // switching to the tab.
        Host.await(() -> contacts.findViewById(R.id.search_empty_text).getVisibility() == View.VISIBLE);
        assertEquals("No contacts found", emptyMessage(contacts));
    }

    @Test
    public void aFailedSearchShowsTheErrorAndCloses() {
        SearchActivity screen = openSearch();
        // A deal whose record the app cannot read: the search answer fails to parse.
        Store store = store();
        // success_probability holds a word here, and the test relies on this record making the
        // search answer fail to parse.
        ObjectNode broken = JsonNodeFactory.instance.objectNode().put("tenant_company", "Unreadable Ventures")
                .put("deal_type", "new").put("success_probability", "likely");
        // The insert and the removal both hold the store's monitor, so neither interleaves with
        // other code that synchronizes on the same store.
        synchronized (store) {
            store.insert("deals", broken);
        }
        try {
            type(screen, "unreadable");
            // A failed search shows the generic error as a toast and finishes the screen. The wait
            // ends when the activity reports it is finishing.
            Host.await(screen::isFinishing);
            assertEquals(screen.getString(R.string.generic_error_dialog_message),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            // The broken deal is removed even when an assertion fails, so later tests search the
            // seed alone.
            synchronized (store) {
                store.remove("deals", broken);
            }
        }
    }

    private static void type(SearchActivity screen, String text) {
        // Setting the text is enough to trigger a search; the tests press no key or button.
        screen.getBinding().getSearchQueryEditText().setText(text);
    }

    /**
     * Reads SearchActivity's private searchSubscription field as it is at the moment of the call.
     * Each call therefore sees the request started by the latest text change.
     */
    private static Subscription searchSubscription(SearchActivity screen) throws ReflectiveOperationException {
        Field field = SearchActivity.class.getDeclaredField("searchSubscription");
        field.setAccessible(true);
        return (Subscription) field.get(screen);
    }

    /** Selects the tab and gives back its page's view. */
    private static View page(SearchActivity screen, int position) {
        // The tab is selected first so its fragment is attached and has a view; getView would be
        // null for a page never created.
        screen.getBinding().getTabLayout().getTabAt(position).select();
        Host.await(() -> true);
        // The fragment is found by its class through TestSupport.fragment, so each position must
        // map to exactly one page class in PAGES.
        return fragment(screen, PAGES[position].asSubclass(Fragment.class)).getView();
    }

    private static RecyclerView list(View page) {
        // Every tab's page uses the same list id, so one lookup serves all four.
        return page.findViewById(R.id.search_recyclerview);
    }

    /**
     * Used only where a tab must show its "nothing found" text. It asserts that text is visible
     * and the list gone before returning the message.
     */
    private static String emptyMessage(View page) {
        TextView empty = page.findViewById(R.id.search_empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list(page).getVisibility());
        return empty.getText().toString();
    }

    /** The texts of the rows the page's list shows. */
    private static List<String> rows(View page) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(page);
        // A hidden list yields no texts, so an await on a row keeps waiting until the list is
        // shown with results.
        if (list.getVisibility() == View.VISIBLE) {
            collect(list, texts);
        }
        return texts;
    }

    /**
     * Walks the view tree depth first and records every TextView's text in layout order, which is
     * what the ordering checks rely on.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
