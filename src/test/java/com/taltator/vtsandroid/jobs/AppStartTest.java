package com.taltator.vtsandroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the app starts, restores a stored session and goes on to home, or shows sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Intent launch() {
        VTS app = (VTS) RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        return shadowOf(login).getNextStartedActivity();
    }

    private static VTS storeSessionAndRestart() {
        VTS app = (VTS) RuntimeEnvironment.getApplication();
        User user = new User();
        user.setEmail("alice@leasing.example");
        user.setUserId(1);
        user.setAuthToken("stored-token");
        app.saveSession(user);
        app.onCreate();
        return app;
    }

    @Test
    public void withoutAStoredSessionTheSignInScreenStays() {
        assertNull(((VTS) RuntimeEnvironment.getApplication()).getSession());
        assertNull(launch());
    }

    @Test
    public void aStoredSessionIsRestoredAndHomeOpens() {
        VTS app = storeSessionAndRestart();
        assertEquals("stored-token", app.getSession().getUser().getAuthToken());
        assertEquals("alice@leasing.example", app.getSession().getUser().getEmail());
        assertEquals(TabHomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aStoredTokenThatNoLongerDecryptsLeavesTheUserSignedOut() {
        VTS app = (VTS) RuntimeEnvironment.getApplication();
        storeSessionAndRestart();
        SharedPreferences preferences = app.getSharedPreferences("USER_PREFERENCES", 0);
        String stored = preferences.getString("ENCRYPTED_AUTH_TOKEN", null);
        char last = stored.charAt(stored.length() - 1);
        preferences.edit().putString("ENCRYPTED_AUTH_TOKEN",
                stored.substring(0, stored.length() - 1) + (last == 'A' ? 'B' : 'A')).commit();
        app.onCreate();
        assertNull(app.getSession());
        assertNull(launch());
    }
}
