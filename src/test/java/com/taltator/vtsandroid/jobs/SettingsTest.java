/*
 * Robolectric tests of the settings panel reached from home's drawer. The panel holds notification
 * toggles read from and written to both the stub server's notification_settings and a JSON copy in
 * the user preferences, info dialogs, and a fingerprint sign-in switch shown only on a phone with
 * a sensor. Each test signs in and waits for the push library to create this phone's channel id.
 * The id keys the server records, and @After deletes them again. Helpers find a row by its title
 * text and return its switch or checkbox, and parse the phone's stored copy.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.HomeTest.openDrawer;
import static com.taltator.vtsandroid.jobs.TestSupport.dialog;
import static com.taltator.vtsandroid.jobs.TestSupport.fingerprintPhone;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.rowWith;
import static com.taltator.vtsandroid.jobs.TestSupport.store;
import static com.taltator.vtsandroid.jobs.TestSupport.userPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.SettingsPanelActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.urbanairship.UrbanAirshipProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import host.Host;

/**
 * Notification settings from the drawer, read from the phone and the server and each toggle
 * written to both, with their info dialogs; fingerprint sign-in on or off.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * This phone's push channel id, set in setUp and used both to seed or look up server records
     * and to remove them after each test.
     */
    private String channel;

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // the push library makes this phone's channel, as on the phone before any screen opens
        Robolectric.setupContentProvider(UrbanAirshipProvider.class);
        // The panel sends and looks up settings by channel, so it must exist before any screen
        // opens.
        Host.await(() -> !userPreferences().getString("CHANNEL_ID", "").isEmpty());
        channel = userPreferences().getString("CHANNEL_ID", "");
    }

    @After
    public void removeStoredSettings() {
        // Tests add records under this test's channel; removing them keeps the next test from
        // reading stale settings.
        for (ObjectNode record : store().where("notification_settings", "ua_channel_id", channel)) {
            store().remove("notification_settings", record);
        }
    }

    @Test
    public void theDrawerOpensSettingsFromTheServerAndATapIsStoredOnThePhoneAndTheServer() {
        // The node insert returns is kept and filled afterwards. The later checks read server
        // updates through this same node, so it must be the stored record itself. Fields left out,
        // such as deal_terms, show as checked.
        ObjectNode saved = store().insert("notification_settings", new ObjectMapper().createObjectNode());
        saved.put("user_id", 1).put("ua_channel_id", channel).put("deal_created", false)
                .put("comment_added_late_stage", false);

        SettingsPanelActivity settings = openFromDrawer();
        assertEquals("Version 1.29.7",
                ((TextView) settings.findViewById(R.id.settings_version_number)).getText().toString());
        RecyclerView list = settings.findViewById(R.id.settings_recycler_view);
        // The panel shows on-screen defaults before the server answers, so the wait is for the
        // server's false on New Deal Created.
        Host.await(() -> !toggle(list, "New Deal Created", R.id.notification_switchbutton).isChecked());
        assertTrue(toggle(list, "New Deal Terms", R.id.notification_switchbutton).isChecked());
        assertTrue(toggle(list, "Comments", R.id.early_stage_checkbox).isChecked());
        assertFalse(toggle(list, "Comments", R.id.late_stage_checkbox).isChecked());
        assertTrue(toggle(list, "Deal Stage Changes", R.id.late_stage_checkbox).isChecked());
        // a phone without a fingerprint sensor shows no security rows
        assertEquals(5, list.getAdapter().getItemCount());

        toggle(list, "Comments", R.id.early_stage_checkbox).performClick();
        // The default of true keeps the wait going until the server record holds the field and it
        // is false.
        Host.await(() -> !saved.path("comment_added_early_stage").asBoolean(true));
        assertFalse(saved.path("deal_created").asBoolean());
        assertTrue(saved.path("deal_terms").asBoolean());
        // The phone's copy holds every category and the channel, not just the one tapped.
        JsonNode onPhone = storedOnPhone();
        assertFalse(onPhone.path("comment_added_early_stage").asBoolean());
        assertFalse(onPhone.path("comment_added_late_stage").asBoolean());
        assertFalse(onPhone.path("deal_created").asBoolean());
        assertTrue(onPhone.path("stage_change_early_stage").asBoolean());
        assertEquals(channel, onPhone.path("ua_channel_id").asText());
    }

    @Test
    public void withoutTheServerThePhonesCopyIsShownAndATapIsStillStoredOnThePhone() throws IOException {
        userPreferences().edit().putString("USER_PREFERENCES_NOTIFICATIONS", "{\"comment_added_early_stage\":true,"
                + "\"comment_added_late_stage\":true,\"stage_change_early_stage\":false,\"stage_change_late_stage\":true,"
                + "\"deal_created\":true,\"deal_terms\":false,\"ua_channel_id\":\"" + channel + "\"}").commit();
        String server = System.getProperty("vts.baseUrl");
        SettingsPanelActivity settings;
        RecyclerView list;
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket right away leaves it with
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // nothing answers there: the phone is offline
            System.setProperty("vts.baseUrl", "http://localhost:" + closedPort);
            settings = Robolectric.buildActivity(SettingsPanelActivity.class,
                    new SettingsPanelActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication()))
                    .setup().get();
            list = settings.findViewById(R.id.settings_recycler_view);
            // Loading from the server fails once with the generic error toast, and the toggles
            // then show the phone's stored copy.
            Host.await(() -> ShadowToast.shownToastCount() == 1);
            assertEquals(settings.getString(R.string.generic_error_dialog_message), ShadowToast.getTextOfLatestToast());
            assertFalse(toggle(list, "New Deal Terms", R.id.notification_switchbutton).isChecked());
            assertFalse(toggle(list, "Deal Stage Changes", R.id.early_stage_checkbox).isChecked());
            assertTrue(toggle(list, "New Deal Created", R.id.notification_switchbutton).isChecked());

            toggle(list, "New Deal Created", R.id.notification_switchbutton).performClick();
            // The tap's failed server write shows a second toast, while the new value is still
            // kept on the phone.
            Host.await(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            System.setProperty("vts.baseUrl", server);
        }
        assertFalse(storedOnPhone().path("deal_created").asBoolean());
        assertFalse(storedOnPhone().path("deal_terms").asBoolean());
        assertTrue(store().where("notification_settings", "ua_channel_id", channel).isEmpty());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void theInfoButtonsExplainTheNotificationAndSecuritySettings() {
        fingerprintPhone();
        SettingsPanelActivity settings = openFromDrawer();
        RecyclerView list = settings.findViewById(R.id.settings_recycler_view);
        // Seven rows: the five notification rows plus a Security header and the fingerprint row,
        // which show because a sensor is present.
        Host.await(() -> list.getChildCount() == 7);

        header(list, "Notifications").findViewById(R.id.notification_header_icon).performClick();
        assertEquals(List.of("Comments", "Deal Stage Changes", "New Deal Created", "New Deal Terms"),
                instructionTitles(settings));
        dialog(settings, "instructions_dialog_fragment").dismiss();
        // The first dialog must be gone before the next tap, so the lookup by tag finds the
        // Security dialog and not the old one.
        Host.await(() -> dialog(settings, "instructions_dialog_fragment") == null);

        header(list, "Security").findViewById(R.id.notification_header_icon).performClick();
        assertEquals(List.of("Fingerprint Authorization"), instructionTitles(settings));
    }

    @Test
    public void fingerprintSignInIsSwitchedOnAndOffOnAPhoneWithASensor() {
        fingerprintPhone();
        SettingsPanelActivity settings = openFromDrawer();
        RecyclerView list = settings.findViewById(R.id.settings_recycler_view);
        Host.await(() -> list.getChildCount() == 7);
        CompoundButton fingerprint = toggle(list, "Fingerprint Authorization", R.id.notification_switchbutton);
        assertFalse(fingerprint.isChecked());

        fingerprint.performClick();
        // Each tap writes the preference at once; no wait is needed.
        assertTrue(userPreferences().getBoolean("FINGERPRINT_AUTHORIZATION_KEY", false));
        fingerprint.performClick();
        assertFalse(userPreferences().getBoolean("FINGERPRINT_AUTHORIZATION_KEY", true));
    }

    @Test
    public void aSwitchMovedAfterTheLastFingerprintWasRemovedStoresNothing() {
        ShadowFingerprintManager sensor = fingerprintPhone();
        SettingsPanelActivity settings = openFromDrawer();
        RecyclerView list = settings.findViewById(R.id.settings_recycler_view);
        Host.await(() -> list.getChildCount() == 7);

        // With no fingerprint enrolled any more, the tap must leave the key absent, neither true
        // nor false.
        sensor.setDefaultFingerprints(0);
        toggle(list, "Fingerprint Authorization", R.id.notification_switchbutton).performClick();
        assertFalse(userPreferences().contains("FINGERPRINT_AUTHORIZATION_KEY"));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonNode storedOnPhone() {
        // An unreadable copy fails the test as an assertion rather than a checked exception.
        try {
            return new ObjectMapper().readTree(userPreferences().getString("USER_PREFERENCES_NOTIFICATIONS", null));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Home, its drawer, and a tap on the drawer's Notifications row. */
    private static SettingsPanelActivity openFromDrawer() {
        TabHomeActivity home = openHome();
        openDrawer(home);
        home.findViewById(R.id.notifications_row_container).performClick();
        // The drawer row only records the started intent; its target is checked before the
        // settings activity is built from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsPanelActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsPanelActivity.class, intent).setup().get();
    }

    private static CompoundButton toggle(RecyclerView list, String title, int id) {
        // The row is found by the text of its category title, and the id picks which control in
        // that row: the switch or the early or late checkbox.
        return rowWith(list, R.id.notification_category_title, title).findViewById(id);
    }

    private static View header(RecyclerView list, String title) {
        return rowWith(list, R.id.notification_header_title, title);
    }

    /** The titles of the instructions dialog's entries, top to bottom. */
    private static List<String> instructionTitles(SettingsPanelActivity settings) {
        List<String> titles = new ArrayList<>();
        collectTitles(dialog(settings, "instructions_dialog_fragment").getView(), titles);
        return titles;
    }

    /**
     * Collects the texts of views whose id is the instruction title, depth first, and does not
     * descend into a matching view.
     */
    private static void collectTitles(View view, List<String> titles) {
        if (view.getId() == R.id.instruction_title) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
