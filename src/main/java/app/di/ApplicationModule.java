/*
 * Builds the application-wide objects from the one application instance given to the constructor.
 * It keeps two preference stores apart: the unqualified default preferences and a private file
 * qualified as "USER_PREFERENCES". The login state is built as a chain. The key store name opens a
 * KeyStore, which with the user preferences yields an AuthTokenStore. That store and the default
 * preferences feed a SessionStore, whose restoreSession result becomes the Session.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.SessionStore;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.security.KeyStore;

import javax.inject.Named;

import app.api.UnauthorizedErrorHandler;
import app.auth.crypto.AuthTokenStore;
import app.auth.crypto.CipherFactory;
import app.ui.util.ActivityLifecycleTracker;
import app.ui.util.SdkVersion;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApplicationModule 
{
    private final VTS application;

    public ApplicationModule(VTS application) {
        this.application = application;
    }

    /**
     * The unqualified SharedPreferences binding is the default preferences. Any consumer asking
     * for plain SharedPreferences, such as provideSessionStore, gets this store and not the
     * "USER_PREFERENCES" file.
     */
    SharedPreferences provideDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    Context provideContext() 
    {
        return application;
    }

    /**
     * Each call returns a fresh ObjectMapper with default settings, and nothing configures it
     * here.
     */
    ObjectMapper provideObjectMapper() {
        return new ObjectMapper();
    }

    @Named("IO_SCHEDULER")
    Scheduler provideIoScheduler() {
        return Schedulers.io();
    }

    ActivityLifecycleTracker provideNetworkHelper() {
        return new ActivityLifecycleTracker(application);
    }

    @Named("MAIN_SCHEDULER")
    Scheduler provideMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    Resources provideResources() {
        return application.getResources();
    }
    
    LocalBroadcastManager provideBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
    
    @Named("USER_PREFERENCES")
    SharedPreferences provideUserPreferences(VTS application) {
        return application.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
    }

    @Named("USER_PREFERENCES")
    SharedPreferences.Editor provideUserPreferencesEditor(@Named("USER_PREFERENCES") SharedPreferences sharedPreferences) {
        return sharedPreferences.edit();
    }

    AnalyticsManager provideUserRepository() {
        return new AnalyticsManager(application);
    }

    @Named("KeyStoreName")
    String provideKeyStoreName() {
        // "AndroidKeyStore" is the platform's key store provider name, passed on to
        // AuthTokenStore.openKeyStore.
        return "AndroidKeyStore";
    }

    KeyStore provideKeyStore(@Named("KeyStoreName") String keyStoreName) {
        return AuthTokenStore.openKeyStore(keyStoreName);
    }

    /**
     * The token store keeps its data in the "USER_PREFERENCES" file. The SessionStore below is
     * given the default preferences as well.
     */
    AuthTokenStore provideCipherStorage(@Named("USER_PREFERENCES") SharedPreferences preferences, KeyStore keyStore) {

        CipherFactory cipherFactory = new CipherFactory(application,keyStore);
        return new AuthTokenStore(preferences, cipherFactory,new SdkVersion());
    }

    SessionStore provideSessionStore(SharedPreferences preferences, AuthTokenStore cipherStorage) {
        return new SessionStore(preferences, cipherStorage);
    }

    /**
     * The Session is whatever restoreSession yields. Its factory does not null-check it, and
     * NetworkModule's auth interceptor handles a null session.
     */
    Session provideSession(SessionStore sessionStore) {
        return sessionStore.restoreSession();
    }

    ZendeskConfig provideZendeskConfig(){
        return ZendeskConfig.INSTANCE;
    }

    @Named("API_ERROR_HANDLER")
    Action1<Throwable> provideErrorHandler() {
        // The same application object fills both constructor arguments of the error handler.
        return new UnauthorizedErrorHandler(application, application);
    }

    VTS provideApplication() {
        return application;
    }

}
