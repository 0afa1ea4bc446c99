package app.auth;

/**
 * Each get builds a new presenter with the package-private no-arg constructor and passes it, with
 * the members injector, to c.b.c_2.a.
 */
public final class RefreshTokenPresenter_Factory implements c.b.b_2<RefreshTokenPresenter> {
  private final c.a_2<RefreshTokenPresenter> membersInjector;

  public RefreshTokenPresenter_Factory(c.a_2<RefreshTokenPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public RefreshTokenPresenter get() {
    return c.b.c_2.a(membersInjector, new RefreshTokenPresenter());
  }

  public static c.b.b_2<RefreshTokenPresenter> create(c.a_2<RefreshTokenPresenter> membersInjector) {
    return new RefreshTokenPresenter_Factory(membersInjector);
  }
}
