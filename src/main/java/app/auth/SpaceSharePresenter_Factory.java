package app.auth;

/**
 * Each get builds a new presenter with the package-private constructor and passes it, with the
 * members injector, to c.b.c_2.a.
 */
public final class SpaceSharePresenter_Factory implements c.b.b_2<SpaceSharePresenter> {
  private final c.a_2<SpaceSharePresenter> membersInjector;

  public SpaceSharePresenter_Factory(c.a_2<SpaceSharePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SpaceSharePresenter get() {
    return c.b.c_2.a(membersInjector, new SpaceSharePresenter());
  }

  public static c.b.b_2<SpaceSharePresenter> create(c.a_2<SpaceSharePresenter> membersInjector) {
    return new SpaceSharePresenter_Factory(membersInjector);
  }
}
