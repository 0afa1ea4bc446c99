/*
 * Supplies a SlideController by calling PropertyActivityModule.shareButtonController() on each
 * get(). A null return is turned into a NullPointerException with the message shown, so callers
 * never receive null.
 */
package app.di.component;

import app.ui.slide.SlideController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<SlideController> {
  private final PropertyActivityModule module;
  
  public ServiceFactory(PropertyActivityModule module) {
    this.module = module;
  }
  
  public static Factory<SlideController> create(PropertyActivityModule module) {
    return new ServiceFactory(module);
  }
  
  @Override
  public SlideController get() {
    return (SlideController)Preconditions.checkNotNull(this.module.shareButtonController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
