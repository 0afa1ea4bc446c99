/*
 * Supplies a LinearLayoutManager from ContactsSearchModule, which creates a new manager bound to
 * the fragment's context on every call, so each get returns a distinct instance. A null result is
 * rejected with a NullPointerException.
 */
package app.di2;

import android.support.v7.widget.LinearLayoutManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final ContactsSearchModule module;

  public LayoutManagerFactory(ContactsSearchModule module) {  
    this.module = module;
  }

  public static Factory<LinearLayoutManager> create(ContactsSearchModule module) {  
    return new LayoutManagerFactory(module);
  }

  @Override
  public LinearLayoutManager get() {  
    return Preconditions.checkNotNull(
        module.provideLayoutManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
