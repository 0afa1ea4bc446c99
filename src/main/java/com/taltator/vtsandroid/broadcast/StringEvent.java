/*
 * Event class with no fields, so listeners can tell it apart only by its type.
 */
package com.taltator.vtsandroid.broadcast;

public class StringEvent {
    public StringEvent(String hangouts) {

    }
}
