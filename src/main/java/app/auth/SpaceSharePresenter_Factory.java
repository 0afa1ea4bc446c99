package app.auth;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get builds a new presenter with the package-private constructor and passes it, with the
 * members injector, to MembersInjectors.injectMembers.
 */
public final class SpaceSharePresenter_Factory implements Factory<SpaceSharePresenter> {
  private final MembersInjector<SpaceSharePresenter> membersInjector;

  public SpaceSharePresenter_Factory(MembersInjector<SpaceSharePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SpaceSharePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SpaceSharePresenter());
  }

  public static Factory<SpaceSharePresenter> create(MembersInjector<SpaceSharePresenter> membersInjector) {
    return new SpaceSharePresenter_Factory(membersInjector);
  }
}
