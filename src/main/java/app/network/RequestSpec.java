/*
 * Describes one HTTP call for SpecRequest: method, full URL, an entity of body and headers, result
 * type, and optional URI variables that may be null.
 */
package app.network;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

import java.util.Map;

public interface RequestSpec<T> {
    HttpMethod getMethod();
    String getUrl();
    HttpEntity getBody();
    Class<T> getResultType();
    Map<String, ?> getParams();
}
