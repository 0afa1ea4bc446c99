/*
 * Adapts NetworkModule.createLogger to Dagger's Factory interface. Each get returns a new logger
 * that writes to Timber at debug level, and a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModuleLoggerFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final NetworkModule module;

  public NetworkModuleLoggerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    HttpLoggingInterceptor.Logger logger = module.createLogger();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable @Provides method");
    return logger;
  }

  public static Factory<HttpLoggingInterceptor.Logger> create(NetworkModule module) {
    return new NetworkModuleLoggerFactory(module);
  }
}
