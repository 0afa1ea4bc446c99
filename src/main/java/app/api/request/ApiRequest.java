package app.api.request;

import java.util.Map;

/**
 * Request with a path and the parameters sent with it.
 */
public interface ApiRequest<T extends Map<String, ?>> {

	/**
	 * Path of the request; implementations may compute it instead of storing it.
	 */
	String getPath();
	/**
	 * Keys are parameter names; values may be of any type the map allows.
	 */
	T getParams();

}
