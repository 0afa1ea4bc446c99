/*
 * Robolectric tests of choosing a portfolio in the home drawer, run under an h2000dp screen
 * qualifier. Each test signs in and opens home with the drawer open, waiting for its rows. It then
 * taps a row by its title and checks the toolbar title, the building rows, the saved
 * PortfolioPrefs id and the drawer state. Helpers come from HomeTest and TestSupport. The second
 * test renumbers a server property set and puts it back in a finally block, so the change does not
 * outlast the test.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.HomeTest.buildings;
import static com.taltator.vtsandroid.jobs.HomeTest.openDrawer;
import static com.taltator.vtsandroid.jobs.HomeTest.title;
import static com.taltator.vtsandroid.jobs.TestSupport.atServer;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.rowTexts;
import static com.taltator.vtsandroid.jobs.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.TabHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.prefs.portfolio.PortfolioPrefs;
import host.Host;

/** Choosing a portfolio (property set) in the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PortfolioTest {

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    private static RecyclerView drawerList(TabHomeActivity home) {
        return home.findViewById(R.id.portfolio_set_recyclerview);
    }

    private static TabHomeActivity homeWithDrawerOpen() {
        TabHomeActivity home = openHome();
        openDrawer(home);
        // The drawer's portfolio rows load asynchronously, so the helper waits until at least one
        // row exists.
        Host.await(() -> drawerList(home).getChildCount() > 0);
        return home;
    }

    @Test
    public void choosingAPortfolioKeepsItAndTheTitleAndBuildingsFollow() {
        TabHomeActivity home = homeWithDrawerOpen();
        assertEquals(Arrays.asList("All Properties", "East Coast", "West Coast", "Central", "Core Portfolio"),
                rowTexts(drawerList(home), R.id.title_textview));
        // The full set of portfolios shows four buildings before any choice is made.
        Host.await(() -> rowTexts(buildings(home), R.id.property_title).size() == 4);

        // Picks the drawer row whose title text is "Central" and taps its row layout.
        tapRow(drawerList(home), R.id.title_textview, "Central", R.id.row_relativelayout);
        assertEquals("Central", title(home));
        Host.await(() -> rowTexts(buildings(home), R.id.property_title).size() == 2);
        assertEquals(Arrays.asList("Lakeview Office Park", "Riverside Commons"),
                rowTexts(buildings(home), R.id.property_title));
        // Choosing a row closes the drawer; running the frames lets it slide shut before the
        // closed check.
        HomeTest.slideDrawer(home);
        assertFalse(home.getViewBinder().getDrawerLayout().isDrawerOpen(GravityCompat.START));

        // The choice is kept: home opened again shows it.
        TabHomeActivity again = openHome();
        // The new home screen reads the saved choice, so it starts on "Central" with that
        // portfolio's two buildings.
        assertEquals("Central", title(again));
        Host.await(() -> rowTexts(buildings(again), R.id.property_title).size() == 2);
    }

    @Test
    public void aChosenPortfolioThatIsGoneFallsBackToAllOnTheNextRefresh() {
        TabHomeActivity home = homeWithDrawerOpen();
        tapRow(drawerList(home), R.id.title_textview, "West Coast", R.id.row_relativelayout);
        // Choosing "West Coast" saves its set id, 2, in PortfolioPrefs.
        assertEquals(2, (int) PortfolioPrefs.getId());
        HomeTest.slideDrawer(home);

        // The server no longer knows the chosen set under its id.
        atServer(store -> store.find("property_sets", 2).put("id", 99));
        try {
            // Opening the drawer again reloads the sets; the title then returns to "All
            // Properties", and the saved id becomes -1.
            openDrawer(home);
            Host.await(() -> "All Properties".equals(title(home)));
            assertEquals(-1, (int) PortfolioPrefs.getId());
        } finally {
            // Restores id 2 even if an assertion above failed, so the server store is back as it
            // was.
            atServer(store -> store.find("property_sets", 99).put("id", 2));
        }
    }
}
