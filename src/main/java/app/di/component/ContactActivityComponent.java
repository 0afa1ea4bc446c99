/*
 * Dagger component that wires the dependencies of ContactActivity and injects them on request. Its
 * Builder collects three required inputs, PropertySelectorModule, ContactModule and AppComponent,
 * and build fails fast if any is missing before initialize runs once. initialize chains providers
 * so that each one receives the providers it reads: the Intent feeds the TenantRepContact, which
 * feeds the presenter, while Resources and AnalyticsManager are delegated to the AppComponent. All
 * of them end in ContactActivityMembersInjector, which injectContactActivity applies to whichever
 * activity it is given.
 */
package app.di.component;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import app.auth.ContactPresenter;
import app.di.AppComponent;
import app.util.NotificationStore;
import app.ui.util.ReportService;
import app.ui.view.TextFieldUtils;

import com.taltator.vtsandroid.activity.ContactActivity;
import com.taltator.vtsandroid.activity.ContactActivityMembersInjector;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.fragment.DealListFragment;
import com.taltator.vtsandroid.model.TenantRepContact;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactActivityComponent implements ContactActivityInjector {
  private Provider<ContactPresenter> presenterProvider;

  private Provider<Intent> intentProvider;

  private Provider<TenantRepContact> tenantRepContactProvider;

  private MembersInjector<ContactActivity> contactActivityMembersInjector;

  private Provider<Resources> resourcesProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  private Provider<DealListFragment.DealListFragmentFactory> dealListFragmentFactoryProvider;

  private Provider<NotificationStore> contactNetworkProvider;

  private Provider<ReportService> contactRepositoryProvider;

  private Provider<TextFieldUtils> contactPresenterProvider;

  private Provider<AnalyticsManager> applicationComponentProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.intentProvider =
        IntentFactory.create(builder.activityModule);

    // Reads intentProvider, so it has to stay below that assignment.
    this.tenantRepContactProvider =
        TenantRepContactFactory.create(builder.contactModule, intentProvider);

    // The presenter is built from the contact module and the TenantRepContact provider; the same
    // provider object is also passed straight to the members injector at the end.
    this.presenterProvider = TenantRepPresenterFactory.create(builder.contactModule, tenantRepContactProvider);
    
    // Resources come from the parent AppComponent; the anonymous factory copies the AppComponent
    // reference when initialize runs, so a later setAppComponent call on the same Builder does not
    // change this component.
    this.resourcesProvider = new Factory<Resources>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
            appComponent.getResources(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.fragmentManagerProvider = FragmentManagerFactory.create(builder.activityModule);

    this.dealListFragmentFactoryProvider = DealListComponentFactory.create(builder.contactModule);

    this.contactNetworkProvider = NotificationStoreFactory.create(builder.contactModule);

    this.contactRepositoryProvider = ReportServiceFactory.create(builder.contactModule);

    // Yields TextFieldUtils from the contact module and Resources, so it must follow
    // resourcesProvider.
    this.contactPresenterProvider = ResourceStoreFactory.create(builder.contactModule, resourcesProvider);

    this.applicationComponentProvider = new Factory<AnalyticsManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNull(
            appComponent.getAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Nine providers are passed positionally and must follow
    // ContactActivityMembersInjector.create's parameter order; a misplaced one of the same type
    // would compile and still inject the wrong value.
    this.contactActivityMembersInjector = ContactActivityMembersInjector.create(presenterProvider, resourcesProvider, fragmentManagerProvider, dealListFragmentFactoryProvider, contactNetworkProvider, contactRepositoryProvider, contactPresenterProvider, applicationComponentProvider, tenantRepContactProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private, so build is the only way in, and only after its checks pass.
   */
  private ContactActivityComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void injectContactActivity(ContactActivity contactActivity) {
    contactActivityMembersInjector.injectMembers(contactActivity);
  }

  public static final class Builder {
    private PropertySelectorModule activityModule;

    private ContactModule contactModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Inputs are checked in a fixed order, so with several missing the message names
     * PropertySelectorModule first. Calling build twice on one Builder yields two components that
     * share the same module objects.
     */
    public ContactActivityInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(PropertySelectorModule.class.getCanonicalName() + " must be set");
      }
      if (contactModule == null) {
        throw new IllegalStateException(ContactModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ContactActivityComponent(this);
    }

    public Builder setActivityModule(PropertySelectorModule activityModule) {
      // Each setter rejects null at once with NullPointerException, so at build a missing input
      // can only mean its setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setContactModule(ContactModule contactModule) {
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
