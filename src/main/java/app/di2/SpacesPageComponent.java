/*
 * Assembles the providers a SpacesPageFragment needs and injects them into it. A builder must
 * receive a SpacesPageModule, a FragmentModule and an AppComponent, and build() then constructs
 * the component. The component's initialize() wires the factories together in dependency order.
 * The argument Bundle feeds five values: the bottom-padding flag for the adapter, the property id
 * and three integers. The broadcast manager comes from the AppComponent, and since nothing is
 * cached, every inject() call asks each factory again.
 */
package app.di2;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import app.di.AppComponent;
import com.taltator.vtsandroid.adapter.SpacesAdapter;
import com.taltator.vtsandroid.broadcast.SpacesFragmentBroadcastReceiver;
import com.taltator.vtsandroid.fragment.SpacesPageFragment;
import com.taltator.vtsandroid.fragment.SpacesPageFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpacesPageComponent implements SpacesPageInjector {
  private MembersInjector<SpacesPageFragment> spacesPageFragmentMembersInjector;

  private Provider<Boolean> provideIsBottomPaddingProvider;

  private Provider<Bundle> provideArgumentsProvider;

  private Provider<String> providePropertyIdProvider;

  private Provider<Integer> provideEmptyMessageProvider;

  private Provider<Integer> provideFragmentPositionProvider;

  private Provider<Integer> provideTitleProvider;

  private Provider<SpacesAdapter> adapterProvider;

  private Provider<SpacesFragmentBroadcastReceiver> receiverProvider;

  private Provider<LocalBroadcastManager> provideBroadcastManagerProvider;

  /**
   * Private, so instances only come out of SpacesPageComponentBuilder.build(), which has already
   * checked that all three inputs are present.
   */
  private SpacesPageComponent(SpacesPageComponentBuilder builder) {
    initialize(builder);
  }

  public static SpacesPageComponentBuilder builder() {
    return new SpacesPageComponentBuilder();
  }

  private void initialize(final SpacesPageComponentBuilder builder) {

    this.receiverProvider =
        SpacesReceiverFactory.create(builder.spacesPageModule);

    // Copies the AppComponent into a field when the provider is made, so later builder calls do
    // not affect it. A null broadcast manager is rejected on each get().
    this.provideBroadcastManagerProvider = new Factory<LocalBroadcastManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocalBroadcastManager get() {
        return Preconditions.checkNotNull(
            appComponent.getBroadcastManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must exist before the five bundle readers below, which each take it as a dependency.
    this.provideArgumentsProvider =
        ArgumentsBundleFactory.create(builder.appModule);

    this.provideIsBottomPaddingProvider =
        BundleBooleanFactory.create(builder.spacesPageModule, provideArgumentsProvider);

    // Depends on the bottom-padding provider created just above. If these two statements were
    // swapped, the factory would store a null provider.
    this.adapterProvider =
        SpacesPageAdapterFactory.create(builder.spacesPageModule, provideIsBottomPaddingProvider);

    this.providePropertyIdProvider =
        BundleStringFactory.create(builder.spacesPageModule, provideArgumentsProvider);

    this.provideEmptyMessageProvider =
        BundleIntegerFactoryC.create(builder.spacesPageModule, provideArgumentsProvider);

    this.provideFragmentPositionProvider =
        BundleIntegerFactory.create(builder.spacesPageModule, provideArgumentsProvider);

    this.provideTitleProvider =
        BundleIntegerFactoryB.create(builder.spacesPageModule, provideArgumentsProvider);

    // The three Integer providers share one type, so only their position in this call decides
    // which becomes the empty message, the position and the title. Reordering them still compiles
    // but mixes up the values.
    this.spacesPageFragmentMembersInjector =
        SpacesPageFragment_MembersInjector.create(
            receiverProvider,
            provideBroadcastManagerProvider,
            adapterProvider,
            providePropertyIdProvider,
            provideEmptyMessageProvider,
            provideFragmentPositionProvider,
            provideTitleProvider);
  }

  @Override
  public void inject(SpacesPageFragment fragment) {
    spacesPageFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class SpacesPageComponentBuilder {
    private SpacesPageModule spacesPageModule;

    private FragmentModule appModule;

    private AppComponent appComponent;

    private SpacesPageComponentBuilder() {}

    /**
     * Any required input that is missing throws IllegalStateException naming its class; none of
     * the three has a default.
     */
    public SpacesPageInjector build() {
      if (spacesPageModule == null) {
        throw new IllegalStateException(
            SpacesPageModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SpacesPageComponent(this);
    }

    public SpacesPageComponentBuilder spacesPageModule(
        SpacesPageModule spacesPageModule) {
      // Null is refused immediately through checkNotNull, so build() only has to test for inputs
      // that were never set.
      this.spacesPageModule = Preconditions.checkNotNull(spacesPageModule);
      return this;
    }

    public SpacesPageComponentBuilder appModule(FragmentModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public SpacesPageComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
