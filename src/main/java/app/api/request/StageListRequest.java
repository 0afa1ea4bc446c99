/*
 * Builds the request for a deal's stage list: the constructor wraps the deal id in a DealIdRequest
 * whose path is the VTS base URL followed directly by a stage list resource path, and callers send
 * that request from getRequest.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the stage list of a deal.
 */
public class StageListRequest {

	/**
	 * Both parts are read once at class load, so VTS must be ready before this class is first
	 * used.
	 */
	private static final String baseUrl = VTS.getBaseUrl();
	private static final String stageListPath = VTS.getAppResources().getString(R.string.stage_list_request_path);

	private String path = baseUrl + stageListPath;
	private DealIdRequest request;

	public StageListRequest(String dealId) {
		request = new DealIdRequest(dealId);
		request.setPath(path);
	}

	public DealIdRequest getRequest() {
		return request;
	}

	public class DealIdRequest extends PathRequest {

		private String dealId;

		private DealIdRequest(String dealId) {
			this.dealId = dealId;
		}

		@Override
		public Map<String, ?> getParams() {
			Map<String, String> map = new HashMap<>();
			map.put("deal_id", getDealId());
			return map;
		}

		public String getDealId() {
			return dealId;
		}
	}
}
