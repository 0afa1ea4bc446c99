package app.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get builds a new presenter with the package-private no-arg constructor and passes it, with
 * the members injector, to MembersInjectors.injectMembers.
 */
public final class RefreshTokenPresenter_Factory implements Factory<RefreshTokenPresenter> {
  private final MembersInjector<RefreshTokenPresenter> membersInjector;

  public RefreshTokenPresenter_Factory(MembersInjector<RefreshTokenPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RefreshTokenPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new RefreshTokenPresenter());
  }

  public static Factory<RefreshTokenPresenter> create(MembersInjector<RefreshTokenPresenter> membersInjector) {
    return new RefreshTokenPresenter_Factory(membersInjector);
  }
}
