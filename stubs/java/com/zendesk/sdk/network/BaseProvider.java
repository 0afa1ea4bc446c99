// Stand-in for the Zendesk support SDK's com.zendesk.sdk.network.BaseProvider: configures the SDK before each call.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.service.ZendeskCallback;

public interface BaseProvider {

    void configureSdk(ZendeskCallback<SdkConfiguration> callback);
}
