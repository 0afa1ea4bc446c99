package com.taltator.vtsandroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.VTS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import host.Host;
import stubserver.Store;

/** J10: the home screen's tabs, drawer, search action, create-deal button and pulse dot. */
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

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /** Home as the sign-in screen opens it. */
    static TabHomeActivity openHome() {
        VTS app = (VTS) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VTS.getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(TabHomeActivity.class, intent).setup().get();
    }

    static String title(TabHomeActivity home) {
        return home.getViewBinder().getToolbarTitle().getText().toString();
    }

    /** Changes the server's store between two of its requests (it serves them holding the store). */
    static void atServer(Consumer<Store> change) {
        Store store = Host.server().getStore();
        synchronized (store) {
            change.accept(store);
        }
    }

    /** Marks alice's pulse items unread at the server. */
    static void markAlicePulsesUnread() {
        atServer(store -> store.where("pulses", "user_id", 1).forEach(pulse -> pulse.putNull("read_at")));
    }

    /** Lets a second or two of frames pass (view animations run with the looper's clock). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Lets the drawer slide: runs a second of frames, drawing the window in each, since nothing
     * draws it here and the drawer moves only as a drawn frame steps it.
     */
    static void slideDrawer(TabHomeActivity home) {
        View window = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(canvas);
        }
    }

    /**
     * A finger drags the pull-to-refresh layout down from its top and lets go. The layout starts
     * its refresh from its spinner's View.onAnimationEnd, which a drawn frame calls and this host's
     * animation runner does not: that call is made here, right after the release.
     */
    static void pullDown(ViewGroup layout) {
        View spinner = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) {
                spinner = layout.getChildAt(i);
            }
        }
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 600, 0));
        try {
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            animationEnd.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the toolbar's drawer icon. */
    static void openDrawer(TabHomeActivity home) {
        Toolbar toolbar = home.getViewBinder().getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        slideDrawer(home);
    }

    /** The texts of the views with this id among the list's rows, top to bottom. */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the view tapId (0: the row itself) of the list row whose view id shows the text. */
    static void tapRow(RecyclerView list, int id, String text, int tapId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                (tapId == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(tapId)).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(list, id));
    }

    @Test
    public void homeShowsTabsAndOpensDrawerSearchAndCreateDeal() {
        TabHomeActivity home = openHome();
        TabLayout tabs = home.getViewBinder().getTopTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals("Buildings", tabs.getTabAt(0).getText().toString());
        assertEquals("Deals", tabs.getTabAt(1).getText().toString());
        assertEquals("All Properties", title(home));

        openDrawer(home);
        assertTrue(home.getViewBinder().getDrawerLayout().isDrawerOpen(GravityCompat.START));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.getViewBinder().getCreateDealFab().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(QuickCreateDealActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pulseDotShowsUnreadCountAndPulseTabClearsIt() {
        markAlicePulsesUnread();
        TabHomeActivity home = openHome();
        Host.await(() -> home.getViewBinder().getPulseDot().getVisibility() == View.VISIBLE);

        home.findViewById(R.id.activity_home_pulse_tab).performClick();
        settle();
        assertEquals(View.GONE, home.getViewBinder().getPulseDot().getVisibility());
        assertEquals("Pulse", title(home));
        assertEquals(R.id.extra_fragment_container, home.getViewBinder().getViewFlipper().getCurrentView().getId());

        // Back on pulse returns to home, and the portfolio title comes back.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle();
        assertEquals("All Properties", title(home));
        assertEquals(R.id.activity_home_viewpager, home.getViewBinder().getViewFlipper().getCurrentView().getId());
    }
}
