/*
 * Holds the signed-in User and a session token in final fields; getIdentifier reads the id from
 * that user on every call.
 */
package com.taltator.vtsandroid.application;

import com.taltator.vtsandroid.model.User;

public class Session {
    private final User user;
    private final String token;

    Session(User user, String token) {
        this.user = user;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public Integer getIdentifier() {
        return user.getUserId();
    }
}
