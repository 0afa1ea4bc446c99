/*
 * Supplies an AttachmentSelectionChecker by passing each get() call to provideAdapterListener() on
 * the held AttachmentsSelectionModule. No result is cached here, so whether callers share one
 * checker depends on that module method, and a null return is rejected by
 * Preconditions.checkNotNull with a NullPointerException.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter.AttachmentSelectionChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentAdapterFactory implements Factory<AttachmentSelectionChecker> {
  private final AttachmentsSelectionModule module;

  public ComponentAdapterFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static Factory<AttachmentSelectionChecker> create(AttachmentsSelectionModule module) {
    return new ComponentAdapterFactory(module);
  }

  @Override
  public AttachmentSelectionChecker get() {
    AttachmentSelectionChecker result = module.provideAdapterListener();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
