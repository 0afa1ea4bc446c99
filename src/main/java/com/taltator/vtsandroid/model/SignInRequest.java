/*
 * Immutable sign-in payload of an email, a password and a vendor id. The annotations on the
 * accessors name the JSON keys used when the object is written, and those on the builder methods
 * map the same keys when it is read, ignoring unknown ones. The generated AutoValue subclass
 * supplies equality and the Parcelable methods.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_SignInRequest.Builder.class)
public abstract class SignInRequest implements Parcelable {
    @JsonProperty("email")
    public abstract String email();

    @JsonProperty("password")
    public abstract String password();

    @JsonProperty("vendor_id")
    public abstract String vendorId();


    public static Builder builder() {
        return new AutoValue_SignInRequest.Builder();
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static interface Builder {
        @JsonProperty("email")
        public Builder email(String email);

        @JsonProperty("password")
        public Builder password(String password);

        @JsonProperty("vendor_id")
        public Builder vendorId(String vendorId);

        public SignInRequest build();
    }
}
