/*
 * Supplies LoggingSubscriber instances to the dependency graph, one new instance per get.
 */
package b.f.a.rx;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get builds a new subscriber and passes it through the members injector.
 */
public final class LoggingSubscriberFactory<T> implements Factory<LoggingSubscriber<T>> {
  private final MembersInjector<LoggingSubscriber<T>> membersInjector;

  public LoggingSubscriberFactory(MembersInjector<LoggingSubscriber<T>> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public LoggingSubscriber<T> get() {
    // The constructor takes no arguments, so any further dependencies come only from the members
    // injector, which injectMembers applies to the fresh instance before returning that same
    // instance.
    return MembersInjectors.injectMembers(membersInjector, new LoggingSubscriber<T>());
  }

  public static <T> Factory<LoggingSubscriber<T>> create(
      MembersInjector<LoggingSubscriber<T>> membersInjector) {
    return new LoggingSubscriberFactory<T>(membersInjector);
  }
}
