/*
 * Robolectric tests of the home screen. Each test first binds the spice service and signs in, then
 * opens home through TestSupport.openHome and drives it with clicks, menu items and key events. It
 * then checks the toolbar title, the tabs, the drawer state, the activities started and the pulse
 * dot's visibility. The static helpers title, buildings, openDrawer and slideDrawer are shared
 * with PortfolioTest. The PhoneViewAnimator shadow is registered for the whole class, and the
 * pulse test's waits depend on it.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.atServer;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;

import host.Host;

/** The home screen's tabs, drawer, search action, create-deal button and pulse dot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.PhoneViewAnimator.class)
public class HomeTest {

    /**
     * The phone's ViewAnimator, whose flips run their in and out animations (the host's own
     * stand-in flips without them, and the pulse feed loads when its in-animation ends).
     */
    @Implements(ViewAnimator.class)
    public static class PhoneViewAnimator extends ShadowViewGroup {
    }

    /**
     * Runs before every test, so openHome always starts from a signed-in session with the service
     * already bound.
     */
    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /**
     * Reads the toolbar's title text; the tests compare it with "All Properties", "Pulse" or a
     * chosen portfolio's name.
     */
    static String title(TabHomeActivity home) {
        return home.getViewBinder().getToolbarTitle().getText().toString();
    }

    /** The Buildings tab's list. */
    static RecyclerView buildings(TabHomeActivity home) {
        return home.findViewById(R.id.fragment_portfolio_recycler_view);
    }

    /** Marks alice's pulse items unread at the server. */
    static void markAlicePulsesUnread() {
        // Clears read_at on every server pulse row whose user_id is 1. The pulse test then waits
        // for the dot to become visible, so the store must hold at least one such row.
        atServer(store -> store.where("pulses", "user_id", 1).forEach(pulse -> pulse.putNull("read_at")));
    }

    /**
     * Lets the drawer slide: runs a second of frames, drawing the window in each, since nothing
     * draws it here and the drawer moves only as a drawn frame steps it.
     */
    static void slideDrawer(TabHomeActivity home) {
        View window = home.getWindow().getDecorView();
        // The bitmap is sized like the decor view; a window with zero width or height would make
        // Bitmap.createBitmap throw IllegalArgumentException.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 50 steps of 20 ms each add up to 1000 ms, the second of frames promised above.
        for (int i = 0; i < 50; i++) {
            // Advances the main looper's clock before each draw, so each draw sees the next
            // animation time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(canvas);
        }
    }

    /** Taps the toolbar's drawer icon. */
    static void openDrawer(TabHomeActivity home) {
        Toolbar toolbar = home.getViewBinder().getToolbar();
        // Clicks each ImageButton child of the toolbar, so if there were more than one, every one
        // of them would be clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The click only starts the slide; the frames carry the drawer open before callers check
        // isDrawerOpen.
        slideDrawer(home);
    }

    @Test
    public void homeShowsTabsAndOpensDrawerSearchAndCreateDeal() {
        TabHomeActivity home = openHome();
        TabLayout tabs = home.getViewBinder().getTopTabLayout();
        // The first tab is "Buildings" and the second is "Deals", and the toolbar starts on the
        // all-properties title.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Buildings", tabs.getTabAt(0).getText().toString());
        assertEquals("Deals", tabs.getTabAt(1).getText().toString());
        assertEquals("All Properties", title(home));

        openDrawer(home);
        assertTrue(home.getViewBinder().getDrawerLayout().isDrawerOpen(GravityCompat.START));

        // A RoboMenuItem carrying only the id feeds the menu handler directly, with no inflated
        // menu.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        // getNextStartedActivity consumes the queued intent, so the create-deal check below sees
        // only the intent that the button click starts.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.getViewBinder().getCreateDealFab().performClick();
        // Runs a second of main-looper time, so a start that the click posts with a delay of up to
        // a second happens before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(QuickCreateDealActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pulseDotShowsUnreadCountAndPulseTabClearsIt() {
        markAlicePulsesUnread();
        TabHomeActivity home = openHome();
        // The unread count arrives asynchronously, so the test polls until the dot becomes
        // visible.
        Host.await(() -> home.getViewBinder().getPulseDot().getVisibility() == View.VISIBLE);

        // Opening the pulse tab flips to the extra container; settle lets that flip and its
        // animation finish before the dot is checked.
        home.findViewById(R.id.activity_home_pulse_tab).performClick();
        settle();
        assertEquals(View.GONE, home.getViewBinder().getPulseDot().getVisibility());
        assertEquals("Pulse", title(home));
        // The flipper's current child becomes the extra fragment container instead of the home
        // view pager.
        assertEquals(R.id.extra_fragment_container, home.getViewBinder().getViewFlipper().getCurrentView().getId());

        // Back on pulse returns to home, and the portfolio title comes back.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Lets the flip back finish before the title and the current view are checked.
        settle();
        assertEquals("All Properties", title(home));
        assertEquals(R.id.activity_home_viewpager, home.getViewBinder().getViewFlipper().getCurrentView().getId());
    }
}
