/*
 * Immutable holder for an auth token string read from the auth_token JSON key. Jackson builds it
 * through the generated AutoValue builder, ignoring other keys, and the generated subclass
 * supplies the Parcelable methods.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_RefreshToken.Builder.class)
public abstract class RefreshToken implements Parcelable {
    @JsonProperty("auth_token")
    public abstract String authToken();

    public static Builder builder() {
        return new AutoValue_RefreshToken.Builder();
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static interface Builder {
        @JsonProperty("auth_token")
        public Builder authToken(String token);

        /**
         * build throws if authToken was never set, because the property is not marked nullable.
         */
        public RefreshToken build();
    }
}
