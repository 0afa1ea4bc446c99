/*
 * Hands out a SpacesFragmentBroadcastReceiver by calling SpacesPageModule.receiver() on every
 * get(), so each caller gets whatever the module builds at that moment.
 */
package app.di2;

import com.taltator.vtsandroid.broadcast.SpacesFragmentBroadcastReceiver;

import dagger.internal.Factory;

public final class SpacesReceiverFactory
    implements Factory<SpacesFragmentBroadcastReceiver> {
  private final SpacesPageModule module;

  public SpacesReceiverFactory(SpacesPageModule module) {
    this.module = module;
  }

  public static Factory<SpacesFragmentBroadcastReceiver> create(
      SpacesPageModule module) {
    return new SpacesReceiverFactory(module);
  }

  @Override
  public SpacesFragmentBroadcastReceiver get() {
    SpacesFragmentBroadcastReceiver instance = module.receiver();
    // A null receiver is reported as a NullPointerException instead of being injected.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
