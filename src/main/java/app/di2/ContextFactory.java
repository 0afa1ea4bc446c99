/*
 * Supplies the fragment's Context via FragmentModule. Because a detached fragment returns a null
 * context, get throws a NullPointerException when called before attach or after detach.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public ContextFactory(FragmentModule module) {  
    this.module = module;
  }

  public static Factory<Context> create(FragmentModule module) {  
    return new ContextFactory(module);
  }

  @Override
  public Context get() {  
    return Preconditions.checkNotNull(
        module.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
