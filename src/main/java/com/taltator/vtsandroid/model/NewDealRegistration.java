/*
 * Receives a JSON response carrying an activity log id, an iteration id, a list of Subject entries
 * and a notice string, and ignores other keys. Jackson creates it with the no-argument constructor
 * and fills it through the annotated setters, so any field whose key is absent stays null.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewDealRegistration {

    private Integer mActivityLogId;
    private Integer mIterationId;
    private List<Subject> mSubjects;
    private String mWasSuccessful;


    @JsonCreator
    public NewDealRegistration() {

    }

    public Integer getActivityLogId() {
        return mActivityLogId;
    }


    public Integer getIterationId() {
        return mIterationId;
    }

    public List<Subject> getSubjects() {
        return mSubjects;
    }

    public String getWasSuccessful() {
        return mWasSuccessful;
    }

    @JsonProperty("activity_log_id")
    public void setActivityLogId(Integer activityLogId) {
        this.mActivityLogId = activityLogId;
    }

    @JsonProperty("iteration_id")
    public void setIterationId(Integer iterationId) {
        this.mIterationId = iterationId;
    }

    /**
     * The subject list comes from the "activity_logs" key, not from a key named after subjects.
     */
    @JsonProperty("activity_logs")
    public void setSubjects(List<Subject> subjects) {
        this.mSubjects = subjects;
    }

    /**
     * The "notice" value is stored as the raw string; nothing here parses it into a boolean.
     */
    @JsonProperty("notice")
    public void setWasSuccessful(String wasSuccessful) {
        this.mWasSuccessful = wasSuccessful;
    }
}
