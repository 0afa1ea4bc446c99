/*
 * Adapts ApplicationModule.provideObjectMapper to Dagger's Factory interface. Each get yields a
 * newly constructed, unconfigured ObjectMapper, so instances are not shared unless scoped
 * elsewhere. A null result throws NullPointerException.
 */
package app.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleObjectMapperFactory implements Factory<ObjectMapper> {
  private final ApplicationModule module;

  public ApplicationModuleObjectMapperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    ObjectMapper provided = module.provideObjectMapper();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ObjectMapper> create(ApplicationModule module) {
    return new ApplicationModuleObjectMapperFactory(module);
  }
}
