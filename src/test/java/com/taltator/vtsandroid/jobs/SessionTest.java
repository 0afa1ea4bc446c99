/*
 * Robolectric tests of what keeps, renews or ends a signed-in session once home opens. They cover
 * the token refresh service, the fingerprint lock, logout from the drawer, 401 answers from both
 * HTTP clients, registering the push channel, and the minimum-version dialog. signedOutForGood
 * re-runs the application's onCreate and checks that no session is restored from storage.
 * startedRefresh drains Robolectric's queue of started services looking for the refresh intent.
 * Tests that change the stub server's store or settings restore them in finally blocks, because
 * later tests share that state.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.app;
import static com.taltator.vtsandroid.jobs.TestSupport.atServer;
import static com.taltator.vtsandroid.jobs.TestSupport.launch;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.opened;
import static com.taltator.vtsandroid.jobs.TestSupport.snapshotStore;
import static com.taltator.vtsandroid.jobs.TestSupport.startHome;
import static com.taltator.vtsandroid.jobs.TestSupport.userPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.activity.PropertySelectorActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.model.PropertySet;
import com.taltator.vtsandroid.model.User;
import com.taltator.vtsandroid.service.TokenRefreshService;
import com.urbanairship.UrbanAirshipProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.prefs.portfolio.PortfolioPrefs;
import host.Host;

/** What keeps, refreshes and ends a session once home is open. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() {
        Host.bindSpiceService();
    }

    /** A session whose token the server no longer honours. */
    private static void signInWithRevokedToken() {
        User user = new User();
        user.setEmail("carol@leasing.example");
        user.setUserId(3);
        user.setAuthToken("revoked-token");
        app().saveSession(user);
    }

    /**
     * Each getNextStartedService call consumes one recorded intent. The loop therefore skips and
     * discards other services, and returns null once the queue is empty without a refresh intent.
     */
    private static Intent startedRefresh() {
        for (Intent intent = shadowOf(app()).getNextStartedService(); intent != null;
                intent = shadowOf(app()).getNextStartedService()) {
            if (TokenRefreshService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Re-running onCreate reloads the session from storage, so this reports whether logout erased
     * the persisted session and not just the one held in memory.
     */
    private static boolean signedOutForGood() {
        app().onCreate();
        return app().getSession() == null;
    }

    @Test
    public void homeStartsTheTokenRefreshWhichReloadsTheSession() {
        String old = Host.signIn("alice@leasing.example", "alice-pass-1").getAuthToken();
        TabHomeActivity home = openHome();
        Intent start = startedRefresh();
        assertNotNull(start);

        // The service is created and started directly from the intent home queued. startCommand(0,
        // 1) passes no flags and start id 1.
        Robolectric.buildService(TokenRefreshService.class, start).create().startCommand(0, 1);
        // Success is shown by the stored token changing, so the wait compares against the token
        // from sign-in.
        Host.await(() -> !old.equals(app().getSession().getUser().getAuthToken()));

        User user = app().getSession().getUser();
        assertEquals("alice@leasing.example", user.getEmail());
        // The stub server must have issued exactly this token, for user 1 and for this install's
        // InstanceID.
        List<ObjectNode> issued = Host.server().getStore().where("auth_tokens", "token", user.getAuthToken());
        assertEquals(1, issued.size());
        assertEquals(1, issued.get(0).path("user_id").asInt());
        assertEquals(InstanceID.getInstance(app()).getId(), issued.get(0).path("vendor_id").asText());
        // the refreshed token is what the next start restores
        app().onCreate();
        assertEquals(user.getAuthToken(), app().getSession().getUser().getAuthToken());
        assertFalse(home.isFinishing());
    }

    /** A phone with an enrolled fingerprint sensor; the app's fingerprint setting on or off. */
    private static ShadowFingerprintManager fingerprintPhone(boolean settingOn) {
        // commit writes synchronously, so the setting is in place before home reads it.
        userPreferences().edit().putBoolean("FINGERPRINT_AUTHORIZATION_KEY", settingOn).commit();
        return TestSupport.fingerprintPhone();
    }

    private static DialogFragment fingerprintPrompt(android.app.Activity activity) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("fragment_fingerprint_authentication");
    }

    @Test
    public void theFingerprintLockLetsTheOwnerGoOn() {
        ShadowFingerprintManager sensor = fingerprintPhone(true);
        Host.signIn("alice@leasing.example", "alice-pass-1");
        TabHomeActivity home = openHome();
        // With the setting on and a sensor enrolled, home covers itself with the fingerprint
        // dialog as soon as it opens.
        assertTrue(fingerprintPrompt(home).getDialog().isShowing());

        sensor.authenticationSucceeds();
        Host.await(() -> fingerprintPrompt(home) == null);

        assertEquals("alice@leasing.example", app().getSession().getUser().getEmail());
        assertFalse(home.isFinishing());
        assertNull(opened(home));
    }

    @Test
    public void aFailedFingerprintKeepsTheLockAndCancelLogsOut() {
        ShadowFingerprintManager sensor = fingerprintPhone(true);
        Host.signIn("alice@leasing.example", "alice-pass-1");
        TabHomeActivity home = openHome();

        sensor.authenticationFails();
        // An already-true condition gives Host.await one pass after the failure, before checking
        // that the dialog and session survive it.
        Host.await(() -> true);
        assertTrue(fingerprintPrompt(home).getDialog().isShowing());
        assertNotNull(app().getSession());

        fingerprintPrompt(home).getView().findViewById(R.id.dialog_fingerprint_button_cancel).performClick();
        // Cancelling logs out at once; no wait is needed between the click and these checks.
        assertNull(app().getSession());
        assertEquals(LoginActivity.class.getName(), opened(home));
        assertTrue(home.isFinishing());
        assertTrue(signedOutForGood());
    }

    @Test
    public void noLockWithTheSettingOffOrWithoutASession() {
        fingerprintPhone(false);
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // startHome returns the controller rather than the activity, so the test can move home to
        // the background afterwards.
        ActivityController<TabHomeActivity> home = startHome();
        assertNull(fingerprintPrompt(home.get()));
        // the app goes to the background signed out, and comes back
        home.pause().stop();
        // The setting is turned on only after home has stopped, so the second check tests the
        // missing session rather than the setting.
        fingerprintPhone(true);
        app().logout();
        assertNull(fingerprintPrompt(launch()));
    }

    @Test
    public void aRefreshServiceStillRunningIsNotStartedAgain() {
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // The shadow ActivityManager reports the refresh service as already running, and home must
        // then not start it a second time.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), TokenRefreshService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        openHome();
        assertNull(startedRefresh());
    }

    @Test
    public void logOutFromTheDrawer() {
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // A saved portfolio makes the reset visible: after logout its id reads -1.
        PortfolioPrefs.save(new PropertySet(4, "Downtown"));
        TabHomeActivity home = openHome();

        home.findViewById(R.id.logout_row_container).performClick();

        assertNull(app().getSession());
        assertEquals(LoginActivity.class.getName(), opened(home));
        assertTrue(home.isFinishing());
        assertEquals(Integer.valueOf(-1), PortfolioPrefs.getId());
        // The stored e-mail is cleared from the default preferences too.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app()).getString("EMAIL", null));
        assertTrue(signedOutForGood());
    }

    @Test
    public void a401FromRoboSpiceLogsOutAndShowsSignIn() {
        signInWithRevokedToken();
        TabHomeActivity home = openHome();
        // Home's requests go out with the revoked token, and the 401 answer must end the session
        // and send the user to sign-in.
        Host.await(home::isFinishing);

        assertNull(app().getSession());
        assertEquals(LoginActivity.class.getName(), opened(home));
        assertTrue(signedOutForGood());
    }

    @Test
    public void a401FromRetrofitLogsOut() {
        signInWithRevokedToken();
        // The property selector is built with an empty list only so that it issues its own
        // Retrofit request, which meets the same revoked token.
        Robolectric.buildActivity(PropertySelectorActivity.class,
                PropertySelectorActivity.createIntent(app(), new ArrayList<>())).setup();
        Host.await(() -> app().getSession() == null);

        assertTrue(signedOutForGood());
    }

    @Test
    public void thePushChannelIsRegisteredOnHomesNextStart() {
        // Setting up the push provider makes the library create a channel. The app flags it as new
        // in the user preferences until the channel is sent to the server.
        Robolectric.setupContentProvider(UrbanAirshipProvider.class);
        Host.await(() -> userPreferences().getBoolean("NEW_CHANNEL_ID", false));
        String channel = userPreferences().getString("CHANNEL_ID", "");
        assertNotEquals("", channel);

        Host.signIn("alice@leasing.example", "alice-pass-1");
        TabHomeActivity home = openHome();
        // Home's next start sends the channel, and the flag drops to false only after that
        // succeeds.
        Host.await(() -> !userPreferences().getBoolean("NEW_CHANNEL_ID", true));

        List<ObjectNode> devices = Host.server().getStore().where("mobile_devices", "ua_channel_id", channel);
        assertEquals(1, devices.size());
        assertEquals(1, devices.get(0).path("user_id").asInt());
        assertEquals("android", devices.get(0).path("device_token_type").asText());

        // Home's client still runs: the drawer, opened now, loads a portfolio added meanwhile.
        Runnable restore = snapshotStore();
        try {
            atServer(store -> {
                ObjectNode set = store.find("property_sets", 1).deepCopy();
                // The copied id is dropped before inserting, so the added portfolio is a separate
                // record labelled Waterfront.
                set.remove("id");
                store.insert("property_sets", set.put("label", "Waterfront"));
            });
            HomeTest.openDrawer(home);
            RecyclerView drawer = home.findViewById(R.id.portfolio_set_recyclerview);
            // Six portfolios in the drawer means the seed's sets plus the one added after home
            // opened, loaded by home's client that is still running.
            Host.await(() -> drawer.getAdapter() != null && drawer.getAdapter().getItemCount() == 6);
        } finally {
            restore.run();
        }
    }

    @Test
    public void aFailedChannelSendKeepsTheFlagForTheNextStart() {
        Robolectric.setupContentProvider(UrbanAirshipProvider.class);
        Host.await(() -> userPreferences().getBoolean("NEW_CHANNEL_ID", false));
        String channel = userPreferences().getString("CHANNEL_ID", "");

        signInWithRevokedToken();
        // With the revoked token, home's channel send gets a 401, the session ends and home
        // finishes; the flag must stay set.
        Host.await(openHome()::isFinishing);
        assertTrue(userPreferences().getBoolean("NEW_CHANNEL_ID", false));
        assertTrue(Host.server().getStore().where("mobile_devices", "ua_channel_id", channel).isEmpty());

        // The next start sends it again.
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // After signing in properly, the next home start retries the send, and the server then
        // holds exactly one record for the channel.
        openHome();
        Host.await(() -> !userPreferences().getBoolean("NEW_CHANNEL_ID", true));
        assertEquals(1, Host.server().getStore().where("mobile_devices", "ua_channel_id", channel).size());
    }

    @Test
    public void homeShowsTheUpgradeCopyWhenThisVersionIsBelowTheMinimum() {
        // The settings node is changed in place on the stub server, so the old minimum is kept and
        // put back in finally.
        ObjectNode versions = (ObjectNode) Host.server().getStore().setting("app_versions");
        String minimum = versions.path("minimum_version").asText();
        try {
            // compared part by part as numbers: 1.29.7 is below 1.29.10
            versions.put("minimum_version", "1.29.10");
            Host.signIn("alice@leasing.example", "alice-pass-1");
            openHome();
            Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(versions.path("upgrade_copy").asText(),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            versions.put("minimum_version", minimum);
        }
    }
}
