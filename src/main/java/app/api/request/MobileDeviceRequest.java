/*
 * Builds the body for registering a device. It sends a channel id together with the Android device
 * token type read from resources. The path is a fixed literal, and MobileDeviceBody copies it from
 * the outer request.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.util.HashMap;
import java.util.Map;

public class MobileDeviceRequest {
    private MobileDeviceBody request;
    private String path = "/api/v1mobile/mobile_device";
    private String deviceTokenType = VTS.getAppResources().getString(R.string.device_token_type_key_for_android);

    public MobileDeviceRequest(String channelId) {
        request = new MobileDeviceBody(channelId);
        request.setPath(path);
    }

    public MobileDeviceBody getRequest() {
        return request;
    }

    /**
     * Inner class, so getParams reads the outer deviceTokenType each time it runs.
     */
    public class MobileDeviceBody implements ApiRequest {
        private String path;
        private String channelId;

        /**
         * Outer field initializers run before the outer constructor body, so the outer path is
         * already set when it is read here. The setPath in the outer constructor then assigns the
         * same value again.
         */
        public MobileDeviceBody(String channelId) {
            this.path = MobileDeviceRequest.this.path;
            this.channelId = channelId;
        }

        @Override
        public String getPath() {
            return path;
        }

        /**
         * Both keys are always sent, even when the channel id is null.
         */
        @Override
        public Map<String, ?> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ua_channel_id", channelId);
            params.put("device_token_type", deviceTokenType);
            return params;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
