/*
 * Jackson target for a JSON object whose "spaces" array becomes a list of Space, with other keys
 * ignored. Equality and hash code depend only on that list.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpaceListContainer {

    @JsonCreator
    public SpaceListContainer() {
    }

    /**
     * The annotation sits on the field, so Jackson fills the field directly; it stays null when
     * the key is absent.
     */
    @JsonProperty("spaces")
    List<Space> mSpaceList;

    public List<Space> getSpaceList() {
        return mSpaceList;
    }

    public void setSpaceList(List<Space> spaceList) {
        mSpaceList = spaceList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpaceListContainer that = (SpaceListContainer) o;

        if (getSpaceList() != null ? !getSpaceList().equals(that.getSpaceList()) : that.getSpaceList() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, which matches equals, where two containers with null lists are
        // equal.
        return getSpaceList() != null ? getSpaceList().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PropertySpaceCollection{" +
                "mSpaceList=" + mSpaceList +
                '}';
    }
}
