package app.di.component;

import com.taltator.vtsandroid.adapter.AttachmentSelectionListener;

public final class ComponentAdapterFactory2 implements c.b.b_2<AttachmentSelectionListener> {
  private final AttachmentsSelectionModule module;

  public ComponentAdapterFactory2(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static c.b.b_2<AttachmentSelectionListener> create(AttachmentsSelectionModule module) {
    return new ComponentAdapterFactory2(module);
  }

  /**
   * Delegates to provideViewCallbacks on every get(). Any reuse of the listener is decided by the
   * module.
   */
  @Override
  public AttachmentSelectionListener get() {
    AttachmentSelectionListener result = module.provideViewCallbacks();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
