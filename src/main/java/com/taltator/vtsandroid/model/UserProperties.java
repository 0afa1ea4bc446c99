/*
 * Receives a user's portfolio response from Jackson: summary_data becomes a PortfolioSummary and
 * properties becomes a list of PropertyContainer, and unknown keys are skipped. Equality and
 * hashing combine both values null-safely. Two instances match only when their summaries are equal
 * and their lists hold equal elements in the same order.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProperties {

    private PortfolioSummary mPortfolioSummary;
    private List<PropertyContainer> mPropertyList;

    @JsonCreator
    public UserProperties() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserProperties.class != o.getClass()) return false;

        UserProperties that = (UserProperties) o;

        if (mPropertyList != null ? !mPropertyList.equals(that.mPropertyList) : that.mPropertyList != null)
            return false;
        return mPortfolioSummary != null ? mPortfolioSummary.equals(that.mPortfolioSummary) : that.mPortfolioSummary == null;

    }

    public PortfolioSummary getPortfolioSummary() {
        return mPortfolioSummary;
    }

    /**
     * Returns the list reference Jackson set, not a copy, and null when the properties key was
     * absent.
     */
    public List<PropertyContainer> getPropertyList() {
        return mPropertyList;
    }

    @Override
    public int hashCode() {
        // Hashes the list first, then the summary with factor 31; either one being null adds 0.
        int result = mPropertyList != null ? mPropertyList.hashCode() : 0;
        result = 31 * result + (mPortfolioSummary != null ? mPortfolioSummary.hashCode() : 0);
        return result;
    }

    @JsonProperty("summary_data")
    public void setPortfolioSummary(PortfolioSummary portfolioSummary) {
        mPortfolioSummary = portfolioSummary;
    }

    @JsonProperty("properties")
    public void setPropertyList(List<PropertyContainer> propertyList) {
        mPropertyList = propertyList;
    }

}
