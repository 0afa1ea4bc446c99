package app.di.component;

import com.taltator.vtsandroid.model.Property;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyFactory2 implements Factory<Property> {
  private final AttachmentsSelectionModule module;

  public PropertyFactory2(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static Factory<Property> create(AttachmentsSelectionModule module) {
    return new PropertyFactory2(module);
  }

  /**
   * Property comes from provideProperty, which is queried anew on every get(). Nothing is held
   * here.
   */
  @Override
  public Property get() {
    Property result = module.provideProperty();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
