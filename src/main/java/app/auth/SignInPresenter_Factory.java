package app.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get builds a new presenter with the package-private no-arg constructor and passes it, with
 * the members injector, to MembersInjectors.injectMembers.
 */
public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final MembersInjector<SignInPresenter> membersInjector;

  public SignInPresenter_Factory(MembersInjector<SignInPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SignInPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SignInPresenter());
  }

  public static Factory<SignInPresenter> create(MembersInjector<SignInPresenter> membersInjector) {
    return new SignInPresenter_Factory(membersInjector);
  }
}
