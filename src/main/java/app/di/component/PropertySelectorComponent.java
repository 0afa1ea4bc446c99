/*
 * Declares the one method that fills a PropertySelectorActivity's injected fields.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.PropertySelectorActivity;

public interface PropertySelectorComponent {
  void inject(PropertySelectorActivity activity);
}
