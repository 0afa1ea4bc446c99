/*
 * Robolectric tests drive the space-sharing flow against the stub server reached through Host.
 * Each test opens the first property card from home, switches to its Spaces tab and enters share
 * mode with the floating button. It then ticks suites and follows each started intent through the
 * attachments, email and spaces-shared screens. Every screen is built through start(), which
 * records its controller so tearDown can close them. The property field is set by openSpacesTab,
 * and currentSpacesPage, pick, selection and shownToolbar all read it, so that call must come
 * first in any test using them.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.rowWith;
import static com.taltator.vtsandroid.jobs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AttachmentsSelectionActivity;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.activity.SpaceDetailsActivity;
import com.taltator.vtsandroid.activity.SpaceShareActivity;
import com.taltator.vtsandroid.activity.SpacesSharedActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.DocumentOptions;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Host;
import stubserver.Store;

/**
 * Pick spaces on the property screen, choose their attachments, send the share email
 * and log a deal from the spaces-shared screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSpacesTest {

    /**
     * Every controller built by start(), in the order the screens opened; JUnit makes a fresh
     * instance per test, so the list never carries over.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Null until openSpacesTab runs; the helpers that read it would throw before then.
     */
    private PropertyActivity property;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts bound to the service and signed in as this
        // account.
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /** Screens left open would still take the event bus's posts in the next test. */
    @After
    public void tearDown() {
        // Newest first, so a screen is torn down before the screen that started it.
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            // Screens that already finished and were destroyed are skipped, so each one is driven
            // down its lifecycle only once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void pickingSpacesShowsTheirCheckboxesAndCount() {
        openSpacesTab();
        RecyclerView rows = currentSpacesPage();
        // Outside share mode the checkbox is collapsed to zero width; the tests use its width, not
        // its visibility, as the sign that share mode is on.
        assertEquals(0, checkbox(rows, "1200").getWidth());

        startSharing();
        assertEquals(R.id.activity_property_space_share_toolbar, shownToolbar());
        assertTrue(checkbox(rows, "1200").getWidth() > 0);
        pick("1200");
        pick("1250");
        assertEquals("2 Spaces", selection());
        // Tapping an already ticked suite unticks it, so the count drops from 2 to 1 and the title
        // turns singular.
        pick("1250");
        assertEquals("1 Space", selection());
    }

    @Test
    public void aPickedSpaceIsSharedAloneAfterTheListScrollsPastIt() {
        // Twelve copies of space record 4, with suites 1001 to 1012, make the list longer than the
        // screen so its row views get recycled while scrolling.
        Store store = Host.server().getStore();
        List<ObjectNode> added = new ArrayList<>();
        // The store's lock is held while it is edited, so these changes cannot interleave with
        // other code that synchronizes on the same store.
        synchronized (store) {
            for (int suite = 1001; suite <= 1012; suite++) {
                added.add(store.insert("spaces",
                        store.find("spaces", 4).deepCopy().put("suite", String.valueOf(suite))));
            }
        }
        // The finally block removes the added spaces even when an assertion fails, so later tests
        // see the original list.
        try {
            openSpacesTab();
            startSharing();
            pick("1100");
            RecyclerView rows = currentSpacesPage();
            // The finger moves the list to its end and back, half a screen at a time.
            int step = rows.getHeight() / 2;
            // One half-screen step per item; scrollBy stops at the list's ends.
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollBy(0, step);
            }
            // Row 1012 is laid out only once the list has reached its end.
            assertNotNull(row(rows, "1012"));
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                rows.scrollBy(0, -step);
            }
            // Suite 1100's row view was recycled for other suites on the way down; the count still
            // reads 1, so the tick stays with the space and no other row picks it up.
            assertEquals("1 Space", selection());
            property.findViewById(R.id.next_share_button).performClick();
            Host.await(() -> shadowOf(property).peekNextStartedActivity() != null);
            SpaceShareActivity email = start(SpaceShareActivity.class, shadowOf(property).getNextStartedActivity());
            // The subject joins property name, floor, suite and area, each separated by " - ".
            assertEquals("Harbor Point Tower - 11 Flr Suite 1100 - 24,000 RSF",
                    text(email, R.id.activity_space_share_subject_edit_text));
        } finally {
            synchronized (store) {
                added.forEach(space -> store.remove("spaces", space));
            }
        }
    }

    @Test
    public void nextWithNothingPickedDoesNothingAndCancelEndsShareMode() {
        openSpacesTab();
        startSharing();
        // While sharing, a row tap ticks the space instead of opening it.
        row(currentSpacesPage(), "1100").performClick();
        assertEquals("1 Space", selection());
        // Unticks 1100 again, so nothing is picked when Next is tapped.
        pick("1100");

        property.findViewById(R.id.next_share_button).performClick();
        Host.await(() -> true);
        // Nothing started and the progress bar is hidden: Next with an empty pick sends no request
        // and leaves share mode on.
        assertNull(shadowOf(property).getNextStartedActivity());
        assertEquals(View.GONE, property.findViewById(R.id.next_button_progress_bar).getVisibility());
        assertEquals(R.id.activity_property_space_share_toolbar, shownToolbar());

        property.findViewById(R.id.toolbar_selections_cancel_button).performClick();
        // Cancel collapses every checkbox back to zero width.
        Host.await(() -> checkbox(currentSpacesPage(), "1100").getWidth() == 0);
        assertEquals(R.id.activity_property_toolbar, shownToolbar());
        // Once share mode is off, tapping a row opens the space's details instead of ticking it.
        row(currentSpacesPage(), "1100").performClick();
        assertEquals(SpaceDetailsActivity.class.getName(),
                shadowOf(property).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spacesWithFilesGoToTheAttachmentsWithAllPreselected() {
        // Suite 1200 has files, so Next leads to the attachments screen, where all three files
        // start ticked and the count reads "3".
        AttachmentsSelectionActivity attachments = start(AttachmentsSelectionActivity.class, next("1200"));
        RecyclerView files = attachments.findViewById(R.id.attachments_recyclerview);
        assertEquals(3, files.getChildCount());
        assertEquals("3", text(attachments, R.id.toolbar_selections_num_selected_txt));

        // The user drops the space flyer.
        View flyer = findText(files, "harbor-1200-flyer.pdf");
        ((View) flyer.getParent()).performClick();
        // Tapping the flyer's row unticks it, so the count drops from 3 to 2.
        assertEquals("2", text(attachments, R.id.toolbar_selections_num_selected_txt));

        attachments.findViewById(R.id.next_share_button).performClick();
        Intent share = shadowOf(attachments).getNextStartedActivity();
        assertEquals(SpaceShareActivity.class.getName(), share.getComponent().getClassName());
        // One DocumentOptions per picked space: for space 1 the floor plan and building flyer
        // remain and the space flyer, just unticked, is off.
        ArrayList<DocumentOptions> options = share.getParcelableArrayListExtra("DOCUMENT_OPTIONS_KEY");
        assertEquals(1, options.size());
        assertEquals(Integer.valueOf(1), options.get(0).spaceId());
        assertTrue(options.get(0).containsFloorPlan());
        assertTrue(options.get(0).containsBuildingFlyer());
        assertFalse(options.get(0).containsSpaceFlyer());
    }

    @Test
    public void theAttachmentsScreenWithoutAPropertyCloses() {
        // Started with an empty intent, the screen finishes itself as it opens.
        assertTrue(start(AttachmentsSelectionActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void spacesWithoutFilesGoStraightToTheEmail() {
        Intent share = next("1100");
        assertEquals(SpaceShareActivity.class.getName(), share.getComponent().getClassName());
        // Suite 1100 has no files, so the attachments screen is skipped and no document options
        // are passed.
        assertNull(share.getParcelableArrayListExtra("DOCUMENT_OPTIONS_KEY"));
        SpaceShareActivity email = start(SpaceShareActivity.class, share);
        assertEquals("Harbor Point Tower - 11 Flr Suite 1100 - 24,000 RSF",
                text(email, R.id.activity_space_share_subject_edit_text));
    }

    @Test
    public void theShareEmailIsSentAndStored() {
        // Suite 1200 passes through the attachments screen with all three files still ticked.
        SpaceShareActivity email = emailFor("1200");
        // Send stays disabled while To is empty.
        assertFalse(email.findViewById(R.id.activity_space_share_share_button).isEnabled());
        complete(email, R.id.activity_space_share_to_edit_text, "dana", "dana.whitfield@crescent-brokerage.example");
        complete(email, R.id.activity_space_share_cc_edit_text, "marcus", "marcus.lee@crescent-brokerage.example");
        complete(email, R.id.activity_space_share_bcc_edit_text, "priya", "priya@northstar-realty.example");
        type(email, R.id.activity_space_share_message_edit_text, "Floor 12 is open.");
        // The count is taken just before sending, so the check below proves exactly one share row
        // was added.
        int before = Host.server().getStore().all("space_shares").size();

        email.findViewById(R.id.activity_space_share_share_button).performClick();
        Host.await(() -> shadowOf(email).peekNextStartedActivity() != null);

        List<com.fasterxml.jackson.databind.node.ObjectNode> shares = Host.server().getStore().all("space_shares");
        assertEquals(before + 1, shares.size());
        JsonNode stored = shares.get(shares.size() - 1);
        // Each recipient field keeps the picked address followed by ", ", as the token separator
        // leaves it, and the server stores that text unchanged.
        assertEquals("dana.whitfield@crescent-brokerage.example, ", stored.path("to").asText());
        assertEquals("marcus.lee@crescent-brokerage.example, ", stored.path("email_cc").asText());
        assertEquals("priya@northstar-realty.example, ", stored.path("email_bcc").asText());
        assertEquals("Harbor Point Tower - 12 Flr Suite 1200 - 12,000 RSF", stored.path("subject").asText());
        assertEquals("Floor 12 is open.", stored.path("message_html").asText());
        // Suite 1200 is space id 1, matching the id carried in its document options.
        assertEquals("[1]", stored.path("space_ids").toString());
        JsonNode options = stored.path("document_options").get(0);
        assertEquals(1, options.path("id").asInt());
        // All three flags are true because every preselected file was kept.
        assertTrue(options.path("floor_plan").asBoolean() && options.path("space_flyer").asBoolean()
                && options.path("building_flyer").asBoolean());

        assertEquals(SpacesSharedActivity.class.getName(),
                shadowOf(email).getNextStartedActivity().getComponent().getClassName());
        // After a successful send the property screen leaves share mode and collapses the
        // checkboxes.
        assertEquals(R.id.activity_property_toolbar, shownToolbar());
        assertEquals(0, checkbox(currentSpacesPage(), "1200").getWidth());
    }

    @Test
    public void sendIsOffWhileToIsEmptyAndARejectedShareKeepsTheForm() {
        SpaceShareActivity email = emailFor("1100");
        View send = email.findViewById(R.id.activity_space_share_share_button);
        type(email, R.id.activity_space_share_to_edit_text, "a");
        // A single typed character enables Send, and clearing the field disables it again.
        assertTrue(send.isEnabled());
        ((TextView) email.findViewById(R.id.activity_space_share_to_edit_text)).setText("");
        assertFalse(send.isEnabled());

        // A blank recipient passes the button but not the server.
        type(email, R.id.activity_space_share_to_edit_text, "  ");
        int before = Host.server().getStore().all("space_shares").size();
        send.performClick();
        // The rejection shows as the server-unavailable toast, no share row is stored, no next
        // screen opens and share mode stays on.
        Host.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(email.getString(R.string.server_unavailable_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(before, Host.server().getStore().all("space_shares").size());
        assertNull(shadowOf(email).getNextStartedActivity());
        assertEquals(R.id.activity_property_space_share_toolbar, shownToolbar());
    }

    @Test
    public void aDealIsLoggedAfterSharingWithThePropertySpacesAndBrokers() {
        SpaceShareActivity email = emailFor("1200");
        complete(email, R.id.activity_space_share_to_edit_text, "dana", "dana.whitfield@crescent-brokerage.example");
        email.findViewById(R.id.activity_space_share_share_button).performClick();
        Host.await(() -> shadowOf(email).peekNextStartedActivity() != null);

        SpacesSharedActivity shared = start(SpacesSharedActivity.class, shadowOf(email).getNextStartedActivity());
        // The confirmation fills the same "1 Space" label the property toolbar used.
        assertEquals(shared.getString(R.string.spaces_shared_count_confirmation, "1 Space"),
                text(shared, R.id.activity_spaces_shared_num_spaces_textview));
        shared.findViewById(R.id.activity_spaces_shared_log_deal_button).performClick();
        // Log Deal closes the shared screen as it opens the deal form.
        assertTrue(shared.isFinishing());

        Intent log = shadowOf(shared).getNextStartedActivity();
        assertEquals(QuickCreateDealActivity.class.getName(), log.getComponent().getClassName());
        // The default passed is true, so this passes only when the extra is present and set to
        // false.
        assertFalse(log.getBooleanExtra("VERTICAL_ANIMATION", true));
        // The deal form receives property 1, the picked space and the brokers chosen in To.
        assertEquals(Integer.valueOf(1), ((Property) log.getParcelableExtra("SELECTED_PROPERTY_KEY")).propertyId());
        List<Space> spaces = log.getParcelableArrayListExtra("SELECTED_SPACE_LIST_KEY");
        assertEquals(1, spaces.size());
        assertEquals("1200", spaces.get(0).suite());
        List<Broker> brokers = log.getParcelableArrayListExtra("SELECTED_BROKER_KEY");
        assertEquals(1, brokers.size());
        assertEquals("dana.whitfield@crescent-brokerage.example", brokers.get(0).getEmail());

        QuickCreateDealActivity deal = start(QuickCreateDealActivity.class, log);
        assertEquals("Harbor Point Tower", text(deal, R.id.property_edit_text));
        // The broker field shows the broker's name, not the address typed into To.
        assertTrue(text(deal, R.id.broker_edit_text).contains("Dana"));

        // A fresh copy of the shared screen, built from the same intent, checks that Done also
        // finishes it.
        SpacesSharedActivity again = start(SpacesSharedActivity.class, shared.getIntent());
        again.findViewById(R.id.activity_spaces_shared_done_button).performClick();
        assertTrue(again.isFinishing());
    }

    // ------------------------------------------------------------------------------- the way there

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and becoming visible; the
        // controller is recorded for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        Host.await(() -> true);
        return controller.get();
    }

    /** Home, the first property card, then its Spaces tab once its share button shows. */
    private void openSpacesTab() {
        // With a null intent Robolectric supplies a default one.
        TabHomeActivity home = start(TabHomeActivity.class, null);
        View root = home.getWindow().getDecorView();
        Host.await(() -> findText(root, "Harbor Point Tower") != null);
        View card = findText(root, "Harbor Point Tower");
        // Climbs from the name text up to the list item layout, the view that handles the card
        // tap.
        while (card.getId() != R.id.activity_pipeline_list_item_linear_layout) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The card tap only records the started intent; the property screen is built from it here.
        property = start(PropertyActivity.class, shadowOf(home).getNextStartedActivity());
        TabLayout tabs = property.findViewById(R.id.activity_property_tabs);
        // Tab index 2 holds the spaces list.
        tabs.getTabAt(2).select();
        View share = property.findViewById(R.id.property_activity_fab_space_sharing);
        // Waits for the share button and for suite 1100 to be laid out on the current page, which
        // every caller then uses.
        Host.await(() -> share.getVisibility() == View.VISIBLE && currentSpacesPage() != null
                && row(currentSpacesPage(), "1100") != null);
    }

    private void startSharing() {
        property.findViewById(R.id.property_activity_fab_space_sharing).performClick();
        // Share mode counts as on once the checkboxes have expanded.
        Host.await(() -> checkbox(currentSpacesPage(), "1200").getWidth() > 0);
    }

    /** Picks the suites on the property screen and taps Next; returns the screen that follows. */
    private Intent next(String... suites) {
        openSpacesTab();
        startSharing();
        for (String suite : suites) {
            pick(suite);
        }
        property.findViewById(R.id.next_share_button).performClick();
        Host.await(() -> shadowOf(property).peekNextStartedActivity() != null);
        // Returns the intent without starting it, so callers can check which screen Next chose.
        return shadowOf(property).getNextStartedActivity();
    }

    private SpaceShareActivity emailFor(String suite) {
        Intent next = next(suite);
        // Spaces with files pass through the attachments screen, keeping every preselected file.
        if (next.getComponent().getClassName().equals(AttachmentsSelectionActivity.class.getName())) {
            Activity attachments = start(AttachmentsSelectionActivity.class, next);
            attachments.findViewById(R.id.next_share_button).performClick();
            next = shadowOf(attachments).getNextStartedActivity();
        }
        SpaceShareActivity email = start(SpaceShareActivity.class, next);
        // The email screen is the last controller added; its window must be visible and focused
        // before the To field's drop-down can open.
        showWindow(controllers.get(controllers.size() - 1));
        // complete() reads the To field's adapter for suggestions, so this waits until it is set.
        Host.await(() -> ((MultiAutoCompleteTextView) email.findViewById(R.id.activity_space_share_to_edit_text))
                .getAdapter() != null);
        return email;
    }

    private RecyclerView currentSpacesPage() {
        ViewPager pager = property.findViewById(R.id.vts_toolbar_view_pager);
        if (pager == null || pager.getAdapter() == null) {
            return null;
        }
        // Asks the pager's adapter for the item at the current position; for a fragment pager
        // adapter that is the fragment already shown.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Returns null while the pager, its adapter or the page's view is not ready, so await
        // conditions can keep polling.
        return page.getView() == null ? null
                : (RecyclerView) page.getView().findViewById(R.id.activity_space_list_view_pager_page_recycler_view);
    }

    private static View row(RecyclerView rows, String suite) {
        return rowWith(rows, R.id.space_suite_id, suite);
    }

    private static CheckBox checkbox(RecyclerView rows, String suite) {
        // The checkbox is looked up inside the row found by suite, so the suite's row must be laid
        // out.
        return (CheckBox) row(rows, suite).findViewById(R.id.fragment_pipeline_spaces_checkbox);
    }

    private void pick(String suite) {
        checkbox(currentSpacesPage(), suite).performClick();
    }

    private String selection() {
        // Joins the count and title, e.g. "2" and "Spaces" give "2 Spaces".
        return text(property, R.id.toolbar_selections_num_selected_txt) + " "
                + text(property, R.id.toolbar_selections_title_txt);
    }

    private int shownToolbar() {
        // Lets pending work run first, so a toolbar switch that is still queued is already
        // applied.
        Host.await(() -> true);
        // Returns the id of the child the flipper is showing, which callers compare with the two
        // toolbar ids.
        return ((android.widget.ViewFlipper) property.findViewById(R.id.property_activity_toolbar_view_flipper))
                .getCurrentView().getId();
    }

    /** Types at the cursor, as the keyboard does. */
    private static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.requestFocus();
        ((android.text.Editable) field.getText()).insert(Math.max(0, field.getSelectionStart()), text);
        Host.await(() -> true);
    }

    /** Types into a recipient field and taps the one suggestion, which must be the given email. */
    private static void complete(Activity activity, int id, String typed, String email) {
        MultiAutoCompleteTextView field = activity.findViewById(id);
        type(activity, id, typed);
        // Waits until the suggestion drop-down is open before reading its single entry.
        Host.await(field::isPopupShowing);
        assertEquals(1, field.getAdapter().getCount());
        assertEquals(email, ((Broker) field.getAdapter().getItem(0)).getEmail());
        // mPopup is the private popup field of AutoCompleteTextView; clicking its row runs the
        // same path as a finger tap.
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        // performItemClick returns true only when a row was clicked.
        assertTrue(popup.performItemClick(0));
        Host.await(() -> true);
    }

    /** The window manager's part: the screen's window is shown and focused, so its drop-downs can open. */
    private static void showWindow(ActivityController<?> controller) {
        // dispatchAppVisibility marks the window visible, and windowFocusChanged then gives it
        // focus; the drop-down needs both to show.
        ReflectionHelpers.callInstanceMethod(controller.get().getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        controller.windowFocusChanged(true);
        Host.await(() -> true);
    }
}
