/*
 * Checks start-up through TestSupport. app() gives the application, and opened(launch()) gives the
 * name of the activity the start went on to, or null when none was started. storeSessionAndRestart
 * saves a user's session and runs onCreate again, which is where the tests expect a stored session
 * to be read back.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.app;
import static com.taltator.vtsandroid.jobs.TestSupport.launch;
import static com.taltator.vtsandroid.jobs.TestSupport.opened;
import static com.taltator.vtsandroid.jobs.TestSupport.userPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts, restores a stored session and goes on to home, or shows sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static VTS storeSessionAndRestart() {
        VTS app = app();
        User user = new User();
        user.setEmail("alice@leasing.example");
        user.setUserId(1);
        user.setAuthToken("stored-token");
        app.saveSession(user);
        // Running onCreate again reads the saved session back, as a fresh start would.
        app.onCreate();
        return app;
    }

    @Test
    public void withoutAStoredSessionTheSignInScreenStays() {
        assertNull(app().getSession());
        assertNull(opened(launch()));
    }

    @Test
    public void aStoredSessionIsRestoredAndHomeOpens() {
        VTS app = storeSessionAndRestart();
        // The restored token equals the saved one, so it was written and read back intact.
        assertEquals("stored-token", app.getSession().getUser().getAuthToken());
        assertEquals("alice@leasing.example", app.getSession().getUser().getEmail());
        assertEquals(TabHomeActivity.class.getName(), opened(launch()));
    }

    @Test
    public void aStoredTokenThatNoLongerDecryptsLeavesTheUserSignedOut() {
        VTS app = storeSessionAndRestart();
        SharedPreferences preferences = userPreferences();
        // The encrypted token is stored under this key in the user preferences.
        String stored = preferences.getString("ENCRYPTED_AUTH_TOKEN", null);
        char last = stored.charAt(stored.length() - 1);
        preferences.edit().putString("ENCRYPTED_AUTH_TOKEN",
                stored.substring(0, stored.length() - 1) + (last == 'A' ? 'B' : 'A')).commit();
        app.onCreate();
        // A token that fails to decrypt leaves no session, and start-up goes on without throwing.
        assertNull(app.getSession());
        assertNull(opened(launch()));
    }
}
