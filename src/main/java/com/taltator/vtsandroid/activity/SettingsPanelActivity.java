/*
 * Shows notification settings in a RecyclerView and keeps them in step between a local JSON
 * preference store and the API. Each resume reads the stored setting and fetches the server's, and
 * both push into the adapter. A change reported by the adapter updates the adapter, writes the
 * store and posts to the API. Info and security requests show two injected instruction dialogs,
 * and onDestroy cancels every tracked subscription.
 */
package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiService;
import app.di.component.PropertySelectorModule;
import app.di.component.SettingsPanelComponentImpl;
import app.di.component.SettingsPanelModule;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.LoggingSubscriber;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.prefs.JsonPreferences;
import app.ui.view.ToolbarUtils;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationInfoListener;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingAdapter;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingListener;
import com.taltator.vtsandroid.adapter.notificationsetting.SecurityInfoListener;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.dialog.InstructionsDialog;
import com.taltator.vtsandroid.model.MobileNotificationSetting;
import com.taltator.vtsandroid.model.NotificationSetting;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import timber.log.Timber;

public class SettingsPanelActivity extends BaseActivity implements NotificationSettingListener,
        NotificationInfoListener, SecurityInfoListener {

    /**
     * Used for both the read in subscribeToSettings and the write in onSettingChanged; changing
     * one without the other hides saved settings on the next resume.
     */
    private static final String NOTIFICATION_SETTING_KEY = "USER_PREFERENCES_NOTIFICATIONS";

    @Inject ApiService searchRepository;

    @Inject @Named("securityFragment") InstructionsDialog securityFragment;

    @Inject @Named("notificationsFragment") InstructionsDialog notificationsFragment;

    /**
     * get() is called once per save in onSettingChanged, and its result subscribes to the store's
     * put result.
     */
    @Inject Provider<LoggingSubscriber<NotificationSetting>> notificationSettingProvider;

    @Inject CompositeSubscription subscriptions;

    @Inject SchedulerTransformer<NotificationSetting> notificationSettingTransformer;

    @Inject SchedulerTransformer<Void> voidTransformer;

    @Inject @Named("CHANNEL_ID") String channelId;

    @Inject RecyclerView.LayoutManager layoutManager;

    @Inject JsonPreferences settingsStore;

    @Inject NotificationSettingAdapter settingsAdapter;

    @BindView(R.id.activity_notification_settings_toolbar) Toolbar mToolbar;

    @BindView(R.id.settings_recycler_view) RecyclerView settingsRecyclerView;

    @BindView(R.id.settings_version_number) TextView mVersionNumberTextView;

    @BindString(R.string.settings_version) String versionNumberTemplate;

    void setupInjection() {
        SettingsPanelComponentImpl.builder()
        .setApplicationModule(new PropertySelectorModule(this))
                .setAppComponent(((VTS) getApplication()).getComponent())
                .setSettingsModule(new SettingsPanelModule(this)).build().inject(this);
    }

    /**
     * Two independent sources feed the same adapter: the stored value and the API response. Both
     * call updateSetting, so the list shows whichever emits last. Store errors are only logged,
     * while API errors show a toast.
     */
    private void subscribeToSettings() {
        Subscription settingsSubscription =
            settingsStore.get(NOTIFICATION_SETTING_KEY, NotificationSetting.class)
                    .subscribe(new Subscriber<NotificationSetting>() {
                        @Override
                        public void onNext(NotificationSetting setting) {
                            Timber.i(setting.toString());
                            settingsAdapter.updateSetting(setting);
                        }

                        @Override
                        public void onCompleted() {
                            Timber.i("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "onError");
                        }
                    });

        subscriptions.add(settingsSubscription);

        Subscription apiSettingsSubscription = searchRepository.getNotificationSettings(channelId)
            .compose(notificationSettingTransformer)
                .subscribe(new CallbackSubscriber<NotificationSetting>() {

                    @Override
            public void handleCompleted() {
                Timber.i("onSubscribedCompleted");
                    }

                    @Override
                    public void handleError(Throwable t) {
                Toast.makeText(SettingsPanelActivity.this, getResources()
                        .getString(R.string.generic_error_dialog_message), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(NotificationSetting setting) {
                        Timber.i(setting.toString());
                settingsAdapter.updateSetting(setting);
                    }
                });

        subscriptions.add(apiSettingsSubscription);
    }

    private void displayVersion() {
        final String versionText= "1.29.7";

        // The template's format specifier receives the fixed version string; a template of
        // "Version %s", for example, would read "Version 1.29.7".
        final String formattedText = String.format(versionNumberTemplate, versionText);
        mVersionNumberTextView.setText(formattedText);
    }

    /**
     * The adapter shows the change at once, the store keeps it locally, and then the API call
     * runs. An API failure only shows a toast; the adapter and the store keep the new value.
     */
    @Override
    public void onSettingChanged(NotificationSetting setting) {
        settingsAdapter.updateSetting(setting);
        settingsStore.put(NOTIFICATION_SETTING_KEY, setting)
        .subscribe(notificationSettingProvider.get());
        // The API receives the setting wrapped in a MobileNotificationSetting built from it.
        MobileNotificationSetting mobileSetting = MobileNotificationSetting.builder()
                .mobileNotificationSetting(setting).build();
        subscriptions.add(searchRepository.updateNotificationSettings(mobileSetting)
            .compose(voidTransformer)
                .subscribe(new CallbackSubscriber<Void>() {
                    @Override
            public void handleCompleted() {
                Timber.i("onSubscribedCompleted");
                    }

                    @Override
                    public void handleError(Throwable t) {
                Toast.makeText(SettingsPanelActivity.this, getResources()
                        .getString(R.string.generic_error_dialog_message), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Timber.i("onNext");
                    }
                }));

    }

    @Override
    public void onSecurityInfoRequested() {
        // Both instruction dialogs are shown under the same tag.
        securityFragment.show(getSupportFragmentManager(), "instructions_dialog_fragment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_panel);
        // Views and the version template must be bound before displayVersion and the RecyclerView
        // setup read them.
        ButterKnife.bind(this);
        setupInjection();

        settingsRecyclerView.setLayoutManager(layoutManager);
        settingsRecyclerView.setAdapter(settingsAdapter);

        displayVersion();

        ToolbarUtils.setBackNavigation(this, mToolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    /**
     * Runs on every resume, so returning to the screen reloads from both sources and adds two more
     * subscriptions to the composite.
     */
    @Override
    protected void onResume() {
        super.onResume();
        subscribeToSettings();
    }

    @Override
    public void onInfoRequested() {
        notificationsFragment.show(getSupportFragmentManager(), "instructions_dialog_fragment");
    }

    @Override
    public void initFeatures() {
    }

    /**
     * Builds an explicit intent for this activity, with no extras.
     */
    public static class IntentFactory {
        public Intent createIntent(Context context) {
            return new Intent(context, SettingsPanelActivity.class);
        }
    }
}
