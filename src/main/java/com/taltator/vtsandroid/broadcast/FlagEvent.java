/*
 * Event that wraps a single boolean, set at construction and read back unchanged.
 */
package com.taltator.vtsandroid.broadcast;

public class FlagEvent {
    private boolean flag = false;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
