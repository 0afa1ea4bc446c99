package app.request;

import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import org.springframework.http.HttpHeaders;

import timber.log.Timber;

import java.net.HttpURLConnection;

/**
 * Builds standard headers used in API requests
 */
@Deprecated
public class StandardHeaders {
    private final VTS application;

    /**
     * Constructs a StandardHeaders object with access to an application
     * @param application The app instance
     */
    public StandardHeaders(VTS application) {
        this.application = application;
    }

    /**
     * Builds a Headers object with the standard request headers. This requires a logged in session
     * @return A Headers object
     */
    public HttpHeaders buildHeaders() {
        // With no session this logs and returns null instead of throwing, so callers must check
        // the result.
        Session session = application.getSession();
        if (session == null) {
            Timber.e("Cannot request standard headers when user is not logged in");
            return null;
        }

        HttpHeaders headers = new HttpHeaders();

        headers.add("Content-Type", "application/json");
        headers.add("Accept", "application/json");

        // The user email and auth token come from the session's user, so that user must be set.
        User user = session.getUser();

        headers.add("user-email", user.getEmail());
        headers.add("user-token", user.getAuthToken());
        return headers;
    }

    /**
     * Unlike buildHeaders, this works without a session: the JSON headers are always set and only
     * the user headers depend on one.
     */
    public static void applyStandardHeaders(Session session, HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");

        if(session != null) {
            User user = session.getUser();
            connection.setRequestProperty("user-email", user.getEmail());
            connection.setRequestProperty("user-token", user.getAuthToken());
        }
    }
}
