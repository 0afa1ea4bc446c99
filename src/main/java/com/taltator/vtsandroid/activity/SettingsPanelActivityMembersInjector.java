/*
 * Fills a SettingsPanelActivity from eleven providers. Ten are read once per injectMembers call,
 * and their values are stored. The LoggingSubscriber provider is handed over as the Provider
 * itself, so the activity obtains a subscriber whenever it calls get(), rather than at injection.
 * There is no method injection; all eleven are plain field assignments in a fixed order.
 */
package com.taltator.vtsandroid.activity;

import android.support.v7.widget.RecyclerView;

import app.api.ApiService;
import b.f.a.rx.LoggingSubscriber;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.prefs.JsonPreferences;

import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingAdapter;
import com.taltator.vtsandroid.fragment.dialog.InstructionsDialog;
import com.taltator.vtsandroid.model.NotificationSetting;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class SettingsPanelActivityMembersInjector implements MembersInjector<SettingsPanelActivity> {
  private final Provider<ApiService> presenter;

  private final Provider<SchedulerTransformer<NotificationSetting>> notificationSettings;

  private final Provider<SchedulerTransformer<Void>> voidSource;

  private final Provider<RecyclerView.LayoutManager> layoutManager;

  private final Provider<NotificationSettingAdapter> adapter;

  /**
   * A bare String provider; its value becomes the activity's channelId, so whichever String
   * binding is supplied here decides that id.
   */
  private final Provider<String> title;

  private final Provider<CompositeSubscription> scheduler;

  /**
   * Two providers share the type InstructionsDialog and are told apart only by their position in
   * the constructor and create: the first fills securityFragment, the second
   * notificationsFragment. Swapping these two arguments still compiles but swaps the dialogs.
   */
  private final Provider<InstructionsDialog> primaryFragmentFactory;

  private final Provider<InstructionsDialog> secondaryFragmentFactory;

  private final Provider<JsonPreferences> settingsStore;

  private final Provider<LoggingSubscriber<NotificationSetting>> settingsSource;

  public SettingsPanelActivityMembersInjector(
      Provider<ApiService> presenter,
      Provider<SchedulerTransformer<NotificationSetting>> notificationSettings,
      Provider<SchedulerTransformer<Void>> voidSource,
      Provider<RecyclerView.LayoutManager> layoutManager,
      Provider<NotificationSettingAdapter> adapter,
      Provider<String> title,
      Provider<CompositeSubscription> scheduler,
      Provider<InstructionsDialog> primaryFragmentFactory,
      Provider<InstructionsDialog> secondaryFragmentFactory,
      Provider<JsonPreferences> settingsStore,
      Provider<LoggingSubscriber<NotificationSetting>> settingsSource) {
    this.presenter = presenter;
    this.notificationSettings = notificationSettings;
    this.voidSource = voidSource;
    this.layoutManager = layoutManager;
    this.adapter = adapter;
    this.title = title;
    this.scheduler = scheduler;
    this.primaryFragmentFactory = primaryFragmentFactory;
    this.secondaryFragmentFactory = secondaryFragmentFactory;
    this.settingsStore = settingsStore;
    this.settingsSource = settingsSource;
  }

  /**
   * Forwards all eleven providers, unchanged and in order, to the constructor.
   */
  public static MembersInjector<SettingsPanelActivity> create(
      Provider<ApiService> presenter,
      Provider<SchedulerTransformer<NotificationSetting>> notificationSettings,
      Provider<SchedulerTransformer<Void>> voidSource,
      Provider<RecyclerView.LayoutManager> layoutManager,
      Provider<NotificationSettingAdapter> adapter,
      Provider<String> title,
      Provider<CompositeSubscription> scheduler,
      Provider<InstructionsDialog> primaryFragmentFactory,
      Provider<InstructionsDialog> secondaryFragmentFactory,
      Provider<JsonPreferences> settingsStore,
      Provider<LoggingSubscriber<NotificationSetting>> settingsSource) {
    return new SettingsPanelActivityMembersInjector(
        presenter,
        notificationSettings,
        voidSource,
        layoutManager,
        adapter,
        title,
        scheduler,
        primaryFragmentFactory,
        secondaryFragmentFactory,
        settingsStore,
        settingsSource);
  }

  @Override
  public void injectMembers(SettingsPanelActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchRepository = presenter.get();
    instance.notificationSettingTransformer = notificationSettings.get();
    instance.voidTransformer = voidSource.get();
    instance.layoutManager = layoutManager.get();
    instance.settingsAdapter = adapter.get();
    instance.channelId = title.get();
    instance.subscriptions = scheduler.get();
    instance.securityFragment = primaryFragmentFactory.get();
    instance.notificationsFragment = secondaryFragmentFactory.get();
    instance.settingsStore = settingsStore.get();
    // This line has no get() call: the field holds the provider itself, so each later get() in the
    // activity may yield a new LoggingSubscriber, depending on the binding.
    instance.notificationSettingProvider = settingsSource;
  }
}
