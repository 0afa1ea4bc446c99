/*
 * Wires TabHomeActivity with a single dependency, the AnalyticsManager from AppComponent. The
 * Builder requires the AppComponent. initialize wraps its getAnalyticsManager in a Factory, and
 * inject hands the activity to a members injector built on that factory.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.activity.TabHomeActivityMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.AppComponent;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

public final class TabHomeComponentImpl implements TabHomeComponent {
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private MembersInjector<TabHomeActivity> membersInjector;

    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        public TabHomeComponent build() {
            // Throws IllegalStateException naming AppComponent if setAppComponent was never
            // called. Otherwise each build makes a new component.
            if (this.appComponent != null) {
                return new TabHomeComponentImpl(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // A null AppComponent fails here with NullPointerException rather than at build time.
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Copies the AppComponent when the factory is created and asks it on every get(). A null
        // manager becomes a NullPointerException.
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
        // The members injector reads only the analytics provider, so it must be assigned first.
        this.membersInjector = TabHomeActivityMembersInjector.create(this.analyticsManagerProvider);
    }

    @Override
    public void inject(TabHomeActivity tabHomeActivity) {
        this.membersInjector.injectMembers(tabHomeActivity);
    }

    /**
     * Private. Builder.build is the only caller and has already checked the AppComponent.
     */
    private TabHomeComponentImpl(Builder builder) {
        initialize(builder);
    }
}
