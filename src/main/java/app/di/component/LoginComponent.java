/*
 * Declares the one method that fills a LoginActivity's injected fields.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.LoginActivity;

public interface LoginComponent {
  void inject(LoginActivity activity);
}
