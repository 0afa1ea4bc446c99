/*
 * Event class with no fields, so listeners can tell it apart only by its type.
 */
package com.taltator.vtsandroid.broadcast;

public class BooleanEvent {

    public BooleanEvent(boolean disabledMenu) {
    }
}
