/*
 * Builds the ordered list of row binders for the settings screen by pulling a SettingsFlags and
 * seven binder instances from their providers and passing them to
 * SettingsPanelModule.buildRowBinders. The module decides the row order and whether the last two
 * rows appear, based on settingsFlags.isFingerprintAvailable(). This class only gathers the
 * inputs, in a fixed positional order that matches the module method's parameters. A null list
 * from the module throws NullPointerException.
 */
package app.di.component;

import android.support.v7.widget.RecyclerView;

import app.ui.util.SettingsFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.adapter.notificationsetting.CommentsSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.DealProgressionSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.FingerprintSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.HeaderInfoBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealCreatedSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.NewDealTermsSettingBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.RowBinder;
import com.taltator.vtsandroid.adapter.notificationsetting.SecurityHeaderBinder;

import java.util.List;

import javax.inject.Provider;

public final class NotificationItemsFactory
    implements Factory<List<RowBinder<? extends RecyclerView.ViewHolder>>> {
  private final SettingsPanelModule component;

  private final Provider<SettingsFlags> flagsProvider;

  /**
   * Field names do not match the binder types they hold: this one supplies HeaderInfoBinder, which
   * the module adds as the first row.
   */
  private final Provider<HeaderInfoBinder> toggleProvider;

  private final Provider<CommentsSettingBinder> checkboxProvider;

  /**
   * Holds the NewDealCreatedSettingBinder provider; it is passed as the fourth argument but
   * becomes the second row in the list.
   */
  private final Provider<NewDealCreatedSettingBinder> headerProvider;

  private final Provider<NewDealTermsSettingBinder> switchProvider;

  private final Provider<DealProgressionSettingBinder> securityProvider;

  private final Provider<SecurityHeaderBinder> footerProvider;

  private final Provider<FingerprintSettingBinder> spacerProvider;

  public NotificationItemsFactory(
      SettingsPanelModule component,
      Provider<SettingsFlags> flagsProvider,
      Provider<HeaderInfoBinder> toggleProvider,
      Provider<CommentsSettingBinder> checkboxProvider,
      Provider<NewDealCreatedSettingBinder> headerProvider,
      Provider<NewDealTermsSettingBinder> switchProvider,
      Provider<DealProgressionSettingBinder> securityProvider,
      Provider<SecurityHeaderBinder> footerProvider,
      Provider<FingerprintSettingBinder> spacerProvider) {
    this.component = component;

    this.flagsProvider = flagsProvider;

    this.toggleProvider = toggleProvider;

    this.checkboxProvider = checkboxProvider;

    this.headerProvider = headerProvider;

    this.switchProvider = switchProvider;

    this.securityProvider = securityProvider;

    this.footerProvider = footerProvider;

    this.spacerProvider = spacerProvider;
  }

  @Override
  public List<RowBinder<? extends RecyclerView.ViewHolder>> get() {
    // All eight providers are called on every get(), even when the flags will leave out the footer
    // and spacer rows, so those two binders are still obtained. Example: with fingerprint
    // unavailable the list has 5 rows (HeaderInfo, NewDealCreated, NewDealTerms, Comments,
    // DealProgression); with it available it has 7, ending with SecurityHeader and then
    // FingerprintSetting.
    List<RowBinder<? extends RecyclerView.ViewHolder>> result =
        component.buildRowBinders(
            flagsProvider.get(),
            toggleProvider.get(),
            checkboxProvider.get(),
            headerProvider.get(),
            switchProvider.get(),
            securityProvider.get(),
            footerProvider.get(),
            spacerProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments are stored as given; two binder providers passed in swapped positions would not
   * compile, because each has a distinct type.
   */
  public static Factory<List<RowBinder<? extends RecyclerView.ViewHolder>>> create(
      SettingsPanelModule component,
      Provider<SettingsFlags> flagsProvider,
      Provider<HeaderInfoBinder> toggleProvider,
      Provider<CommentsSettingBinder> checkboxProvider,
      Provider<NewDealCreatedSettingBinder> headerProvider,
      Provider<NewDealTermsSettingBinder> switchProvider,
      Provider<DealProgressionSettingBinder> securityProvider,
      Provider<SecurityHeaderBinder> footerProvider,
      Provider<FingerprintSettingBinder> spacerProvider) {
    return new NotificationItemsFactory(
        component,
        flagsProvider,
        toggleProvider,
        checkboxProvider,
        headerProvider,
        switchProvider,
        securityProvider,
        footerProvider,
        spacerProvider);
  }
}
