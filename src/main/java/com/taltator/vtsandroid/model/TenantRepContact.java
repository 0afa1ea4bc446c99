/*
 * Immutable contact value built with AutoValue; Jackson fills it through the generated builder,
 * matching each JSON key to a builder method, and then calls build().
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

/**
 * POJO class to represent Tenant Representative Contact
 */
@AutoValue
@JsonDeserialize(builder = $AutoValue_TenantRepContact.Builder.class)
public abstract class TenantRepContact implements Parcelable {
    /**
     * Returns a new, empty generated builder; callers set the properties they have and then call
     * build().
     */
    public static Builder builder() {return new $AutoValue_TenantRepContact.Builder();}

    /**
     * Every property is marked nullable, so build() succeeds even when the JSON omits any of these
     * keys.
     */
    @Nullable
    @JsonProperty("id")
    public abstract Integer id();

    @Nullable
    @JsonProperty("first_name")
    public abstract String firstName();

    @Nullable
    @JsonProperty("last_name")
    public abstract String lastName();

    @Nullable
    @JsonProperty("contact_type")
    public abstract String contactType();

    @Nullable
    @JsonProperty("company_name")
    public abstract String companyName();

    @Nullable
    @JsonProperty("title")
    public abstract String title();

    /**
     * The JSON key "phone" maps to phoneNumber, and "photo" further down maps to imageUrl.
     */
    @Nullable
    @JsonProperty("phone")
    public abstract String phoneNumber();

    @Nullable
    @JsonProperty("phone_extension")
    public abstract String phoneExtension();

    @Nullable
    @JsonProperty("email")
    public abstract String email();

    @Nullable
    @JsonProperty("photo")
    public abstract String imageUrl();

    /**
     * Unknown keys are ignored on the builder rather than on the value class because Jackson
     * deserializes through this builder.
     */
    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        @JsonProperty("id")
        Builder id(Integer id);

        @JsonProperty("first_name")
        Builder firstName(String firstName);

        @JsonProperty("last_name")
        Builder lastName(String lastName);

        @JsonProperty("contact_type")
        Builder contactType(String contactType);

        @JsonProperty("company_name")
        Builder companyName(String companyName);

        @JsonProperty("title")
        Builder title(String title);

        @JsonProperty("phone")
        Builder phoneNumber(String phone);

        @JsonProperty("phone_extension")
        Builder phoneExtension(String phoneExtension);

        @JsonProperty("email")
        Builder email(String email);

        @JsonProperty("photo")
        Builder imageUrl(String imageUrl);

        /**
         * Creates the immutable contact from whatever has been set; properties left unset stay
         * null.
         */
        TenantRepContact build();
    }
}
