/*
 * Portfolio-wide totals read from JSON by Jackson through the annotated setters, with count,
 * available space, vacant space and building area kept as nullable wrappers. equals and hashCode
 * decide identity from the same four fields, so the two stay consistent.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PortfolioSummary {

    /**
     * Starts at 0 so a response without "count" still reports zero; an explicit JSON null
     * overwrites it with null.
     */
    private Integer mTotalPropertyCount = 0;
    private Double mRentableSq;
    private Double mVacantSq;
    private Double mPermissionedPropertiesRba;
    private Double mRba;

    @JsonCreator
    public PortfolioSummary() { }

    public Double getRba() {
        return mRba;
    }

    public Double getRentableSq() {
        return mRentableSq;
    }

    public Integer getTotalPropertyCount() {
        return mTotalPropertyCount;
    }

    public Double getVacantSq() {
        return mVacantSq;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && PortfolioSummary.class == object.getClass()) {
            PortfolioSummary ps = (PortfolioSummary) object;
            if(mTotalPropertyCount != null ? !mTotalPropertyCount.equals(ps.mTotalPropertyCount) : ps.mTotalPropertyCount != null) {
                return false;
            }

            if(mRentableSq != null ? !mRentableSq.equals(ps.mRentableSq) : ps.mRentableSq != null) {
                return false;
            }

            if(mVacantSq != null ? !mVacantSq.equals(ps.mVacantSq) : ps.mVacantSq != null) {
                return false;
            }

            if(mPermissionedPropertiesRba != null ? !mPermissionedPropertiesRba.equals(ps.mPermissionedPropertiesRba) : ps.mPermissionedPropertiesRba != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, with mRba excluded and each null adding 0.
        int result = mTotalPropertyCount != null ? mTotalPropertyCount.hashCode() : 0;
        result = 31 * result + (mRentableSq != null ? mRentableSq.hashCode() : 0);
        result = 31 * result + (mVacantSq != null ? mVacantSq.hashCode() : 0);
        result = 31 * result + (mPermissionedPropertiesRba != null ? mPermissionedPropertiesRba.hashCode() : 0);
        return result;
    }

    @JsonProperty("rba")
    public void setRba(Double rba) {
        mRba = rba;
    }

    @JsonProperty("count")
    public void setTotalPropertyCount(Integer totalPropertyCount) {
        mTotalPropertyCount = totalPropertyCount;
    }

    /**
     * The "space_available" key fills the rentable figure, so getRentableSq returns the available
     * space from the response.
     */
    @JsonProperty("space_available")
    public void setRentableSq(Double rentableSq) {
        mRentableSq = rentableSq;
    }

    @JsonProperty("vacant_square_feet")
    public void setVacantSq(Double vacantSq) {
        mVacantSq = vacantSq;
    }

}
