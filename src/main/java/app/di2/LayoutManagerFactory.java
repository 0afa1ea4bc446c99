package app.di2;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Calls the module on every get(), which builds a new layout manager each time.
 */
public final class LayoutManagerFactory implements c.b.b_2<LinearLayoutManager> {
  private final ContactsSearchModule module;

  public LayoutManagerFactory(ContactsSearchModule module) {  
    this.module = module;
  }

  public static c.b.b_2<LinearLayoutManager> create(ContactsSearchModule module) {  
    return new LayoutManagerFactory(module);
  }

  @Override
  public LinearLayoutManager get() {  
    return c.b.d_2.a(
        module.provideLayoutManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
