/*
 * Represents a document reference with an id, a link and a file name. Jackson reads it through the
 * empty constructor and the annotated setters, and it is passed between Android components as a
 * Parcelable. All three fields take part in equals and hashCode. The JSON key link fills the field
 * that getRelativeLink returns.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Document implements Parcelable {

    private String mId;
    private String mRelativeLink;
    private String mFilename;

    @JsonCreator
    public Document() {
        // empty required constructor
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so unlike the other models here, an instance of a Document subclass can
        // compare equal to a Document.
        if (!(o instanceof Document)) return false;

        Document document = (Document) o;

        // Fields are checked in a different order from the one hashCode uses, which is harmless
        // because both cover the same three fields.
        if (mFilename != null ? !mFilename.equals(document.mFilename) : document.mFilename != null)
            return false;
        if (mId != null ? !mId.equals(document.mId) : document.mId != null) return false;
        return mRelativeLink != null ? mRelativeLink.equals(document.mRelativeLink) : document.mRelativeLink == null;

    }

    public String getFilename() {
        return mFilename;
    }

    public String getId() {
        return mId;
    }

    public String getRelativeLink() {
        return mRelativeLink;
    }

    @Override
    public int hashCode() {
        // With all fields null the hash is 0; each null contributes 0 before the next
        // multiplication by 31.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mRelativeLink != null ? mRelativeLink.hashCode() : 0);
        result = 31 * result + (mFilename != null ? mFilename.hashCode() : 0);
        return result;
    }

    @JsonProperty("filename")
    public void setFilename(String filename) {
        mFilename = filename;
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("link")
    public void setRelativeLink(String relativeLink) {
        mRelativeLink = relativeLink;
    }

    @Override
    public String toString() {
        return "Document{"
                + "mId='" + mId + '\''
                + ", mRelativeLink='" + mRelativeLink + '\''
                + ", mFilename='" + mFilename + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, then link, then file name; the Parcel constructor below reads in the same
        // order, and writeString allows nulls.
        dest.writeString(this.mId);
        dest.writeString(this.mRelativeLink);
        dest.writeString(this.mFilename);
    }

    protected Document(Parcel in) {
        this.mId = in.readString();
        this.mRelativeLink = in.readString();
        this.mFilename = in.readString();
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel source) {
            return new Document(source);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
