/*
 * Supplies SchedulerTransformer instances to the dependency graph for any element type T, reading
 * each of its three providers on every get.
 */
package b.f.a.rx;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;
import rx.functions.Action1;

/**
 * Each get builds a new transformer from the error handler, the io scheduler and the main
 * scheduler, in that order.
 */
public final class SchedulerTransformerFactory<T> implements Factory<SchedulerTransformer<T>> {
  private final Provider<Action1<Throwable>> errorHandlerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * The two Scheduler providers share a type, so only their position tells them apart; create and
   * this constructor both take the io provider before the main one.
   */
  public SchedulerTransformerFactory(
      Provider<Action1<Throwable>> errorHandlerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public SchedulerTransformer<T> get() {
    // Swapping the two scheduler arguments here would still compile, but the result would
    // subscribe on the main scheduler and deliver on the io one.
    return new SchedulerTransformer<T>(
        errorHandlerProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static <T> Factory<SchedulerTransformer<T>> create(
      Provider<Action1<Throwable>> errorHandlerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new SchedulerTransformerFactory<T>(
        errorHandlerProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
