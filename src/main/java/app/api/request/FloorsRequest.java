/*
 * Builds the query for a page of floors in a property. Callers chain with… methods on
 * FloorsRequest, and each one writes into a FloorsParams. The path is a public static read from
 * resources once, and getPath always returns it, no matter what a setPath on the parent would
 * hold.
 */
package app.api.request;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.util.HashMap;
import java.util.Map;

public class FloorsRequest {
    public static final String floorsPath = VTS.getAppResources()
                                               .getString(R.string.get_request_floors_path);

    /**
     * The params object is created here, so each with… call on a new request has a target.
     */
    public FloorsRequest() {
        this.params = new FloorsParams();
    }

    public FloorsParams getParams() {
        return params;
    }

    private FloorsParams params;

    public FloorsRequest withPropertyId(String propertyId) {
        this.params.setPropertyId(propertyId);
        return this;
    }

    public FloorsRequest withPageSize(Integer pageSize) {
        this.params.setPageSize(pageSize);
        return this;
    }

    public FloorsRequest withPage(Integer page) {
        this.params.setPage(page);
        return this;
    }

    public FloorsRequest withSpaceOccupancy(String spaceOccupancy) {
        this.params.setSpaceOccupancy(spaceOccupancy);
        return this;
    }

    /**
     * Every field starts as "", so an unset value is sent as an empty string, not left out.
     */
    public class FloorsParams extends PathRequest {
        private String propertyId = "";
        private String page = "";
        private String pageSize = "";
        private String spaceOccupancy = "";

        public FloorsParams() {
        }

        /**
         * An Integer argument resolves to String.valueOf(Object). So 2 becomes "2", and a null
         * Integer becomes the text "null".
         */
        public void setPage(Integer page) {
            this.page = String.valueOf(page);
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = String.valueOf(pageSize);
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        @Override
        public String getPath() {
            return floorsPath;
        }

        /**
         * All four keys are always present.
         */
        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("property_id", propertyId);
            params.put("page", page);
            params.put("page_size", pageSize);
            params.put("space_occupancy", spaceOccupancy);
            return params;
        }

        /**
         * The argument must be non-null, since equals is called on it. The "all" tab title leaves
         * the value unchanged, so it stays "" or whatever was set earlier. Any other title is
         * lowercased: "Vacant" becomes "vacant".
         */
        public void setSpaceOccupancy(String spaceOccupancy) {
            if(!spaceOccupancy.equals(VTS.getAppResources().getString(R.string.spaces_tab_title_all)))
                this.spaceOccupancy = spaceOccupancy.toLowerCase();
        }
    }
}
