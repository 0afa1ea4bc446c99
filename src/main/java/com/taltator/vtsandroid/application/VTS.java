/*
 * Application class that builds the dependency graph, injects its own fields and starts app-wide
 * services. Other code reaches it through static accessors backed by the instance set in onCreate.
 * onCreate creates the component and injects the session, store, analytics and Zendesk config. It
 * then wires Timber to Crashlytics, sets the Zendesk identity from the session, installs the
 * default font and registers the fingerprint listener. saveSession, loadSession and logout keep
 * the in-memory session in step with SessionStore. logout also clears portfolio prefs and deletes
 * the GCM token.
 */
package com.taltator.vtsandroid.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import app.di.AppComponent;
import app.di.ApplicationModule;
import app.di.DaggerAppComponent;
import app.auth.fingerprint.FingerprintPrompter;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;
import app.logging.CrashlyticsTree;
import app.prefs.portfolio.PortfolioPrefs;
import app.ui.util.ActivityLifecycleTracker;
import app.ui.view.TextFieldUtils;

import com.crashlytics.android.Crashlytics;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.User;
import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import com.google.android.gms.iid.InstanceID;

import de.greenrobot.event.EventBus;
import io.fabric.sdk.android.Fabric;
import rx.Observable;
import rx.functions.Func1;
import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import java.io.IOException;

import javax.inject.Inject;

public class VTS extends Application {

    /**
     * Set only in onCreate, and every static accessor below reads it, so none of them may run
     * before Application.onCreate.
     */
    @Deprecated
    private static VTS instance;

    private AppComponent component;

    @Inject
    Session session;

    @Inject
    SessionStore sessionStore;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject SchedulerTransformer<Void> lifecycle;

    @Inject
    ActivityLifecycleTracker bootstrapper;

    @Inject
    FingerprintPrompter settings;

    @Inject
    ZendeskConfig zendeskConfig;

    public static AnalyticsManager getInstanceAnalytics(){
        return VTS.instance.getAnalyticsManager();
    }

    public static AnalyticsManager getAnalytics(){
        return getInstanceAnalytics();
    }

    public AnalyticsManager getAnalyticsManager(){
        return analyticsManager;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes in secondary dex files loadable for
        // everything that onCreate starts.
        MultiDex.install(this);
    }

    public AppComponent getComponent() {
        // Builds the graph lazily if it is requested before onCreate; onCreate then replaces it
        // with a newly created component.
        if ( component == null ) {
            component = createComponent();
        }

        return component;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Drops the in-memory session first, then clears stored preferences, portfolio prefs and the
     * GCM registration, which runs through the lifecycle transformer.
     */
    public void logout() {
        this.session = null;
        sessionStore.clearStoredSession();
        PortfolioPrefs.clear();
        unregisterGcm();
    }

    @Deprecated
    public static Context getContext() {
        return instance;
    }

    public static VTS getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Class<? extends Activity> getHomeActivityClass() {
        return TabHomeActivity.class;
    }

    public static Class<? extends Activity> getMainActivityClass() {
        return getHomeActivityClass();
    }

    @Deprecated
    public static EventBus getDefaultConfig() {
        return EventBus.getDefault();
    }

    public static EventBus getEventBus() {
        return getDefaultConfig();
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static String getBaseUrl(){
            // Reads the base URL from a JVM system property and falls back to a fixed default when
            // the property is unset.
            return System.getProperty("vts.baseUrl", "https://app.leasing.example");
    }

    AppComponent createComponent() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.setModule(new ApplicationModule(this));
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        this.component = createComponent();

        // Injection must come before initZendesk, which reads the injected session and
        // zendeskConfig.
        component.inject(this);

        Crashlytics crashlytics = new Crashlytics();
        Fabric.with(this, crashlytics);
        // Timber output is routed to Crashlytics through a tree built on the core of this same
        // Crashlytics instance.
        Timber.plant(new CrashlyticsTree(crashlytics.core));

        TextFieldUtils.init();
        initZendesk(getResources(), session);
        // default font for the whole app
        CalligraphyConfig.Builder configBuilder = new CalligraphyConfig.Builder();
        configBuilder.setDefaultFontPath("regular_fonts/Roboto-Regular.ttf");
        configBuilder.setFontAttrId(R.attr.fontPath);
        CalligraphyConfig.initDefault(configBuilder.build());

        bootstrapper.addListener(settings);
    }

    private void initZendesk(Resources resources, Session session) {
        String zendeskSubdomain = resources.getString(R.string.zendesk_subdomain);
        String zendeskApplicationId = resources.getString(R.string.zendesk_application_id);
        String zendeskOAuthClientId = resources.getString(R.string.zendesk_oauth_client_id);

        // All Zendesk setup, including the identity and the logging switch, is skipped when no
        // config was injected.
        if (zendeskConfig != null) {
            // The host is the subdomain resource followed by .zendesk.com, so the subdomain string
            // must not already include that suffix.
            zendeskConfig.init(this, "https://" + zendeskSubdomain + ".zendesk.com",
                    zendeskApplicationId, zendeskOAuthClientId);

            // Without a session the identity is anonymous with no identifiers; otherwise it
            // carries the user's id and email.
            if (session == null) {
                AnonymousIdentity build = new AnonymousIdentity.Builder().build();
                zendeskConfig.setIdentity(build);
            } else {
                setZendeskIdentity(session.getUser());
            }

            Logger.setLoggable(false);
        }
    }

    private void setZendeskIdentity(User user) {
        if (zendeskConfig != null) {
            AnonymousIdentity.Builder identityBuilder = new AnonymousIdentity.Builder();
            // Each identifier is added only when present, so a user with neither still gets an
            // empty anonymous identity.
            if(user.getUserId()!=null){

                identityBuilder.withExternalIdentifier(String.valueOf(user.getUserId()));
            }
            if (user.getEmail() != null) {

                identityBuilder.withEmailIdentifier(user.getEmail());
            }
            AnonymousIdentity identity = identityBuilder.build();
            zendeskConfig.setIdentity(identity);
        }
    }

    /**
     * Persists the user, keeps the returned Session in memory and updates the Zendesk identity to
     * match.
     */
    public void saveSession(User user) {
        this.session = sessionStore.saveSession(user);
        setZendeskIdentity(user);
    }

    /**
     * Stores the token and rebuilds the session from storage; when the stored user is not valid,
     * both the in-memory session and the return value become null.
     */
    public Session loadSession(String token) {
        this.session = sessionStore.loginWithToken(token);
        return session;
    }

    private void unregisterGcm() {
        // Deletes the GCM instance-ID token for scope "GCM" under the project id resource; the
        // work is wrapped in an Observable so it runs through the injected lifecycle transformer.
        Observable.just("GCM").map(new Func1<String, Void>() {
            @Override
            public Void call(String scope) {
                try {
                    InstanceID.getInstance(VTS.this).deleteToken(
                            VTS.this.getResources().getString(R.string.gcm_project_id),
                            scope);
                } catch (IOException e) {
                    // Rethrown unchecked so RxJava routes it to the subscriber's error path, where
                    // it is only logged at debug level.
                    throw new RuntimeException(e);
                }

                return null;
            }
        }).compose(lifecycle).subscribe(new CallbackSubscriber<Void>() {
            @Override
            public void handleError(Throwable throwable) {
                Timber.d(throwable, "Failed to unregister token from gcm");
            }

            @Override
            public void onNext(Void ignore) {
            }

            @Override
            public void handleCompleted() {
            }
        });
    }

    public enum Variant {
        NORMAL,
        ALTERNATE
    }
}
