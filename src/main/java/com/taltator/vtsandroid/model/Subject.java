package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * POJO class to represent Subject resource
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Subject {

    /**
     * Jackson maps these through the setters with no explicit names, so the JSON keys must be "id"
     * and "subjectDisplay". Unknown keys are ignored because of the class annotation.
     */
    private Integer mId;
    private String mSubjectDisplay;

    /**
     * Default constructor
     */
    @JsonCreator
    public Subject() {
    }

    /**
     * Get Subject Id
     *
     * @return Subject Id
     */
    public Integer getId() {
        return mId;
    }

    /**
     * Get Subject Display
     *
     * @return Subject Display
     */
    public String getSubjectDisplay() {
        return mSubjectDisplay;
    }

    /**
     * Set Subject Id
     *
     * @param id Subject Id
     */
    public void setId(Integer id) {
        mId = id;
    }

    /**
     * Set Subject Display
     *
     * @param subjectDisplay Subject Display
     */
    public void setSubjectDisplay(String subjectDisplay) {
        mSubjectDisplay = subjectDisplay;
    }
}
