package b.f.a.deals;

import android.app.Activity;

import com.taltator.vtsandroid.model.Status;

import java.util.ArrayList;
import java.util.List;

import app.api.request.DealsCountRequest;
import app.network.ApiClient;
import app.request.UnauthorizedRequestListener;
import app.ui.dealterm.Callback;

/**
 * Deal statuses and their display names, loaded once from the deal status endpoint and kept for
 * the life of the process. Both lists keep the server's order; the first status is the one a new
 * deal starts in.
 */
public class DealStatusCache {

    private static final DealStatusCache INSTANCE = new DealStatusCache();

    private final List<String> statuses = new ArrayList<>();

    private final List<String> displayNames = new ArrayList<>();

    public static DealStatusCache getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the display names to the callback: at once when they are loaded, otherwise after the
     * request succeeds. A failed request does not call back.
     */
    public void loadDisplayNames(final Callback<List<String>> callback, ApiClient client,
                                 Activity activity) {
        if (!displayNames.isEmpty()) {
            callback.onCallback(new ArrayList<>(displayNames));
            return;
        }

        DealsCountRequest.PropertySetRequest request =
                new DealsCountRequest().getPropertySetRequest();
        client.get(request.getPath(), request.getParams(), Status[].class,
                new UnauthorizedRequestListener<Status[]>(activity) {
                    @Override
                    public void onRequestSuccess(Status[] result) {
                        super.onRequestSuccess(result);
                        setStatuses(result);
                        callback.onCallback(new ArrayList<>(displayNames));
                    }
                });
    }

    void setStatuses(Status[] result) {
        statuses.clear();
        displayNames.clear();
        for (Status status : result) {
            statuses.add(status.getStatus());
            displayNames.add(status.getTitle());
        }
    }

    /**
     * Null until the statuses are loaded.
     */
    public String getInitialStatus() {
        return statuses.isEmpty() ? null : statuses.get(0);
    }

    public int indexOfInitialStatus() {
        return statuses.isEmpty() ? -1 : 0;
    }

    public int indexOfStatus(String status) {
        return statuses.indexOf(status);
    }

    public String getStatusAt(int index) {
        return statuses.get(index);
    }

    public String getDisplayNameAt(int index) {
        return displayNames.get(index);
    }

    /**
     * Null for a display name that is not in the list.
     */
    public String getStatusForDisplayName(String displayName) {
        int index = displayNames.indexOf(displayName);
        return index < 0 ? null : statuses.get(index);
    }

    /**
     * Null for a status that is not in the list.
     */
    public String getDisplayName2(String status) {
        int index = statuses.indexOf(status);
        return index < 0 ? null : displayNames.get(index);
    }
}
