package app.di.component;

import com.taltator.vtsandroid.adapter.AttachmentSelectionChecker;

public final class ComponentAdapterFactory implements c.b.b_2<AttachmentSelectionChecker> {
  private final AttachmentsSelectionModule module;

  public ComponentAdapterFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static c.b.b_2<AttachmentSelectionChecker> create(AttachmentsSelectionModule module) {
    return new ComponentAdapterFactory(module);
  }

  /**
   * Calls the module on every get(). Whether the same checker comes back is decided by
   * AttachmentsSelectionModule, not by this class.
   */
  @Override
  public AttachmentSelectionChecker get() {
    AttachmentSelectionChecker result = module.provideAdapterListener();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
