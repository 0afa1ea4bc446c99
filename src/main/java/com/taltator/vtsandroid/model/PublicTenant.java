/*
 * Immutable tenant record with a company name, an industry and an industry name. Jackson reads it
 * through the generated AutoValue builder, which maps the snake_case keys on the builder methods
 * and ignores unknown ones. The same key names on the accessors apply when the object is written
 * out. The Parcelable methods come from the generated subclass, since this abstract class declares
 * none.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_PublicTenant.Builder.class)
public abstract class PublicTenant implements Parcelable {
    @JsonProperty("company_name")
    public abstract String companyName();

    @JsonProperty("industry")
    public abstract String industry();

    @JsonProperty("tenant_industry_name")
    public abstract String tenantIndustryName();

    public static Builder builder() {
        return new AutoValue_PublicTenant.Builder();
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        @JsonProperty("company_name")
        Builder companyName(String companyName);

        @JsonProperty("industry")
        Builder industry(String industry);

        @JsonProperty("tenant_industry_name")
        Builder tenantIndustryName(String tenantIndustryName);

        PublicTenant build();
    }
}
