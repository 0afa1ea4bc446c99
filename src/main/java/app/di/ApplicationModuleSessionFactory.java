/*
 * Adapts ApplicationModule.provideSession to Dagger's Factory interface. The sessionProvider field
 * supplies a SessionStore, not a Session. Unlike its sibling factories, this get performs no null
 * check, so a null restored session is passed through to consumers.
 */
package app.di;

import javax.inject.Provider;

import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.SessionStore;

import dagger.internal.Factory;

public final class ApplicationModuleSessionFactory implements Factory<Session> {
  private final ApplicationModule module;
  private final Provider<SessionStore> sessionProvider;

  public ApplicationModuleSessionFactory(ApplicationModule module, Provider<SessionStore> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Session get() {
    return module.provideSession(sessionProvider.get());
  }

  public static Factory<Session> create(ApplicationModule module, Provider<SessionStore> sessionProvider) {
    return new ApplicationModuleSessionFactory(module, sessionProvider);
  }
}
