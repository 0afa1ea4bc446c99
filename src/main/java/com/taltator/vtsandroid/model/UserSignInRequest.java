/*
 * Immutable sign-in request body built with AutoValue: callers get builder(), set the
 * SignInRequest under user, and call build. Jackson reads the same JSON key through the generated
 * builder.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = $AutoValue_UserSignInRequest.Builder.class)
public abstract class UserSignInRequest implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_UserSignInRequest.Builder();
    }

    /**
     * Serialized under the JSON key user; package-private, so only code in this package reads it.
     */
    @JsonProperty("user")
    abstract SignInRequest user();

    @JsonIgnoreProperties(ignoreUnknown = true)
    @AutoValue.Builder
    public interface Builder {


        @JsonProperty("user")
        Builder user(SignInRequest signInRequest);

        UserSignInRequest build();
    }
}
