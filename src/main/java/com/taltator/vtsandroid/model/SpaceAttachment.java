/*
 * Immutable value describing one attachment file of a space: the space id, the file and suite
 * names, and two enum tags for attachment kind and file kind. It is built through an AutoValue
 * builder and declares Parcelable.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.taltator.vtsandroid.model.model_enum.FileType;
import com.taltator.vtsandroid.model.model_enum.SpaceAttachmentType;

@AutoValue
public abstract class SpaceAttachment implements Parcelable {

    /**
     * Starts empty; build() fails if any of the five properties is unset.
     */
    public static Builder builder() {
        return new $AutoValue_SpaceAttachment.Builder();
    }

    public abstract Integer spaceId();

    public abstract String fileName();

    public abstract String suiteName();

    public abstract SpaceAttachmentType spaceAttachmentType();

    public abstract FileType fileType();

    @AutoValue.Builder
    public interface Builder {

        Builder spaceId(Integer value);

        Builder fileName(String value);

        Builder suiteName(String value);

        Builder spaceAttachmentType(SpaceAttachmentType value);

        Builder fileType(FileType value);

        SpaceAttachment build();
    }
}
