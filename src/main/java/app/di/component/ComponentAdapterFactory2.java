/*
 * Supplies an AttachmentSelectionListener by forwarding each get() to provideViewCallbacks() on
 * the held AttachmentsSelectionModule. Nothing is stored between calls, so sharing is up to that
 * module method, and a null return makes Preconditions.checkNotNull throw a NullPointerException.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.AttachmentDetailAdapter.AttachmentSelectionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentAdapterFactory2 implements Factory<AttachmentSelectionListener> {
  private final AttachmentsSelectionModule module;

  public ComponentAdapterFactory2(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static Factory<AttachmentSelectionListener> create(AttachmentsSelectionModule module) {
    return new ComponentAdapterFactory2(module);
  }

  @Override
  public AttachmentSelectionListener get() {
    AttachmentSelectionListener result = module.provideViewCallbacks();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
