/*
 * Creates PropertySelectorAdapter instances for Dagger: get builds a new adapter with its
 * no-argument constructor and then fills its @Inject fields through the supplied MembersInjector,
 * so each call yields a separate, injected adapter.
 */
package com.taltator.vtsandroid.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PropertySelectorAdapterFactory implements Factory<PropertySelectorAdapter> {
  private final MembersInjector<PropertySelectorAdapter> provider;

  public PropertySelectorAdapterFactory(MembersInjector<PropertySelectorAdapter> provider) {
    this.provider = provider;
  }

  @Override
  public PropertySelectorAdapter get() {
    return MembersInjectors.injectMembers(
        provider, new PropertySelectorAdapter());
  }

  public static Factory<PropertySelectorAdapter> create(MembersInjector<PropertySelectorAdapter> provider) {
    return new PropertySelectorAdapterFactory(provider);
  }
}
