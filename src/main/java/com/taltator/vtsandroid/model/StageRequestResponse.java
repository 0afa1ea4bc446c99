/*
 * Reads the "iteration_id" value of a JSON response into an int, ignoring other keys. Equality and
 * hash code depend on that id alone.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StageRequestResponse {

    @JsonCreator
    public StageRequestResponse() {
    }

    /**
     * Primitive, so a response without "iteration_id" leaves it at 0.
     */
    int mId;

    @JsonProperty("iteration_id")
    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so a subclass instance with the same id also
        // counts as equal.
        if (!(o instanceof StageRequestResponse)) return false;

        StageRequestResponse that = (StageRequestResponse) o;

        return mId == that.mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public String toString() {
        return "StageRequestResponse{" +
                "mId=" + mId +
                '}';
    }
}
