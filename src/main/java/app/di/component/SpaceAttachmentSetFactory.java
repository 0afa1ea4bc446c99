/*
 * Supplies the Set of selected SpaceAttachment items by calling provideSelectedAttachments() on
 * the held AttachmentsSelectionModule at every get(). Whether callers get one shared set or a
 * fresh one depends on that module method, and a null return throws a NullPointerException from
 * Preconditions.checkNotNull.
 */
package app.di.component;

import com.taltator.vtsandroid.model.SpaceAttachment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

public final class SpaceAttachmentSetFactory implements Factory<Set<SpaceAttachment>> {
  private final AttachmentsSelectionModule module;

  public SpaceAttachmentSetFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static Factory<Set<SpaceAttachment>> create(AttachmentsSelectionModule module) {
    return new SpaceAttachmentSetFactory(module);
  }

  @Override
  public Set<SpaceAttachment> get() {
    Set<SpaceAttachment> result = module.provideSelectedAttachments();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
