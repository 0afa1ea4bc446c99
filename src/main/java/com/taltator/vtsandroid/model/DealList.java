/*
 * Wraps a list of Deal that Jackson reads from the activity_logs key, and offers indexed access,
 * the size and the backing list itself. Changes made through getValues therefore show up in get
 * and size.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealList {

    private List<Deal> mDeals;

    @JsonCreator
    public DealList() {
        // Starts empty so that size() returns 0 when the key is absent.
        mDeals = new ArrayList<>();
    }

    public Deal get(int index) {
        return mDeals.get(index);
    }

    public List<Deal> getValues() {
        return mDeals;
    }

    @JsonProperty("activity_logs")
    public void setValues(List<Deal> deals) {
        mDeals = deals;
    }

    public int size() {
        return mDeals.size();
    }

    @Override
    public String toString() {
        return "DealList{"
                + "mDeals=" + mDeals.toString()
                + '}';
    }
}
