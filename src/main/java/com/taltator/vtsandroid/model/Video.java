/*
 * Describes one video by type, file name and still-image URL, filled by Jackson from video_type,
 * file_name and video_still and passed between Android components as a Parcel. Unknown JSON keys
 * are skipped. equals and hashCode both use all three strings null-safely, so equal videos hash
 * alike.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Video implements Parcelable {
    /**
     * Rebuilds videos through the Parcel constructor; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    private String mVideoType;
    private String mFileName;
    private String mVideoStillUrl;

    @JsonCreator
    public Video() {

    }

    /**
     * Copies the three string references from the given video; a null argument throws
     * NullPointerException at the first getter call.
     */
    public Video(Video video) {
        this.mVideoType = video.getVideoType();
        this.mFileName = video.getFileName();
        this.mVideoStillUrl = video.getVideoStillUrl();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a plain Video.
        if (o == null || Video.class != o.getClass()) return false;

        Video video = (Video) o;

        if (mVideoType != null ? !mVideoType.equals(video.mVideoType) : video.mVideoType != null)
            return false;
        if (mFileName != null ? !mFileName.equals(video.mFileName) : video.mFileName != null)
            return false;
        return mVideoStillUrl != null ? mVideoStillUrl.equals(video.mVideoStillUrl) : video.mVideoStillUrl == null;

    }

    public String getFileName() {
        return mFileName;
    }

    public String getVideoStillUrl() {
        return mVideoStillUrl;
    }

    public String getVideoType() {
        return mVideoType;
    }

    @Override
    public int hashCode() {
        // Folds the three strings with factor 31, a null string counting as 0, so a video with all
        // fields null hashes to 0.
        int result = mVideoType != null ? mVideoType.hashCode() : 0;
        result = 31 * result + (mFileName != null ? mFileName.hashCode() : 0);
        result = 31 * result + (mVideoStillUrl != null ? mVideoStillUrl.hashCode() : 0);
        return result;
    }

    @JsonProperty("file_name")
    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    @JsonProperty("video_still")
    public void setVideoStillUrl(String videoStillUrl) {
        mVideoStillUrl = videoStillUrl;
    }

    @JsonProperty("video_type")
    public void setVideoType(String videoType) {
        mVideoType = videoType;
    }

    @Override
    public String toString() {
        return "Video{" +
                "mVideoType='" + mVideoType + '\'' +
                ", mFileName='" + mFileName + '\'' +
                ", mVideoStillUrl='" + mVideoStillUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order as the Parcel constructor: type, file name, still URL. Swapping
        // two writes would swap those fields after a round trip.
        dest.writeString(mVideoType);
        dest.writeString(mFileName);
        dest.writeString(mVideoStillUrl);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected Video(Parcel in) {
        mVideoType = in.readString();
        mFileName = in.readString();
        mVideoStillUrl = in.readString();
    }
}
