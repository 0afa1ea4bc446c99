// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.access.AnonymousIdentity: who asks for support, with an optional external id and email.
package com.zendesk.sdk.model.access;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sent with each support request as JSON, for example {"external_id":"12","email":"a@b.c"};
 * unset parts are left out, so a bare identity is {}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AnonymousIdentity {

    @JsonProperty("external_id")
    private final String externalId;

    @JsonProperty("email")
    private final String email;

    private AnonymousIdentity(Builder builder) {
        this.externalId = builder.externalId;
        this.email = builder.email;
    }

    public static class Builder {

        private String externalId;

        private String email;

        public Builder withExternalIdentifier(String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(this);
        }
    }
}
