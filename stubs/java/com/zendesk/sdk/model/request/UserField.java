// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UserField: the definition of one custom user field.
package com.zendesk.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserField {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("key")
    private String key;

    @JsonProperty("title")
    private String title;
}
