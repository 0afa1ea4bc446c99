/*
 * Holds one event record read from JSON: numeric ids, string timestamps, a title and a type, plus
 * nested Comment, UserProfile and Deal objects. Jackson fills it through the no-argument
 * constructor and the annotated setters, ignoring unknown keys. The same object can be sent in a
 * Parcel, and the parcel constructor must read the fields in exactly the order writeToParcel
 * writes them. equals and hashCode cover every field, including the nested objects.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pulse implements Parcelable {
    /**
     * Known values of the type field; getType returns the raw string, so compare these with
     * equals.
     */
    public static final String TYPE_COMMENT = "comment added";
    public static final String TYPE_STAGE_ADDED = "deal stage added";
    public static final String TYPE_TERM_ADDED = "deal term added";

    /**
     * Primitive ints, so an id absent from the JSON reads as 0 rather than null.
     */
    private int mId;
    private int mDealTermId;
    private int mDealStageId;
    /**
     * Timestamps are kept as the strings received; nothing here parses them.
     */
    private String mCreatedAt;
    private String mTitle;
    private String mReadAt;
    private String mType;
    private Comment mComment;
    private UserProfile mOriginator;
    private Deal mDeal;

    /**
     * Jackson calls this to create an empty instance, then calls the setters.
     */
    @JsonCreator
    public Pulse() {
    }

    @JsonProperty("id")
    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    @JsonProperty("deal_term_id")
    public void setDealTermId(int dealTermId) {
        mDealTermId = dealTermId;
    }

    public int getDealTermId() {
        return mDealTermId;
    }

    @JsonProperty("deal_stage_id")
    public void setDealStageId(int dealStageId) {
        mDealStageId = dealStageId;
    }

    public int getDealStageId() {
        return mDealStageId;
    }

    @JsonProperty("created_at")
    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @JsonProperty("read_at")
    public void setReadAt(String readAt) {
        mReadAt = readAt;
    }

    public String getReadAt() {
        return mReadAt;
    }

    @JsonProperty("type")
    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    @JsonProperty("comment")
    public void setComment(Comment comment) {
        mComment = comment;
    }

    public Comment getComment() {
        return mComment;
    }

    @JsonProperty("originator")
    public void setOriginator(UserProfile originator) {
        mOriginator = originator;
    }

    public UserProfile getOriginator() {
        return mOriginator;
    }

    @JsonProperty("deal")
    public void setDeal(Deal deal) {
        mDeal = deal;
    }

    public Deal getDeal() {
        return mDeal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Pulse pulse = (Pulse) o;

        // Primitive fields compare with !=; the object fields below use null-safe equals, so the
        // nested objects compare with their own equals.
        if (mId != pulse.mId) return false;
        if (mDealTermId != pulse.mDealTermId) return false;
        if (mDealStageId != pulse.mDealStageId) return false;
        if (mCreatedAt != null ? !mCreatedAt.equals(pulse.mCreatedAt) : pulse.mCreatedAt != null)
            return false;
        if (mTitle != null ? !mTitle.equals(pulse.mTitle) : pulse.mTitle != null) return false;
        if (mReadAt != null ? !mReadAt.equals(pulse.mReadAt) : pulse.mReadAt != null) return false;
        if (mType != null ? !mType.equals(pulse.mType) : pulse.mType != null) return false;
        if (mComment != null ? !mComment.equals(pulse.mComment) : pulse.mComment != null)
            return false;
        if (mOriginator != null ? !mOriginator.equals(pulse.mOriginator) : pulse.mOriginator != null)
            return false;
        return mDeal != null ? mDeal.equals(pulse.mDeal) : pulse.mDeal == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash in the same field order as equals. For example, id 2, term 3
        // and stage 4 give (31 * 2 + 3) * 31 + 4 = 2019 before the nullable fields fold in, and
        // each of those adds 0 when null.
        int result = mId;
        result = 31 * result + mDealTermId;
        result = 31 * result + mDealStageId;
        result = 31 * result + (mCreatedAt != null ? mCreatedAt.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mReadAt != null ? mReadAt.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mComment != null ? mComment.hashCode() : 0);
        result = 31 * result + (mOriginator != null ? mOriginator.hashCode() : 0);
        result = 31 * result + (mDeal != null ? mDeal.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Pulse{" +
                "mId=" + mId +
                ", mDealTermId=" + mDealTermId +
                ", mDealStageId=" + mDealStageId +
                ", mCreatedAt='" + mCreatedAt + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mReadAt='" + mReadAt + '\'' +
                ", mType='" + mType + '\'' +
                ", mComment=" + mComment +
                ", mOriginator=" + mOriginator +
                ", mDeal=" + mDeal +
                '}';
    }

    //region Parcelable implementation

    protected Pulse(Parcel in) {
        // Reads in writeToParcel order; changing either side alone shifts every later field.
        mId = in.readInt();
        mDealTermId = in.readInt();
        mDealStageId = in.readInt();
        mCreatedAt = in.readString();
        mTitle = in.readString();
        mReadAt = in.readString();
        mType = in.readString();
        // readValue gives back null when null was written, and uses the nested class's loader to
        // rebuild the object.
        mComment = (Comment) in.readValue(Comment.class.getClassLoader());
        mOriginator = (UserProfile) in.readValue(UserProfile.class.getClassLoader());
        mDeal = (Deal) in.readValue(Deal.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints go first with no presence bytes, because they cannot be null.
        dest.writeInt(mId);
        dest.writeInt(mDealTermId);
        dest.writeInt(mDealStageId);
        dest.writeString(mCreatedAt);
        dest.writeString(mTitle);
        dest.writeString(mReadAt);
        dest.writeString(mType);
        // writeValue records a type tag before each object and handles null, so the nested types
        // must be kinds that Parcel can write, such as Parcelable; otherwise it throws at runtime.
        dest.writeValue(mComment);
        dest.writeValue(mOriginator);
        dest.writeValue(mDeal);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Pulse> CREATOR = new Parcelable.Creator<Pulse>() {
        @Override
        public Pulse createFromParcel(Parcel in) {
            return new Pulse(in);
        }

        @Override
        public Pulse[] newArray(int size) {
            return new Pulse[size];
        }
    };
    //endregion
}
