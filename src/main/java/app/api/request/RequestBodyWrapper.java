/*
 * Nests a request body under a single key, for example wrap("deal", body) gives {"deal": body}.
 */
package app.api.request;

import java.util.HashMap;
import java.util.Map;

public class RequestBodyWrapper {
    public static Map<String, Object> wrap(String key, Map<String, ?> requestBody) {
        Map<String, Object> wrapper = new HashMap<String, Object>();
        wrapper.put(key, requestBody);
        return wrapper;
    }
}
