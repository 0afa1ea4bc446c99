/*
 * Declares the one method that fills a TabHomeActivity's injected fields.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.TabHomeActivity;

public interface TabHomeComponent {
  void inject(TabHomeActivity activity);
}
