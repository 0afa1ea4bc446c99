/*
 * Holds the provision methods behind the settings panel, all built around one
 * SettingsPanelActivity passed to the constructor. The activity serves as three listener types and
 * as the Context for the layout manager, while the inflater uses a Context supplied from outside.
 * The channel id read from shared preferences, the inflater and the row-binder list all meet in
 * provideSettingsAdapter, which also starts every notification toggle as selected. Factories such
 * as LayoutManagerFactory2, LayoutInflaterFactory, NotificationItemsFactory and
 * SharedPreferencesKeyFactory call these methods once per get().
 */
package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import app.ui.util.SettingsFlags;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.SettingsPanelActivity;
import com.taltator.vtsandroid.adapter.notificationsetting.CommentsSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.DealProgressionSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.FingerprintSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.HeaderInfoBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealCreatedSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealTermsSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationInfoListener;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingAdapter;
import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingListener;
import com.taltator.vtsandroid.adapter.notificationsetting.RowBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.SecurityHeaderBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.SecurityInfoListener;
import com.taltator.vtsandroid.fragment.dialog.InstructionsDialog;
import com.taltator.vtsandroid.model.NotificationSetting;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

public class SettingsPanelModule {

    /**
     * Kept for the module's lifetime; each listener method returns this same object, which is why
     * the activity must implement NotificationInfoListener, NotificationSettingListener and
     * SecurityInfoListener.
     */
    private final SettingsPanelActivity activity;

    public SettingsPanelModule(SettingsPanelActivity settingsPanelActivity) {
        activity = settingsPanelActivity;
    }


    RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @SuppressWarnings("unused")
    NotificationInfoListener provideToggleAdapter() {
        return activity;
    }

    @SuppressWarnings("unused")
    NotificationSettingListener provideSecurityAdapter() {
        return activity;
    }

    @SuppressWarnings("unused")
    @Named("notificationsFragment")
    InstructionsDialog provideNotificationsInstructions() {
        // Each call creates a new dialog; only the @Named qualifier tells this one apart from the
        // security variant, since both have the InstructionsDialog type.
        return InstructionsDialog.newInstance(R.array.notification_settings_instructions);
    }

    @SuppressWarnings("unused")
    @Named("securityFragment")
    InstructionsDialog provideSecurityInstructions() {
        return InstructionsDialog.newInstance(R.array.security_settings_instructions);
    }


    @SuppressWarnings("unused")
    SecurityInfoListener provideSwitchAdapter() {
        return activity;
    }

    @SuppressWarnings("unused")
    @Named("CHANNEL_ID")
    String provideChannelId(@Named("USER_PREFERENCES") SharedPreferences sharedPrefs) {
        // Returns the supplied default when the CHANNEL_ID key is absent, so a missing preference
        // does not trip the null check in SharedPreferencesKeyFactory.
        String channelId = sharedPrefs.getString("CHANNEL_ID", "");
        return channelId;
    }

    @SuppressWarnings("unused")
    List<RowBinder<? extends RecyclerView.ViewHolder>> buildRowBinders(
            SettingsFlags settingsFlags,
            HeaderInfoBinder toggleBinder,
            CommentsSettingBinder checkBoxesBinder,
            NewDealCreatedSettingBinder headerBinder,
            NewDealTermsSettingBinder switchBinder,
            DealProgressionSettingBinder securityBinder,
            SecurityHeaderBinder footerBinder,
            FingerprintSettingBinder spacerBinder) {
        // A new ArrayList on every call, so no list is shared between provisions.
        List<RowBinder<? extends RecyclerView.ViewHolder>> itemBinders = new ArrayList<>();
        // Row order differs from parameter order: checkBoxesBinder is the second binder parameter
        // but becomes the fourth row.
        itemBinders.add(toggleBinder);
        itemBinders.add(headerBinder);
        itemBinders.add(switchBinder);
        itemBinders.add(checkBoxesBinder);
        itemBinders.add(securityBinder);
        // The last two rows are added together or not at all, giving 7 rows when fingerprint is
        // available and 5 otherwise.
        if( settingsFlags.isFingerprintAvailable()) {
            itemBinders.add(footerBinder);
            itemBinders.add(spacerBinder);
        }
        return itemBinders;
    }

    @SuppressWarnings("unused")
    LayoutInflater provideLayoutInflater(Context context){
        return LayoutInflater.from(context);
    }

    @SuppressWarnings("unused")
    NotificationSettingAdapter provideSettingsAdapter(LayoutInflater inflater,
                                                      List<RowBinder<? extends RecyclerView.ViewHolder>> itemBinders,
                                                      @Named("CHANNEL_ID")String mChannelId,
                                                      Handler handler ) {
        // All six selection flags start as TRUE and only the channel id comes from outside, so the
        // adapter starts from a setting with every option selected.
        NotificationSetting notificationSetting = NotificationSetting.builder().channelId(mChannelId)
                .dealProgressionEarlyStageSelected(Boolean.TRUE)
                .dealProgressionLateStageSelected(Boolean.TRUE)
                .commentsEarlyStageSelected(Boolean.TRUE)
                .commentsLateStageSelected(Boolean.TRUE)
                .newDealTermsSelected(Boolean.TRUE)
                .newDealCreated(Boolean.TRUE).build();
        // The channel id is passed both inside notificationSetting and as a separate argument.
        NotificationSettingAdapter adapter = new NotificationSettingAdapter(inflater, itemBinders, mChannelId, handler,
                notificationSetting);
        return adapter;
    }


}
