/*
 * Wraps PropertySelectorModule.provideIntent() as a Factory. The module method runs on every
 * get(), and a null Intent throws NullPointerException rather than reaching the caller.
 */
package app.di.component;

import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentFactory implements Factory<Intent> {
  private final PropertySelectorModule module;
  
  public IntentFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static Factory<Intent> create(PropertySelectorModule module) {
    return new IntentFactory(module);
  }
  
  @Override
  public Intent get() {
    return (Intent)Preconditions.checkNotNull(this.module.provideIntent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
