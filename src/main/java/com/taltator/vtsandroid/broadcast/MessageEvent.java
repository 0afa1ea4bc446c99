/*
 * Event that wraps one message string, which may be null.
 */
package com.taltator.vtsandroid.broadcast;

public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
