// Stand-in for Urban Airship's com.urbanairship.push.PushMessage: a delivered push and its payload.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    /**
     * The push payload, one string extra per key.
     */
    public Bundle getPushBundle() {
        return pushBundle;
    }
}
