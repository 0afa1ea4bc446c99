package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.octo.android.robospice.Jackson2SpringAndroidSpiceService;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import host.keystore.AndroidKeyStoreProvider;
import stubserver.ApiServer;

/**
 * The host's part for tests (what the phone and its network would do): before the app starts, the
 * stub API server is up (once per run), the base URL points at it and the key store stand-in is
 * registered; RoboSpice's declared service is bound as Android binds it; the main looper is idled.
 */
public class Host implements TestEnvironmentLifecyclePlugin {

    private static ApiServer server;

    @Override
    public void onSetupApplicationState() {
        // Answers to the previous test's requests reach the main looper before Robolectric clears
        // it for this test, not while it sets this test's application up.
        long end = System.currentTimeMillis() + 5000;
        while (!start().isQuietFor(100) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A debounced tap (ButterKnife's @OnClick) is let through again by a runnable on the main
        // looper; a test that ended with it still queued leaves it lost with that test's looper,
        // where the phone would have run it.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("vts.baseUrl", server.getBaseUrl());
        }
        AndroidKeyStoreProvider.register();
        return server;
    }

    public static ApiServer server() {
        return start();
    }

    /**
     * The session the app keeps after a sign-in: signs the user in at the stub server and saves the
     * returned user through the app, as the sign-in screen does.
     */
    public static User signIn(String email, String password) {
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(server().getBaseUrl() + "/users/sign_in").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            ObjectMapper mapper = new ObjectMapper();
            ObjectNode body = mapper.createObjectNode();
            body.putObject("user").put("email", email).put("password", password);
            try (OutputStream out = connection.getOutputStream()) {
                mapper.writeValue(out, body);
            }
            User user = mapper.readValue(connection.getInputStream(), User.class);
            ((VTS) RuntimeEnvironment.getApplication()).saveSession(user);
            return user;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds the declared SpiceService to whoever asks, as Android does. */
    public static void bindSpiceService() {
        Application app = RuntimeEnvironment.getApplication();
        Jackson2SpringAndroidSpiceService service =
                Robolectric.setupService(Jackson2SpringAndroidSpiceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, Jackson2SpringAndroidSpiceService.class),
                service.onBind(new Intent(app, Jackson2SpringAndroidSpiceService.class)));
        // Android calls onServiceDisconnected only when the service dies, never on unbind.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
