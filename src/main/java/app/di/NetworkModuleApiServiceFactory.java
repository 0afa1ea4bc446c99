/*
 * Adapts NetworkModule.createApiService to Dagger's Factory interface. It feeds that method the
 * logging interceptor and the auth interceptor from two providers. A null ApiService is rejected
 * with a NullPointerException.
 */
package app.di;

import javax.inject.Provider;

import app.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModuleApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<Interceptor> interceptorProvider;

  public NetworkModuleApiServiceFactory(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public ApiService get() {
    // Every get builds a new OkHttpClient, Retrofit and ApiService, and also sets the supplied
    // logging interceptor's level to BODY. Callers that need one shared client must scope this
    // binding.
    ApiService service = module.createApiService(loggingInterceptorProvider.get(), interceptorProvider.get());
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static Factory<ApiService> create(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> interceptorProvider) {
    return new NetworkModuleApiServiceFactory(module, loggingInterceptorProvider, interceptorProvider);
  }
}
