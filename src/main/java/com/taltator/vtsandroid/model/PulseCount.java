/*
 * Wraps the single count value from a JSON response; if the key is absent, the count stays 0.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PulseCount {
    private int mCount;

    @JsonCreator
    public PulseCount() {
    }

    @JsonProperty("count")
    public void setCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
