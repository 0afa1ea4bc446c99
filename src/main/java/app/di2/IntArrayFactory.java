package app.di2;

/**
 * Returns the module's array as is. Nothing in this class copies it.
 */
public final class IntArrayFactory implements c.b.b_2<int[]> {
  private final StackingPlanModule module;

  public IntArrayFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static c.b.b_2<int[]> create(StackingPlanModule module) {  
    return new IntArrayFactory(module);
  }

  @Override
  public int[] get() {  
    return c.b.d_2.a(
        module.provideStackColors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
