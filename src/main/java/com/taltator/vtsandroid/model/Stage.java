/*
 * Mutable record for one stage, filled by Jackson through its annotated setters (unknown JSON keys
 * are ignored) and carried between Android components as a Parcelable. equals and hashCode cover
 * all seven fields, so two stages match only when every field, including the comment list, is
 * equal or null on both sides. writeToParcel and the Parcel constructor must stay in step: they
 * write and read the same fields in the same order, with a flag byte in front of the comment list.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Stage implements Parcelable {
    public static final Creator<Stage> CREATOR = new Creator<Stage>() {
        @Override
        public Stage createFromParcel(Parcel source) {
            return new Stage(source);
        }

        @Override
        public Stage[] newArray(int size) {
            return new Stage[size];
        }
    };

    /**
     * All values are kept as the strings received, including the day count and the dates; nothing
     * here parses them.
     */
    private String mId;
    private String mLastModifiedDays;
    private String mStatus;
    private String mDisplayStatus;
    private String mIterationTime;
    /**
     * Stays null if the JSON has no "comments" key. The Parcel round trip keeps null and an empty
     * list apart.
     */
    private List<Comment> mCommentList;

    private String mLastModifiedDate;

    @JsonCreator
    public Stage() {
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("modified_days")
    public void setLastModifiedDays(String lastModifiedDays) {
        mLastModifiedDays = lastModifiedDays;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        mStatus = status;
    }

    @JsonProperty("display_status")
    public void setDisplayStatus(String displayStatus) {
        mDisplayStatus = displayStatus;
    }

    @JsonProperty("iteration_time")
    public void setIterationTime(String iterationTime) {
        mIterationTime = iterationTime;
    }

    @JsonProperty("comments")
    public void setCommentsList(List<Comment> commentsList) {
        mCommentList = commentsList;
    }

    @JsonProperty("last_modified_date")
    public void setLastModifiedDate(String lastModifiedDate) {
        this.mLastModifiedDate = lastModifiedDate;
    }

    public String getId() {
        return mId;
    }

    public String getLastModifiedDays() {
        return mLastModifiedDays;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getDisplayStatus() {
        return mDisplayStatus;
    }

    public String getIterationTime() {
        return mIterationTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this Stage and
     * its equality.
     */
    public List<Comment> getCommentsList() {
        return mCommentList;
    }

    public String getLastModifiedDate() {
        return mLastModifiedDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Stage stage = (Stage) o;

        if (mId != null ? !mId.equals(stage.mId) : stage.mId != null) return false;
        if (mLastModifiedDays != null ? !mLastModifiedDays.equals(stage.mLastModifiedDays) : stage.mLastModifiedDays != null)
            return false;
        if (mStatus != null ? !mStatus.equals(stage.mStatus) : stage.mStatus != null) return false;
        if (mDisplayStatus != null ? !mDisplayStatus.equals(stage.mDisplayStatus) : stage.mDisplayStatus != null)
            return false;
        if (mIterationTime != null ? !mIterationTime.equals(stage.mIterationTime) : stage.mIterationTime != null)
            return false;
        if (mCommentList != null ? !mCommentList.equals(stage.mCommentList) : stage.mCommentList != null)
            return false;
        return mLastModifiedDate != null ? mLastModifiedDate.equals(stage.mLastModifiedDate) : stage.mLastModifiedDate == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-based combination, one step per field in the same order as equals. For
        // example, with only mId = "a" set, the result is 97 multiplied by 31 six times, wrapping
        // on int overflow, because each later null field adds 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mLastModifiedDays != null ? mLastModifiedDays.hashCode() : 0);
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        result = 31 * result + (mDisplayStatus != null ? mDisplayStatus.hashCode() : 0);
        result = 31 * result + (mIterationTime != null ? mIterationTime.hashCode() : 0);
        result = 31 * result + (mCommentList != null ? mCommentList.hashCode() : 0);
        result = 31 * result + (mLastModifiedDate != null ? mLastModifiedDate.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mLastModifiedDays);
        dest.writeString(this.mStatus);
        dest.writeString(this.mDisplayStatus);
        dest.writeString(this.mIterationTime);
        // The flag byte marks whether a list follows: 0 for null, 1 for a list. An empty list is
        // written as 1 followed by a zero-length list and comes back empty instead of null.
        if (this.mCommentList == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.mCommentList);
        }
        dest.writeString(this.mLastModifiedDate);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reordering either side shifts every later
     * read.
     */
    protected Stage(Parcel in) {
        this.mId = in.readString();
        this.mLastModifiedDays = in.readString();
        this.mStatus = in.readString();
        this.mDisplayStatus = in.readString();
        this.mIterationTime = in.readString();
        if (in.readByte() == 1) {
            // readList appends into an existing list, so one is created first. Comment's class
            // loader lets readList rebuild each Comment entry.
            mCommentList = new ArrayList<>();
            in.readList(this.mCommentList, Comment.class.getClassLoader());
        } else {
            mCommentList = null;
        }
        this.mLastModifiedDate = in.readString();
    }
}
