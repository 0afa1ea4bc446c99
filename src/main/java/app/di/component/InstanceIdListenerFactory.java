package app.di.component;

import android.content.Context;

import javax.inject.Provider;

public final class InstanceIdListenerFactory
    implements c.b.b_2<j.l.m<j.b_2<com.google.android.gms.iid.a_2>>> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public InstanceIdListenerFactory(LoginModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static c.b.b_2<j.l.m<j.b_2<com.google.android.gms.iid.a_2>>> create(
      LoginModule module, Provider<Context> contextProvider) {
    return new InstanceIdListenerFactory(module, contextProvider);
  }

  /**
   * The Context is taken from contextProvider on every get(), before the module runs. Nothing is
   * cached, so each call asks the module afresh.
   */
  @Override
  public j.l.m<j.b_2<com.google.android.gms.iid.a_2>> get() {
    j.l.m<j.b_2<com.google.android.gms.iid.a_2>> result =
        module.provideInstanceIdObservable(contextProvider.get());
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
