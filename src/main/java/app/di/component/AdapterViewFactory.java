/*
 * Builds a NotificationSettingAdapter by reading an inflater, a list of row binders, a layout name
 * and a Handler from four providers and passing them to
 * SettingsPanelModule.provideSettingsAdapter. Each get() reads all four providers again and calls
 * the module again, so nothing is cached here.
 */
package app.di.component;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.taltator.vtsandroid.adapter.notificationsetting.NotificationSettingAdapter;
import com.taltator.vtsandroid.adapter.notificationsetting.RowBinder;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class AdapterViewFactory implements Factory<NotificationSettingAdapter> {
  private final SettingsPanelModule module;

  private final Provider<LayoutInflater> inflater;

  /**
   * The wildcard ViewHolder type lets binders for different row view-holder types share one list.
   */
  private final Provider<List<RowBinder<? extends RecyclerView.ViewHolder>>> itemBinders;

  private final Provider<String> layoutName;

  private final Provider<Handler> handler;

  /**
   * Each suffixed parameter is stored in the field of the same name without the suffix. The
   * constructor only keeps references and calls no provider.
   */
  public AdapterViewFactory(SettingsPanelModule module, Provider<LayoutInflater> inflater,
      Provider<List<RowBinder<? extends RecyclerView.ViewHolder>>> itemBinders1,
      Provider<String> layoutName1, Provider<Handler> handler1) {
    this.module = module;
    this.inflater = inflater;
    this.itemBinders = itemBinders1;
    this.layoutName = layoutName1;
    this.handler = handler1;
  }

  public static Factory<NotificationSettingAdapter> create(SettingsPanelModule module, Provider<LayoutInflater> inflater,
      Provider<List<RowBinder<? extends RecyclerView.ViewHolder>>> itemBinders1,
      Provider<String> layoutName1, Provider<Handler> handler1) {
    return new AdapterViewFactory(module, inflater, itemBinders1, layoutName1, handler1);
  }

  @Override
  public NotificationSettingAdapter get() {
    // Providers are read left to right, inflater first and handler last, before the module runs.
    // An exception from any of them ends get() before an adapter exists.
    NotificationSettingAdapter provided = module.provideSettingsAdapter(inflater.get(), itemBinders.get(), layoutName.get(), handler.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
