package app.di.component;

import com.taltator.vtsandroid.adapter.notify.NotifyTaskFactory;

public final class AdapterFactory2 implements c.b.b_2<NotifyTaskFactory> {
  private final PropertySelectorModule2 module;

  public AdapterFactory2(PropertySelectorModule2 module) {
    this.module = module;
  }

  public static c.b.b_2<NotifyTaskFactory> create(PropertySelectorModule2 module) {
    return new AdapterFactory2(module);
  }

  /**
   * Each get() returns a new NotifyTaskFactory because the module constructs one per call.
   */
  @Override
  public NotifyTaskFactory get() {
    NotifyTaskFactory result = module.adapter();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
