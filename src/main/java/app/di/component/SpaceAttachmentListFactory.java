/*
 * Supplies the List of SpaceAttachment items by calling provideAttachments() on the held
 * AttachmentsSelectionModule at every get(), storing nothing itself. A null list is refused with a
 * NullPointerException from Preconditions.checkNotNull, so callers can iterate the result without
 * a null check.
 */
package app.di.component;

import com.taltator.vtsandroid.model.SpaceAttachment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public final class SpaceAttachmentListFactory implements Factory<List<SpaceAttachment>> {
  private final AttachmentsSelectionModule module;

  public SpaceAttachmentListFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static Factory<List<SpaceAttachment>> create(AttachmentsSelectionModule module) {
    return new SpaceAttachmentListFactory(module);
  }

  @Override
  public List<SpaceAttachment> get() {
    List<SpaceAttachment> result = module.provideAttachments();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
