/*
 * Dagger members injector for SpacesPageFragment. It keeps one Provider per injected field, and
 * injectMembers calls each provider's get() and writes the result straight into the matching field
 * of the given fragment. create is a static factory that takes the same arguments as the
 * constructor, in the same order. get() runs on every injection, so whether instances are shared
 * between fragments depends on how the providers are bound.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v4.content.LocalBroadcastManager;

import com.taltator.vtsandroid.adapter.SpacesAdapter;
import com.taltator.vtsandroid.broadcast.SpacesFragmentBroadcastReceiver;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SpacesPageFragment_MembersInjector implements MembersInjector<SpacesPageFragment> {
  /**
   * The seven providers are kept in constructor order. The three Integer providers have the same
   * type, so passing them in the wrong order still compiles but fills the wrong fields.
   */
  private final Provider<SpacesFragmentBroadcastReceiver> broadcastReceiverProvider;
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private final Provider<SpacesAdapter> adapterProvider;
  private final Provider<String> propertyIdProvider;
  private final Provider<Integer> titleResourceIdProvider;
  private final Provider<Integer> emptyMessageResourceIdProvider;
  private final Provider<Integer> fragmentPositionProvider;

  public SpacesPageFragment_MembersInjector(
      Provider<SpacesFragmentBroadcastReceiver> broadcastReceiverProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SpacesAdapter> adapterProvider,
      Provider<String> propertyIdProvider,
      Provider<Integer> titleResourceIdProvider,
      Provider<Integer> emptyMessageResourceIdProvider,
      Provider<Integer> fragmentPositionProvider) {
    this.broadcastReceiverProvider = broadcastReceiverProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.adapterProvider = adapterProvider;
    this.propertyIdProvider = propertyIdProvider;
    this.titleResourceIdProvider = titleResourceIdProvider;
    this.emptyMessageResourceIdProvider = emptyMessageResourceIdProvider;
    this.fragmentPositionProvider = fragmentPositionProvider;
  }

  public static MembersInjector<SpacesPageFragment> create(
      Provider<SpacesFragmentBroadcastReceiver> broadcastReceiverProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<SpacesAdapter> adapterProvider,
      Provider<String> propertyIdProvider,
      Provider<Integer> titleResourceIdProvider,
      Provider<Integer> emptyMessageResourceIdProvider,
      Provider<Integer> fragmentPositionProvider) {
    return new SpacesPageFragment_MembersInjector(
        broadcastReceiverProvider,
        localBroadcastManagerProvider,
        adapterProvider,
        propertyIdProvider,
        titleResourceIdProvider,
        emptyMessageResourceIdProvider,
        fragmentPositionProvider);
  }

  @Override
  public void injectMembers(SpacesPageFragment instance) {
    // A null target fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so in SpacesPageFragment they must be visible from this
    // package, not private.
    instance.broadcastReceiver = broadcastReceiverProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.adapter = adapterProvider.get();
    instance.propertyId = propertyIdProvider.get();
    instance.titleResourceId = titleResourceIdProvider.get();
    instance.emptyMessageResourceId = emptyMessageResourceIdProvider.get();
    instance.fragmentPosition = fragmentPositionProvider.get();
  }
}
