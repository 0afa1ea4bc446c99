package app.di.component;

import com.taltator.vtsandroid.model.SpaceAttachment;

import java.util.Set;

public final class SpaceAttachmentSetFactory implements c.b.b_2<Set<SpaceAttachment>> {
  private final AttachmentsSelectionModule module;

  public SpaceAttachmentSetFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static c.b.b_2<Set<SpaceAttachment>> create(AttachmentsSelectionModule module) {
    return new SpaceAttachmentSetFactory(module);
  }

  /**
   * Selected attachments come from provideSelectedAttachments on every get(). Whether the set is
   * shared is up to the module.
   */
  @Override
  public Set<SpaceAttachment> get() {
    Set<SpaceAttachment> result = module.provideSelectedAttachments();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
