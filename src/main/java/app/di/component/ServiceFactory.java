package app.di.component;

import app.ui.slide.SlideController;

/**
 * Supplies a SlideController from PropertyActivityModule.shareButtonController(), calling it anew
 * on every get().
 */
public final class ServiceFactory implements c.b.b_2<SlideController> {
  private final PropertyActivityModule module;
  
  public ServiceFactory(PropertyActivityModule module) {
    this.module = module;
  }
  
  public static c.b.b_2<SlideController> create(PropertyActivityModule module) {
    return new ServiceFactory(module);
  }
  
  @Override
  public SlideController get() {
    return (SlideController)c.b.d_2.a(this.module.shareButtonController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
