/*
 * Wires every dependency of SettingsPanelActivity. Builder collects a SettingsPanelModule, a
 * PropertySelectorModule and an AppComponent. initialize links providers from these and a
 * NetworkModule into one graph, and inject hands the activity to a members injector built from
 * eleven of them. No provider keeps an instance, so each get() walks down its chain again. The
 * notification setting row binders feed a list that, with an inflater, a preferences key and a
 * Handler, yields the adapter. The network providers end in the ApiService.
 */
package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import app.api.ApiService;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;
import b.f.a.rx.LoggingSubscriber;
import b.f.a.rx.LoggingSubscriberFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;
import b.f.a.prefs.JsonPreferences;
import b.f.a.prefs.JsonPreferencesFactory;
import app.ui.util.SettingsFlags;
import app.ui.util.FingerprintHelperProvider;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.vtsandroid.activity.SettingsPanelActivity;
import com.taltator.vtsandroid.activity.SettingsPanelActivityMembersInjector;
import com.taltator.vtsandroid.adapter.notificationsetting.CheckBoxRowBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.CommentsSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.CommentsSettingBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.DealProgressionSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.DealProgressionSettingBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.FingerprintSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.FingerprintSettingBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.HeaderInfoBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.HeaderInfoBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealCreatedSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealCreatedSettingBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealTermsSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealTermsSettingBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationInfoListener;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingAdapter;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingListener;
import com.taltator.vtsandroid.adapter.notificationsetting.RowBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.SecurityHeaderBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.SecurityHeaderBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.SecurityInfoListener;
import com.taltator.vtsandroid.adapter.notificationsetting.SettingRowBinderFactory;
import com.taltator.vtsandroid.adapter.notificationsetting.SwitchButtonBinderFactory;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.fragment.dialog.InstructionsDialog;
import com.taltator.vtsandroid.model.NotificationSetting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class SettingsPanelComponentImpl implements SettingsPanelActivityInjector {
    /**
     * Each of these fields is assigned exactly once, in initialize. After that they are read only
     * by providers built later in that method or through membersInjector.
     */
    private Provider<HttpLoggingInterceptor.Logger> loggerProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<Session> sessionProvider;
    private Provider<Interceptor> authInterceptorProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<Action1<Throwable>> errorHandlerProvider;
    private Provider<Scheduler> ioSchedulerProvider;
    private Provider<Scheduler> mainSchedulerProvider;
    /**
     * Two transformers built from the same three providers, one for each element type the activity
     * takes.
     */
    private Provider<SchedulerTransformer<NotificationSetting>> notificationSettingTransformerProvider;
    private Provider<SchedulerTransformer<Void>> voidTransformerProvider;
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    private Provider<Context> contextProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<SettingsFlags> settingsFlagsProvider;
    private Provider<NotificationInfoListener> notificationInfoListenerProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<HeaderInfoBinder> headerInfoBinderProvider;
    private Provider<NotificationSettingListener> notificationSettingListenerProvider;
    private Provider<CommentsSettingBinder> commentsSettingBinderProvider;
    private Provider<NewDealCreatedSettingBinder> newDealCreatedSettingBinderProvider;
    private Provider<NewDealTermsSettingBinder> newDealTermsSettingBinderProvider;
    private Provider<DealProgressionSettingBinder> dealProgressionSettingBinderProvider;
    private Provider<SecurityInfoListener> securityInfoListenerProvider;
    private Provider<SecurityHeaderBinder> securityHeaderBinderProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<SharedPreferences.Editor> editorProvider;
    private Provider<FingerprintSettingBinder> fingerprintSettingBinderProvider;
    /**
     * A single provider for the whole list of row binders, so the list is rebuilt whenever it is
     * requested.
     */
    private Provider<List<RowBinder<? extends RecyclerView.ViewHolder>>> rowBindersProvider;
    private Provider<String> preferencesKeyProvider;
    private Provider<Handler> handlerProvider;
    private Provider<NotificationSettingAdapter> adapterProvider;
    private Provider<CompositeSubscription> subscriptionsProvider;
    private Provider<InstructionsDialog> firstDialogProvider;
    private Provider<InstructionsDialog> secondDialogProvider;
    private Provider<ObjectMapper> objectMapperProvider;
    private Provider<JsonPreferences> jsonPreferencesProvider;
    private Provider<LoggingSubscriber<NotificationSetting>> loggingSubscriberProvider;
    /**
     * Built last, from eleven of the providers above. It is the only field inject touches.
     */
    private MembersInjector<SettingsPanelActivity> membersInjector;

    /**
     * Collects construction inputs. Its constructor is private, so builder() is the only way to
     * get one.
     */
    public static final class Builder {

        /**
         * This field has no setter, so build always fills it with a new NetworkModule.
         */
        private NetworkModule networkModule;

        private SettingsPanelModule settingsPanelModule;

        private PropertySelectorModule propertySelectorModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Required inputs are checked in a fixed order: settings module, then property selector
         * module, then AppComponent. If several are missing, the first in that order names the
         * IllegalStateException. A second build on the same Builder reuses the NetworkModule
         * created by the first but makes a new component and provider graph.
         */
        public SettingsPanelActivityInjector build() {
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.settingsPanelModule == null) {
                throw new IllegalStateException(SettingsPanelModule.class.getCanonicalName() + " must be set");
            } else if (this.propertySelectorModule == null) {
                throw new IllegalStateException(PropertySelectorModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new SettingsPanelComponentImpl(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }

        /**
         * Null is rejected at once with NullPointerException instead of waiting for build. Calling
         * again replaces the earlier value.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Sets the PropertySelectorModule, which is the source of the Context and Handler
         * providers used below.
         */
        public Builder setApplicationModule(PropertySelectorModule propertySelectorModule) {
            Preconditions.checkNotNull(propertySelectorModule);
            this.propertySelectorModule = propertySelectorModule;
            return this;
        }

        /**
         * The settings module backs the layout manager, inflater, three listeners, row binder
         * list, preferences key, adapter and both dialogs.
         */
        public Builder setSettingsModule(SettingsPanelModule settingsPanelModule) {
            Preconditions.checkNotNull(settingsPanelModule);
            this.settingsPanelModule = settingsPanelModule;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call receives the current value of the provider fields it is given. A provider
     * must therefore be assigned before any line that passes it on; moving a line above its inputs
     * would hand that factory a null provider.
     */
    private void initialize(Builder builder) {
        // The logger comes first because the logging interceptor factory needs it.
        this.loggerProvider = NetworkModuleLoggerFactory.create(builder.networkModule);
        this.loggingInterceptorProvider = NetworkModuleLoggingInterceptorFactory.create(builder.networkModule, this.loggerProvider);
        // Each get() asks AppComponent for the session again rather than caching it. Unlike the
        // other AppComponent delegates here, there is no null check, so a null Session is passed
        // on to the caller.
        this.sessionProvider = new Factory<Session>() {
            private final AppComponent appComponent;

            {
                // The AppComponent is copied from the builder when this factory is created, so
                // later changes to the Builder do not reach it. Every anonymous factory below does
                // the same.
                this.appComponent = builder.appComponent;
            }

            @Override
            public Session get() {
                return this.appComponent.getSession();
            }
        };
        // The auth interceptor needs the session provider, and the ApiService on the next line
        // needs both interceptors, so all three must already be set.
        this.authInterceptorProvider = NetworkModuleAuthInterceptorFactory.create(builder.networkModule, this.sessionProvider);
        this.apiServiceProvider = NetworkModuleApiServiceFactory.create(builder.networkModule, this.loggingInterceptorProvider, this.authInterceptorProvider);
        // Wraps AppComponent.getErrorHandler and throws NullPointerException if it returns null.
        // The scheduler, analytics, preferences and object mapper factories below follow the same
        // pattern.
        this.errorHandlerProvider = new Factory<Action1<Throwable>>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public Action1<Throwable> get() {
                return (Action1) Preconditions.checkNotNull(this.appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.ioSchedulerProvider = new Factory<Scheduler>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public Scheduler get() {
                return (Scheduler) Preconditions.checkNotNull(this.appComponent.getIoScheduler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.mainSchedulerProvider = new Factory<Scheduler>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public Scheduler get() {
                return (Scheduler) Preconditions.checkNotNull(this.appComponent.getMainScheduler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Both transformers take the error handler and the IO and main schedulers, so those three
        // must be assigned above this line.
        this.notificationSettingTransformerProvider = SchedulerTransformerFactory.create(this.errorHandlerProvider, this.ioSchedulerProvider, this.mainSchedulerProvider);
        this.voidTransformerProvider = SchedulerTransformerFactory.create(this.errorHandlerProvider, this.ioSchedulerProvider, this.mainSchedulerProvider);
        // Built from the settings module alone, with no other provider.
        this.layoutManagerProvider = LayoutManagerFactory2.create(builder.settingsPanelModule);
        // The Context comes from PropertySelectorModule, not SettingsPanelModule. The inflater and
        // the settings flags on the next lines both depend on it.
        this.contextProvider = ContextFactory.create(builder.propertySelectorModule);
        this.layoutInflaterProvider = LayoutInflaterFactory.create(builder.settingsPanelModule, this.contextProvider);
        this.settingsFlagsProvider = FingerprintHelperProvider.create(this.contextProvider);
        // The first of three listener providers taken from the settings module. This one feeds the
        // header binder; the ones at the notification and security steps feed their own binders.
        this.notificationInfoListenerProvider = AdapterProvidesFactory.create(builder.settingsPanelModule);
        // Analytics is shared by seven binders: header, comments, new deal created, new deal
        // terms, deal progression, security header and fingerprint.
        this.analyticsManagerProvider = new Factory<AnalyticsManager>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return (AnalyticsManager) Preconditions.checkNotNull(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.headerInfoBinderProvider = HeaderInfoBinderFactory.create(this.notificationInfoListenerProvider, this.analyticsManagerProvider);
        this.notificationSettingListenerProvider = AdapterProvidesFactory2.create(builder.settingsPanelModule);
        // The comments and deal progression binders take listener, analytics, row binder and
        // checkbox binder in that order. The two new deal binders take listener, row binder,
        // switch binder and analytics. Each argument list must match its own factory's create
        // signature.
        this.commentsSettingBinderProvider = CommentsSettingBinderFactory.create(this.notificationSettingListenerProvider, this.analyticsManagerProvider, SettingRowBinderFactory.create(), CheckBoxRowBinderFactory.create());
        this.newDealCreatedSettingBinderProvider = NewDealCreatedSettingBinderFactory.create(this.notificationSettingListenerProvider, SettingRowBinderFactory.create(), SwitchButtonBinderFactory.create(), this.analyticsManagerProvider);
        this.newDealTermsSettingBinderProvider = NewDealTermsSettingBinderFactory.create(this.notificationSettingListenerProvider, SettingRowBinderFactory.create(), SwitchButtonBinderFactory.create(), this.analyticsManagerProvider);
        this.dealProgressionSettingBinderProvider = DealProgressionSettingBinderFactory.create(this.notificationSettingListenerProvider, this.analyticsManagerProvider, SettingRowBinderFactory.create(), CheckBoxRowBinderFactory.create());
        this.securityInfoListenerProvider = AdapterFactory.create(builder.settingsPanelModule);
        this.securityHeaderBinderProvider = SecurityHeaderBinderFactory.create(this.securityInfoListenerProvider, this.analyticsManagerProvider);
        // The preferences and its editor from AppComponent feed the fingerprint binder, the
        // preferences key and the JSON preferences.
        this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public SharedPreferences get() {
                return (SharedPreferences) Preconditions.checkNotNull(this.appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.editorProvider = new Factory<SharedPreferences.Editor>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public SharedPreferences.Editor get() {
                return (SharedPreferences.Editor) Preconditions.checkNotNull(this.appComponent.getUserPreferencesEditor(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Unlike the notification binders, this one takes no settings listener. It reads and
        // writes preferences and consults the settings flags.
        this.fingerprintSettingBinderProvider = FingerprintSettingBinderFactory.create(this.sharedPreferencesProvider, this.editorProvider, this.settingsFlagsProvider, SettingRowBinderFactory.create(), SwitchButtonBinderFactory.create(), this.analyticsManagerProvider);
        // Passes the settings flags alongside all seven binder providers into the module's row
        // list factory.
        this.rowBindersProvider = NotificationItemsFactory.create(builder.settingsPanelModule, this.settingsFlagsProvider, this.headerInfoBinderProvider, this.commentsSettingBinderProvider, this.newDealCreatedSettingBinderProvider, this.newDealTermsSettingBinderProvider, this.dealProgressionSettingBinderProvider, this.securityHeaderBinderProvider, this.fingerprintSettingBinderProvider);
        // The key is derived from the settings module and the shared preferences. Both the adapter
        // and the activity receive it.
        this.preferencesKeyProvider = SharedPreferencesKeyFactory.create(builder.settingsPanelModule, this.sharedPreferencesProvider);
        // The Handler comes from PropertySelectorModule, like the Context.
        this.handlerProvider = HandlerFactory.create(builder.propertySelectorModule);
        // The adapter is assembled from the inflater, the row binder list, the preferences key and
        // the Handler. All four must exist before this line.
        this.adapterProvider = AdapterViewFactory.create(builder.settingsPanelModule, this.layoutInflaterProvider, this.rowBindersProvider, this.preferencesKeyProvider, this.handlerProvider);
        // The subscription container comes from the network module, the same module the ApiService
        // uses.
        this.subscriptionsProvider = NetworkModuleCompositeSubscriptionFactory.create(builder.networkModule);
        // Two InstructionsDialog providers of the same type, told apart only by their field and
        // the module method behind each. Their order in the members injector call decides which
        // activity field gets which dialog.
        this.firstDialogProvider = FragmentModelFactory.create(builder.settingsPanelModule);
        this.secondDialogProvider = FragmentProvidesFactory.create(builder.settingsPanelModule);
        this.objectMapperProvider = new Factory<ObjectMapper>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public ObjectMapper get() {
                return (ObjectMapper) Preconditions.checkNotNull(this.appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Combines the object mapper with the same preferences and editor providers the
        // fingerprint binder uses.
        this.jsonPreferencesProvider = JsonPreferencesFactory.create(this.objectMapperProvider, this.sharedPreferencesProvider, this.editorProvider);
        // The no-op members injector means a LoggingSubscriber gets no fields injected after it is
        // created.
        this.loggingSubscriberProvider = LoggingSubscriberFactory.create(MembersInjectors.noOp());
        // The providers must follow the parameter order of
        // SettingsPanelActivityMembersInjector.create. The two transformers and the two dialogs
        // share types, so swapping either pair would still compile but wire the wrong objects into
        // the activity.
        this.membersInjector = SettingsPanelActivityMembersInjector.create(this.apiServiceProvider, this.notificationSettingTransformerProvider, this.voidTransformerProvider, this.layoutManagerProvider, this.adapterProvider, this.preferencesKeyProvider, this.subscriptionsProvider, this.firstDialogProvider, this.secondDialogProvider, this.jsonPreferencesProvider, this.loggingSubscriberProvider);
    }

    @Override
    public void inject(SettingsPanelActivity settingsPanelActivity) {
        // Each call asks every provider again, so calling inject twice, or for two activities,
        // resolves a fresh set of values through the same graph.
        this.membersInjector.injectMembers(settingsPanelActivity);
    }

    /**
     * Private. It is reached only through Builder.build, which has already checked that the
     * required inputs are set.
     */
    private SettingsPanelComponentImpl(Builder builder) {
        initialize(builder);
    }
}
