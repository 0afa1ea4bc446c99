/*
 * Supplies a ZendeskConfig straight from ApplicationModule.provideZendeskConfig on each get().
 * Unlike the other module factories in this package, it returns the value without a null check.
 */
package app.di;

import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.internal.Factory;

public final class ZendeskConfigFactory implements Factory<ZendeskConfig> {
  private final ApplicationModule module;

  public ZendeskConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  public static Factory<ZendeskConfig> create(ApplicationModule module) {
    return new ZendeskConfigFactory(module);
  }

  @Override
  public ZendeskConfig get() {
    return module.provideZendeskConfig();
  }
}
