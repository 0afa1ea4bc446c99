/*
 * Builds a SpaceDetailsAdapter by calling the no-argument constructor and then passing the new
 * instance through the stored MembersInjector, which fills its injected binder fields. Each get
 * call returns a new adapter, while create only wraps the injector.
 */
package com.taltator.vtsandroid.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SpaceDetailsAdapter_Factory implements Factory<SpaceDetailsAdapter> {
  private final MembersInjector<SpaceDetailsAdapter> membersInjector;

  public SpaceDetailsAdapter_Factory(MembersInjector<SpaceDetailsAdapter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SpaceDetailsAdapter get() {
    SpaceDetailsAdapter adapter = new SpaceDetailsAdapter();
    // Injection runs after construction, so the binder fields are still null inside the
    // constructor.
    MembersInjectors.injectMembers(membersInjector, adapter);
    return adapter;
  }

  public static Factory<SpaceDetailsAdapter> create(MembersInjector<SpaceDetailsAdapter> membersInjector) {
    return new SpaceDetailsAdapter_Factory(membersInjector);
  }
}
