// Stand-in for the Zendesk support SDK's com.zendesk.sdk.model.request.UserField: the definition of one custom user field (its content is not read).
package com.zendesk.sdk.model.request;

public class UserField {
}
