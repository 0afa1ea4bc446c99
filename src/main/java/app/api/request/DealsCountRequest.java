/*
 * Builds the request for deal status counts: callers chain withProperties and withPropertySetId,
 * then send the PropertySetRequest from getPropertySetRequest. Its path is a string resource read
 * once when the class loads, so the VTS context must exist by then.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the deal status counts.
 */
public class DealsCountRequest {

	public static final String DEALS_STATUS_COUNT = VTS.getContext().getResources().getString(R.string.deals_status_count);
	private PropertySetRequest propertySetRequest;

	public DealsCountRequest() {
		propertySetRequest = new PropertySetRequest();
	}

	public PropertySetRequest getPropertySetRequest() {
		return propertySetRequest;
	}

	public DealsCountRequest withProperties(String properties) {
		propertySetRequest.setProperties(properties);
		return this;
	}

	public DealsCountRequest withPropertySetId(int propertySetId) {
		propertySetRequest.setPropertySetId(propertySetId);
		return this;
	}

	public class PropertySetRequest extends PathRequest {

		/**
		 * Both values default to empty strings, so getParams sends both keys even if no setter
		 * ran.
		 */
		private String properties = "";
		private String propertySetId = "";

		public void setPropertySetId(int propertySetId) {
			// -1 means no property set was chosen
			if (propertySetId != -1) {
				// Passing -1 keeps the earlier value, which is the empty string unless an id was
				// set before.
				this.propertySetId = String.valueOf(propertySetId);
			}
		}

		public void setProperties(String properties) {
			this.properties = properties;
		}

		@Override
		public String getPath() {
			return DEALS_STATUS_COUNT;
		}

		@Override
		public Map<String, Object> getParams() {
			Map<String, Object> map = new HashMap<>();
			map.put("properties", properties);
			map.put("property_set_id", propertySetId);
			return map;
		}
	}
}
