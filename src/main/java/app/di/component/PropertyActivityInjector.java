/*
 * Declares the one method that fills in a PropertyActivity's dependencies.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.PropertyActivity;

public interface PropertyActivityInjector {
  void injectPropertyActivity(PropertyActivity activity);
}
