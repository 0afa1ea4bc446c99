/*
 * Holds the deals and properties lists from a search response and ignores other keys.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResult {
    /**
     * These start as empty lists, so a response missing either key gives an empty list; an
     * explicit JSON null still replaces the list with null.
     */
    private List<Deal> mDeals = new ArrayList<>();
    private List<Property> mProperties = new ArrayList<>();

    @JsonCreator
    public SearchResult() {
    }

    @JsonProperty("deals")
    public void setDeals(List<Deal> deals) {
        mDeals = deals;
    }

    public List<Deal> getDeals() {
        return mDeals;
    }

    @JsonProperty("properties")
    public void setProperties(List<Property> properties) {
        mProperties = properties;
    }

    public List<Property> getProperties() {
        return mProperties;
    }
}
