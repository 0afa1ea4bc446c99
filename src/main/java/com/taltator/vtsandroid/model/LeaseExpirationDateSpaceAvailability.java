/*
 * Holds a nullable lease expiration date string and a nullable availability count. Jackson builds
 * it through the Builder class named in @JsonDeserialize, and builder() returns a new instance of
 * that class.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = $AutoValue_LeaseExpirationDateSpaceAvailability.Builder.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class LeaseExpirationDateSpaceAvailability implements Parcelable {

    @Nullable
    public abstract String leaseExpirationDate();

    @Nullable
    public abstract Integer availability();

    public static Builder builder() {
        return new $AutoValue_LeaseExpirationDateSpaceAvailability.Builder();
    }

    /**
     * The ARRAY shape with this property order makes Jackson read a JSON array by position rather
     * than a keyed object: the first element is the expiration date string and the second the
     * availability integer.
     */
    @JsonPropertyOrder({"leaseExpirationDate", "availability"})
    @JsonFormat(shape = JsonFormat.Shape.ARRAY)
    public interface Builder {
        @JsonProperty("leaseExpirationDate")
        Builder leaseExpirationDate(String leaseExpirationDate);

        @JsonProperty("availability")
        Builder availability(Integer availability);

        LeaseExpirationDateSpaceAvailability build();
    }
}
