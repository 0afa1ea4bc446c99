/*
 * A comment with author, creation time, text and attached documents, filled by Jackson from JSON
 * through annotated setters with unknown keys ignored. Three deprecated fields (mUserProfile,
 * mMessage, mCommentDate) sit beside the current ones. All eight fields are parcelled, compared
 * and hashed, so any added field must be handled in writeToParcel, the Parcel constructor, equals
 * and hashCode together. The Parcel constructor must read in exactly the order writeToParcel
 * writes.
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
public class Comment implements Parcelable {
    private String mId;

    /**
     * Bound from the "user" key. It is parcelled with writeValue, so a null author survives the
     * round trip.
     */
    private UserProfile mUser;

    private String mCreatedAt;

    /**
     * Null when the JSON has no "documents" key; getDocumentList hides this by returning an empty
     * list.
     */
    private List<Document> mDocumentList;

    private String mText;

    @Deprecated
    private UserProfile mUserProfile;

    @Deprecated
    private String mMessage;

    @Deprecated
    private String mCommentDate;

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @JsonCreator
    public Comment() {
    }

    /**
     * Must mirror writeToParcel: five strings, then the deprecated profile followed by the current
     * one, then a presence byte, with the list read only when that byte is 1.
     */
    protected Comment(Parcel in) {
        this.mId = in.readString();
        this.mMessage = in.readString();
        this.mText = in.readString();
        this.mCommentDate = in.readString();
        this.mCreatedAt = in.readString();
        this.mUserProfile = (UserProfile) in.readValue(UserProfile.class.getClassLoader());
        this.mUser = (UserProfile) in.readValue(UserProfile.class.getClassLoader());
        // The flag byte keeps a null list apart from an empty one: 0 restores null, and 1 reads
        // the entries, which may be none.
        if (in.readByte() == 0x01) {
            this.mDocumentList = new ArrayList<>();
            in.readList(this.mDocumentList, Document.class.getClassLoader());
        } else {
            this.mDocumentList = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a Comment.
        if (o == null || getClass() != o.getClass()) return false;

        Comment comment = (Comment) o;

        if (mId != null ? !mId.equals(comment.mId) : comment.mId != null) return false;
        if (mMessage != null ? !mMessage.equals(comment.mMessage) : comment.mMessage != null)
            return false;
        if (mText != null ? !mText.equals(comment.mText) : comment.mText != null)
            return false;
        if (mCommentDate != null ? !mCommentDate.equals(comment.mCommentDate) : comment.mCommentDate != null)
            return false;
        if (mCreatedAt != null ? !mCreatedAt.equals(comment.mCreatedAt) : comment.mCreatedAt != null)
            return false;
        if (mUserProfile != null ? !mUserProfile.equals(comment.mUserProfile) : comment.mUserProfile != null)
            return false;
        if (mUser != null ? !mUser.equals(comment.mUser) : comment.mUser != null) return false;
        // List equality is element by element, so two separately unparcelled copies compare equal
        // only if Document's equals matches equal content.
        return !(mDocumentList != null ? !mDocumentList.equals(comment.mDocumentList) : comment.mDocumentList != null);

    }

    /**
     * Uses the same eight fields as equals, so equal comments share a hash; a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        result = 31 * result + (mText != null ? mText.hashCode() : 0);
        result = 31 * result + (mCommentDate != null ? mCommentDate.hashCode() : 0);
        result = 31 * result + (mCreatedAt != null ? mCreatedAt.hashCode() : 0);
        result = 31 * result + (mUserProfile != null ? mUserProfile.hashCode() : 0);
        result = 31 * result + (mUser != null ? mUser.hashCode() : 0);
        result = 31 * result + (mDocumentList != null ? mDocumentList.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mMessage);
        dest.writeString(this.mText);
        dest.writeString(this.mCommentDate);
        dest.writeString(this.mCreatedAt);
        dest.writeValue(this.mUserProfile);
        dest.writeValue(this.mUser);
        // Writes 0 for a null list so the reader restores null instead of an empty list.
        if (mDocumentList == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.mDocumentList);
        }
    }

    @Deprecated
    public String getCommentDate() {
        return mCommentDate;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    /**
     * Never returns null. A missing list yields a new empty list on each call, so items added to
     * it are not kept, while a set list is returned directly and changes to it reach this comment.
     */
    public List<Document> getDocumentList() {
        return mDocumentList == null ? new ArrayList<Document>() : mDocumentList;
    }

    public String getId() {
        return mId;
    }

    @Deprecated
    public String getMessage() {
        return mMessage;
    }

    public String getText() {
        return mText;
    }

    public UserProfile getUser() {
        return mUser;
    }

    @Deprecated
    public UserProfile getUserProfile() {
        return mUserProfile;
    }

    /**
     * The deprecated keys "comment_date", "comment" and "user_profile_name" still bind, so
     * payloads that use them fill the deprecated fields.
     */
    @JsonProperty("comment_date")
    @Deprecated
    public void setCommentDate(String commentDate) {
        mCommentDate = commentDate;
    }

    @JsonProperty("created_at")
    public void setCreatedAt(String created_at) {
        mCreatedAt = created_at;
    }

    @JsonProperty("documents")
    public void setDocumentList(List<Document> documentList) {
        mDocumentList = documentList;
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("comment")
    @Deprecated
    public void setMessage(String message) {
        mMessage = message;
    }

    @JsonProperty("text")
    public void setText(String text) {
        mText = text;
    }

    @JsonProperty("user")
    public void setUser(UserProfile user) {
        mUser = user;
    }

    @JsonProperty("user_profile_name")
    @Deprecated
    public void setUserProfile(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

}
