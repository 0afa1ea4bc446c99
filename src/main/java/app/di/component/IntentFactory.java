package app.di.component;

import android.content.Intent;

/**
 * Provides the Intent from PropertySelectorModule. provideIntent() is called on each get(), with
 * no caching here.
 */
public final class IntentFactory implements c.b.b_2<Intent> {
  private final PropertySelectorModule module;
  
  public IntentFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static c.b.b_2<Intent> create(PropertySelectorModule module) {
    return new IntentFactory(module);
  }
  
  @Override
  public Intent get() {
    return (Intent)c.b.d_2.a(this.module.provideIntent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
