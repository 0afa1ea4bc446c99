/*
 * Mutable group of properties with a name and a source id. Jackson fills it through the
 * no-argument constructor and the setters, whose names give the JSON keys it reads; for example,
 * setProperties reads "properties". Keys with no setter are skipped.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficePark {

    private String mName;
    private String mSourceId;
    private List<Property> mPropertiesList;

    @JsonCreator
    public OfficePark() {}

    public String getName() {
        return mName;
    }

    public List<Property> getPropertiesList() {
        return mPropertiesList;
    }

    public String getSourceId() {
        return mSourceId;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if (!(o instanceof OfficePark)) {
            return false;
        } else {
            OfficePark op = (OfficePark) o;
            if(mName != null ? !mName.equals(op.mName) : op.mName != null) {
                return false;
            }

            if(mSourceId != null ? !mSourceId.equals(op.mSourceId) : op.mSourceId != null) {
                return false;
            }

            if(mPropertiesList != null ? !mPropertiesList.equals(op.mPropertiesList) : op.mPropertiesList != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same three fields as equals with the usual 31 multiplier, a null counting as
        // 0, so equal parks hash alike; all three null gives 0.
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mSourceId != null ? mSourceId.hashCode() : 0);
        result = 31 * result + (mPropertiesList != null ? mPropertiesList.hashCode() : 0);
        return result;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProperties(List<Property> properties) {
        mPropertiesList = properties;
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }
}
