package app.request;

import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import h.b.c.c_2;
import k.a.a_2;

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
    public c_2 buildHeaders() {
        // With no session this logs and returns null instead of throwing, so callers must check
        // the result.
        Session session = application.getSession();
        if (session == null) {
            a_2.b("Cannot request standard headers when user is not logged in");
            return null;
        }

        c_2 headers = new c_2();

        headers.a("Content-Type", "application/json");
        headers.a("Accept", "application/json");

        // The user email and auth token come from the session's user, so that user must be set.
        User user = session.getUser();

        headers.a("user-email", user.getEmail());
        headers.a("user-token", user.getAuthToken());
        return headers;
    }

    /**
     * Unlike buildHeaders, this works without a session: the JSON headers are always set and only
     * the user headers depend on one.
     */
    public static void applyHeaders(Session session, HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");

        if(session != null) {
            User user = session.getUser();
            connection.setRequestProperty("user-email", user.getEmail());
            connection.setRequestProperty("user-token", user.getAuthToken());
        }
    }
}
