/*
 * Turns a broker into the path and request parameters for adding that broker. AddBrokerRequest
 * reads the path from app resources when it is built. Each call to getRequest creates a new
 * AddBrokerParams, which copies the broker's fields at that moment. Later edits to the broker show
 * up only in a later getRequest result, not in an earlier one.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Broker;

import java.util.HashMap;
import java.util.Map;

public class AddBrokerRequest {
    private String path = VTS.getAppResources()
                                    .getString(R.string.add_broker_request_path);
    private Broker broker;

    public AddBrokerRequest(Broker broker) {
        this.broker = broker;
    }

    public AddBrokerParams getRequest() {
        return new AddBrokerParams(path, broker);
    }

    /**
     * Static nested class, so it holds no link to the outer request. It keeps its own path field,
     * which getPath and setPath read and write.
     */
    public static class AddBrokerParams extends PathRequest {
        private String path;
        private String email;
        private String firm;
        private String firstName;
        private String lastName;
        private String phone;
        private String phoneExtension;

        /**
         * The broker must not be null, since every field is read from it here.
         */
        public AddBrokerParams(String path, Broker broker) {
            this.path = path;
            email = broker.getEmail();
            firm = broker.getFirm();
            firstName = broker.getFirstName();
            lastName = broker.getLastName();
            phone = broker.getPhoneNumber();
            phoneExtension = broker.getPhoneExtension();
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public Map<String, ?> getParams() {
            // Email is always put, even when null. Each other field is put only when it is
            // non-null, so an absent value leaves its key out rather than sending null. For
            // example, a broker with only an email and a first name gives {"email", "first_name"}.
            Map<String, Object> paramsMap = new HashMap<String, Object>();

            paramsMap.put("email", email);
            if (firm != null) {
                paramsMap.put("firm", firm);
            }

            if (firstName != null) {
                paramsMap.put("first_name", firstName);
            }

            if (lastName != null) {
                paramsMap.put("last_name", lastName);
            }

            if (phone != null) {
                paramsMap.put("phone", phone);
            }

            if (phoneExtension != null) {
                paramsMap.put("phone_extension", phoneExtension);
            }

            return paramsMap;
        }

        @Override
        public void setPath(String path) {
            this.path = path;
        }
    }
}
