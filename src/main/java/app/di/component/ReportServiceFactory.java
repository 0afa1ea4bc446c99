/*
 * Supplies a ReportService by calling ContactModule.contactViewHelper() on each get(); that method
 * takes no inputs, and a null return throws NullPointerException.
 */
package app.di.component;

import app.ui.util.ReportService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportServiceFactory implements Factory<ReportService> {
  private final ContactModule module;

  public ReportServiceFactory(ContactModule module) {
    this.module = module;
  }

  @Override
  public ReportService get() {
    ReportService result = module.contactViewHelper();
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportService> create(ContactModule module) {
    return new ReportServiceFactory(module);
  }
}
