/*
 * AutoValue wrapper for the "contacts" array of contact objects, deserialized by Jackson through
 * its generated builder.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
@JsonDeserialize(builder = $AutoValue_TenantRepContactList.Builder.class)
public abstract class TenantRepContactList implements Parcelable{
    public static TenantRepContactList.Builder builder() {
        return new $AutoValue_TenantRepContactList.Builder();
    }

    /**
     * Nullable, so a response without "contacts" builds with a null list rather than failing.
     */
    @Nullable
    @JsonProperty("contacts")
    public abstract List<TenantRepContact> contacts();

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        /**
         * Jackson calls this with the parsed array; each element is built through
         * TenantRepContact's own builder.
         */
        @JsonProperty("contacts")
        Builder contacts(List<TenantRepContact> TenantRepContactList);

        TenantRepContactList build();
    }

}
