package com.taltator.vtsandroid.adapter;

public final class SpaceDetailsAdapter_Factory implements c.b.b<SpaceDetailsAdapter> {
  private final c.a<SpaceDetailsAdapter> membersInjector;

  public SpaceDetailsAdapter_Factory(c.a<SpaceDetailsAdapter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SpaceDetailsAdapter get() {
    SpaceDetailsAdapter adapter = new SpaceDetailsAdapter();
    c.b.c.a(membersInjector, adapter);
    return adapter;
  }

  public static c.b.b<SpaceDetailsAdapter> create(c.a<SpaceDetailsAdapter> membersInjector) {
    return new SpaceDetailsAdapter_Factory(membersInjector);
  }
}
