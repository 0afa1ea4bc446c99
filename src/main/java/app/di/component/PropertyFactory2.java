package app.di.component;

import com.taltator.vtsandroid.model.Property;

public final class PropertyFactory2 implements c.b.b_2<Property> {
  private final AttachmentsSelectionModule module;

  public PropertyFactory2(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static c.b.b_2<Property> create(AttachmentsSelectionModule module) {
    return new PropertyFactory2(module);
  }

  /**
   * Property comes from provideProperty, which is queried anew on every get(). Nothing is held
   * here.
   */
  @Override
  public Property get() {
    Property result = module.provideProperty();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
