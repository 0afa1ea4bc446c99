package app.di.component;

import com.taltator.vtsandroid.model.SpaceAttachment;

import java.util.List;

public final class SpaceAttachmentListFactory implements c.b.b_2<List<SpaceAttachment>> {
  private final AttachmentsSelectionModule module;

  public SpaceAttachmentListFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static c.b.b_2<List<SpaceAttachment>> create(AttachmentsSelectionModule module) {
    return new SpaceAttachmentListFactory(module);
  }

  /**
   * The list comes from provideAttachments each time. Whether callers share one list depends on
   * the module.
   */
  @Override
  public List<SpaceAttachment> get() {
    List<SpaceAttachment> result = module.provideAttachments();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
