/*
 * Holds the ner string of a reply, set by Jackson through the empty constructor and the setter for
 * the ner key; other keys are ignored.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealTermCalculation {

    private String mNer;

    @JsonCreator
    public DealTermCalculation() {
        //empty required constructor
    }

    public String getNer() {
        return mNer;
    }

    @JsonProperty("ner")
    public void setNer(String ner) {
        mNer = ner;
    }
}
