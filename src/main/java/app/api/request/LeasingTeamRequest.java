/*
 * Builds the request for a property's leasing team. The path is read from resources once and set
 * on a LeasingTeamParams that holds the property id. The id travels through getIdParams, not
 * getParams.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.util.HashMap;
import java.util.Map;

public class LeasingTeamRequest {
    private static final String leasingTeamPath = VTS.getAppResources().getString(R.string.leasing_team_path);
    private LeasingTeamParams params;

    public LeasingTeamRequest(String propertyId) {
        this.params = new LeasingTeamParams(propertyId);
        this.params.setPath(LeasingTeamRequest.leasingTeamPath);
    }

    public LeasingTeamParams getParams() {
        return this.params;
    }

    /**
     * Inner class. The constructor stores only the id, and the outer constructor sets the path
     * right after.
     */
    public class LeasingTeamParams implements ApiRequest {
        private String path;
        private String id;

        public LeasingTeamParams(String id) {
            this.id = id;
        }

        public String getPath() {
            return this.path;
        }

        /**
         * Returns {"id": propertyId}, which is the only place the id is exposed.
         */
        public Map<String, String> getIdParams() {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("id", this.id);

            return paramMap;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Always returns null, so callers that need the id must use getIdParams.
         */
        public Map<String, ?> getParams() {
            return null;
        }
    }
}
