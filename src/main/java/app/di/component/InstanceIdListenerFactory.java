/*
 * Supplies a deferred source of InstanceID values. Each get() first pulls a Context from
 * contextProvider, then passes it to provideInstanceIdObservable() on the held LoginModule.
 * Because the result is a Func0, the Observable is only produced when someone later calls it.
 * Nothing is cached, and a null return throws a NullPointerException through
 * Preconditions.checkNotNull.
 */
package app.di.component;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rx.Observable;
import rx.functions.Func0;

public final class InstanceIdListenerFactory
    implements Factory<Func0<Observable<InstanceID>>> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public InstanceIdListenerFactory(LoginModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<Func0<Observable<InstanceID>>> create(
      LoginModule module, Provider<Context> contextProvider) {
    return new InstanceIdListenerFactory(module, contextProvider);
  }

  @Override
  public Func0<Observable<InstanceID>> get() {
    Func0<Observable<InstanceID>> result =
        module.provideInstanceIdObservable(contextProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
