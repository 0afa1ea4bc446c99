package app.auth;

/**
 * Each get builds a new presenter with the package-private no-arg constructor and passes it, with
 * the members injector, to c.b.c_2.a.
 */
public final class SignInPresenter_Factory implements c.b.b_2<SignInPresenter> {
  private final c.a_2<SignInPresenter> membersInjector;

  public SignInPresenter_Factory(c.a_2<SignInPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SignInPresenter get() {
    return c.b.c_2.a(membersInjector, new SignInPresenter());
  }

  public static c.b.b_2<SignInPresenter> create(c.a_2<SignInPresenter> membersInjector) {
    return new SignInPresenter_Factory(membersInjector);
  }
}
