/*
 * Persists and restores the signed-in user: email and user id live in SharedPreferences under
 * "EMAIL" and "USER_ID", while the auth token goes through AuthTokenStore. saveSession writes all
 * three values, and loginWithToken writes only the token and then restores. Both paths build a
 * Session whose token is a new random UUID, not the auth token. restoreSession rebuilds a User
 * from the stored values and returns null when that User is not valid.
 */
package com.taltator.vtsandroid.application;

import android.content.SharedPreferences;

import app.auth.crypto.AuthTokenStore;

import com.taltator.vtsandroid.model.User;

import java.util.UUID;

public class SessionStore {
    private final SharedPreferences preferences;
    private final AuthTokenStore tokenProvider;

    public SessionStore(SharedPreferences preferences, AuthTokenStore tokenProvider) {
        this.preferences = preferences;
        this.tokenProvider = tokenProvider;
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    private String fetchAuthToken() {
        return tokenProvider.getToken();
    }

    private String getStoredEmail() {
        return preferences.getString("EMAIL", null);
    }

    private Integer getStoredUserId() {
        // A missing id reads as 0 rather than null, so a cleared store yields user id 0.
        return preferences.getInt("USER_ID", 0);
    }

    private User loadStoredUser() {
        User user = new User();
        user.setEmail(getStoredEmail());
        user.setAuthToken(fetchAuthToken());
        user.setUserId(getStoredUserId());
        return user;
    }

    public Session loginWithToken(String token) {
        storeAuthToken(token);
        return restoreSession();
    }

    public Session restoreSession() {
        User user = loadStoredUser();

        if (user.isValid()) {
            // Each restore makes a fresh UUID, so two restores of the same user give different
            // session tokens.
            return new Session(user, generateUuid());
        } else {
            return null;
        }
    }

    private void storeEmail(String email) {
        preferences.edit().putString("EMAIL", email).apply();
    }

    public Session saveSession(User user) {
        storeAuthToken(user.getAuthToken());
        storeEmail(user.getEmail());
        storeUserId(user.getUserId());

        return new Session(user, generateUuid());
    }

    private void storeAuthToken(String token) {
        tokenProvider.saveToken(token);
    }

    public void clearStoredSession() {
        preferences.edit()
                .clear()
                .apply();
    }

    private void storeUserId(Integer userId) {
        preferences.edit().putInt("USER_ID", userId).apply();
    }
}
