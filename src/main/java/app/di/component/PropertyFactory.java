/*
 * Supplies the Property from PropertyActivityModule.property on each get(). A null result becomes
 * a NullPointerException instead of being injected.
 */
package app.di.component;

import com.taltator.vtsandroid.model.Property;

import dagger.internal.Factory;

public final class PropertyFactory implements Factory<Property> {
  private final PropertyActivityModule module;

  public PropertyFactory(PropertyActivityModule module) {
    this.module = module;
  }

  public static Factory<Property> create(PropertyActivityModule module) {
    return new PropertyFactory(module);
  }

  @Override
  public Property get() {
    Property provided = module.property();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
