/*
 * Wires LxdChartFragment with a chart selector, a metrics view model, a color array, a context, a
 * bar chart renderer and local broadcast plumbing. The builder requires an LxdChartModule, a
 * FragmentModule and an AppComponent, and it creates StackingPlanColors itself. initialize draws
 * most providers from the chart module, the colors from StackingPlanColors, the context from
 * FragmentModule and the LocalBroadcastManager from the app component. It then links the broadcast
 * receiver to the chart selector provider. A members injector takes all eight providers and
 * applies them when inject is called.
 */
package app.di2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import app.auth.ChartSelector;
import app.di.AppComponent;
import app.di.StackingPlanColors;
import app.di.StackingPlanColorsFactory;
import com.taltator.vtsandroid.fragment.LxdChartFragment;
import com.taltator.vtsandroid.fragment.LxdChartFragmentInjector;
import com.taltator.vtsandroid.model.view.PropertyMetricsViewModel;
import com.taltator.vtsandroid.views.charts.SelectableBorderBarChartRenderer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LxdChartComponentImpl implements LxdChartFragmentComponent {
  private Provider<ChartSelector> chartSelectorProvider;

  private Provider<PropertyMetricsViewModel> metricsViewModelProvider;

  private Provider<int[]> chartColorsProvider;

  private Provider<Context> contextProvider;

  private Provider<SelectableBorderBarChartRenderer> chartRendererProvider;

  private Provider<LocalBroadcastManager> broadcastManagerProvider;

  private Provider<BroadcastReceiver> broadcastReceiverProvider;

  private Provider<IntentFilter> intentFilterProvider;

  private MembersInjector<LxdChartFragment> lxdChartFragmentInjector;

  private LxdChartComponentImpl(LxdChartComponentBuilder builder) {
    initialize(builder);
  }

  public static LxdChartComponentBuilder builder() {
    return new LxdChartComponentBuilder();
  }

  private void initialize(final LxdChartComponentBuilder builder) {
    // SettingsStoreFactory calls the module on every get without memoizing. The fragment and the
    // broadcast receiver therefore share one ChartSelector only when provideBucketSelection
    // returns the same object each time.
    this.chartSelectorProvider = SettingsStoreFactory.create(builder.lxdChartModule);

    this.metricsViewModelProvider = PropertyMetricsFactory.create(builder.lxdChartModule);

    this.chartColorsProvider = StackingPlanColorsFactory.create(builder.stackingPlanColors);

    this.contextProvider = ContextFactory.create(builder.fragmentModule);

    this.chartRendererProvider = ChartRendererFactory.create(builder.lxdChartModule);

    this.broadcastManagerProvider =
        new Factory<LocalBroadcastManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocalBroadcastManager get() {
            // Each get asks the app component for the broadcast manager, and a null result throws
            // NullPointerException.
            LocalBroadcastManager manager = appComponent.getBroadcastManager();
            Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
          }
        };

    // The receiver factory gets the chart selector provider, so the receiver is tied to the same
    // selection source as the fragment.
    this.broadcastReceiverProvider =
        BucketReceiverFactory.create(builder.lxdChartModule, chartSelectorProvider);

    this.intentFilterProvider = IntentFilterFactory.create(builder.lxdChartModule);

    // The eight providers are passed by position, so their order must match the injector's create
    // signature.
    this.lxdChartFragmentInjector =
        LxdChartFragmentInjector.create(
            chartSelectorProvider,
            metricsViewModelProvider,
            chartColorsProvider,
            contextProvider,
            chartRendererProvider,
            broadcastManagerProvider,
            broadcastReceiverProvider,
            intentFilterProvider);
  }

  @Override
  public void inject(LxdChartFragment fragment) {
    lxdChartFragmentInjector.injectMembers(fragment);
  }

  public static final class LxdChartComponentBuilder {
    private LxdChartModule lxdChartModule;

    private StackingPlanColors stackingPlanColors;

    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private LxdChartComponentBuilder() {}

    /**
     * lxdChartModule is checked first, then FragmentModule and AppComponent; each missing one
     * throws IllegalStateException naming its class.
     */
    public LxdChartFragmentComponent build() {
      if (lxdChartModule == null) {
        throw new IllegalStateException(
            LxdChartModule.class.getCanonicalName() + " must be set");
      }
      // The builder has no setter for the colors, so build always creates a default
      // StackingPlanColors here.
      if (stackingPlanColors == null) {
        this.stackingPlanColors = new StackingPlanColors();
      }
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LxdChartComponentImpl(this);
    }

    public LxdChartComponentBuilder setLxdChartModule(LxdChartModule lxdChartModule) {
      Preconditions.checkNotNull(lxdChartModule);
      this.lxdChartModule = lxdChartModule;
      return this;
    }

    public LxdChartComponentBuilder setFragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      this.fragmentModule = fragmentModule;
      return this;
    }

    public LxdChartComponentBuilder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
