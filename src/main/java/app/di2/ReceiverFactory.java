/*
 * Builds the BroadcastReceiver for the stacking plan screen by fetching a SelectionPresenter from
 * its provider and passing it to StackingPlanModule.provideStackingReceiver. The receiver routes
 * drawer and bucket broadcasts to that presenter.
 */
package app.di2;

import android.content.BroadcastReceiver;

import app.auth.SelectionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiverFactory implements Factory<BroadcastReceiver> {
  private final StackingPlanModule module;

  private final Provider<SelectionPresenter> presenterProvider;

  public ReceiverFactory(
      StackingPlanModule module, Provider<SelectionPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BroadcastReceiver get() {
    // The presenter is fetched on each get() call, so each receiver drives whatever presenter
    // instance the provider returns at that time.
    return Preconditions.checkNotNull(
        module.provideStackingReceiver(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BroadcastReceiver> create(
      StackingPlanModule module, Provider<SelectionPresenter> presenterProvider) {
    return new ReceiverFactory(module, presenterProvider);
  }
}
