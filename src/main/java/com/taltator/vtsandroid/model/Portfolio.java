/*
 * Portfolio response holding a summary block and a property list, filled by Jackson from the
 * "summary_data" and "properties" keys through the setters. The getters return the stored objects
 * as they are, or null when the key was absent.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Portfolio {

    ArrayList<Property> mPropertyList;
    PortfolioSummary mPortfolioSummary;

    @JsonCreator
    public Portfolio() {}

    public PortfolioSummary getPortfolioSummary() {
        return mPortfolioSummary;
    }

    public ArrayList<Property> getPropertyList() {
        return mPropertyList;
    }

    @JsonProperty("summary_data")
    public void setPortfolioSummary(PortfolioSummary portfolioSummary) {
        mPortfolioSummary = portfolioSummary;
    }

    @JsonProperty("properties")
    public void setPropertyList(ArrayList<Property> propertyList) {
        mPropertyList = propertyList;
    }
}
