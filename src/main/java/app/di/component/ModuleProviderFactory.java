/*
 * Produces a StickyRecyclerHeadersTouchListener. It resolves a StickyRecyclerHeadersDecoration
 * from the given provider and passes it to PropertyActivityModule.scrollHelper. Nothing is kept
 * between calls.
 */
package app.di.component;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProviderFactory implements Factory<StickyRecyclerHeadersTouchListener> {
  private final PropertyActivityModule module;
  
  private final Provider<StickyRecyclerHeadersDecoration> provider;
  
  public ModuleProviderFactory(PropertyActivityModule module, Provider<StickyRecyclerHeadersDecoration> provider) {
    this.module = module;
    this.provider = provider;
  }
  
  public static Factory<StickyRecyclerHeadersTouchListener> create(PropertyActivityModule module, Provider<StickyRecyclerHeadersDecoration> provider) {
    return new ModuleProviderFactory(module, provider);
  }
  
  @Override
  public StickyRecyclerHeadersTouchListener get() {
    // The decoration is fetched anew on each get(), so the listener is built around whatever
    // instance that provider returns at that moment. A null listener from scrollHelper throws
    // NullPointerException.
    return (StickyRecyclerHeadersTouchListener)Preconditions.checkNotNull(this.module.scrollHelper(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
