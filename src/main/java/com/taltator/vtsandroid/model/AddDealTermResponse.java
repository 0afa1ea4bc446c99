package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to posting a new deal term: the created term's id, the activity log entry it was logged
 * under, its entry date and the net effective rent the server calculated. Other keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddDealTermResponse {

    private Integer mId;
    private Integer mActivityLogId;
    private String mEnteredDate;
    private String mNer;

    @JsonCreator
    public AddDealTermResponse() {
        //empty required constructor
    }

    public Integer getId() {
        return mId;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        mId = id;
    }

    public Integer getActivityLogId() {
        return mActivityLogId;
    }

    @JsonProperty("activity_log_id")
    public void setActivityLogId(Integer activityLogId) {
        mActivityLogId = activityLogId;
    }

    public String getEnteredDate() {
        return mEnteredDate;
    }

    @JsonProperty("entered_date")
    public void setEnteredDate(String enteredDate) {
        mEnteredDate = enteredDate;
    }

    public String getNer() {
        return mNer;
    }

    /**
     * Kept as the string the server sent, like DealTermCalculation's "ner".
     */
    @JsonProperty("ner")
    public void setNer(String ner) {
        mNer = ner;
    }
}
