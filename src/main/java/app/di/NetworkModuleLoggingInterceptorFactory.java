/*
 * Adapts NetworkModule.createLoggingInterceptor to Dagger's Factory interface, building the
 * interceptor around a logger taken from the provider. The interceptor leaves here at its default
 * level, and createApiService later raises it to BODY. A null result throws NullPointerException.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModuleLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public NetworkModuleLoggingInterceptorFactory(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    HttpLoggingInterceptor loggingInterceptor = module.createLoggingInterceptor(loggerProvider.get());
    Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
    return loggingInterceptor;
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new NetworkModuleLoggingInterceptorFactory(module, loggerProvider);
  }
}
