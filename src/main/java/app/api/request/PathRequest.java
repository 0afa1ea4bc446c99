package app.api.request;

/**
 * Request type with a settable path; subclasses supply the parameters.
 */
public abstract class PathRequest implements ApiRequest {

	/**
	 * Null until setPath is called; subclasses may override getPath and ignore it.
	 */
	private String path;

	@Override
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
