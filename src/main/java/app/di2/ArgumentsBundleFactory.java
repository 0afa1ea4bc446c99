/*
 * Exposes the fragment's arguments Bundle from FragmentModule for injection. When the fragment was
 * given no arguments, getArguments yields null and get throws a NullPointerException instead.
 */
package app.di2;

import android.os.Bundle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArgumentsBundleFactory implements Factory<Bundle> {
  private final FragmentModule module;

  public ArgumentsBundleFactory(FragmentModule module) {  
    this.module = module;
  }

  public static Factory<Bundle> create(FragmentModule module) {  
    return new ArgumentsBundleFactory(module);
  }

  @Override
  public Bundle get() {  
    return Preconditions.checkNotNull(
        module.getArguments(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
