/*
 * Supplies an int array from StackingPlanModule.provideStackColors on each get, throwing a
 * NullPointerException with the message below if the module returns null instead of an array.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntArrayFactory implements Factory<int[]> {
  private final StackingPlanModule module;

  public IntArrayFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static Factory<int[]> create(StackingPlanModule module) {  
    return new IntArrayFactory(module);
  }

  @Override
  public int[] get() {  
    return Preconditions.checkNotNull(
        module.provideStackColors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
