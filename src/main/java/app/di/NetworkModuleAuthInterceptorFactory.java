/*
 * Adapts NetworkModule.createAuthInterceptor to Dagger's Factory interface. It fetches the current
 * Session on each get and builds a new interceptor around it. A null interceptor is rejected, but
 * a null Session is accepted.
 */
package app.di;

import javax.inject.Provider;

import com.taltator.vtsandroid.application.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModuleAuthInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;
  private final Provider<Session> sessionManagerProvider;

  public NetworkModuleAuthInterceptorFactory(NetworkModule module, Provider<Session> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Interceptor get() {
    // The Session is frozen into the interceptor at this moment. A session restored later reaches
    // requests only through a new get.
    Interceptor interceptor = module.createAuthInterceptor(sessionManagerProvider.get());
    Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
    return interceptor;
  }

  public static Factory<Interceptor> create(NetworkModule module, Provider<Session> sessionManagerProvider) {
    return new NetworkModuleAuthInterceptorFactory(module, sessionManagerProvider);
  }
}
