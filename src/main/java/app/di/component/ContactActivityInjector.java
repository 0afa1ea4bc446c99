/*
 * Declares the one method that fills in a ContactActivity's dependencies.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.ContactActivity;

public interface ContactActivityInjector {
  void injectContactActivity(ContactActivity activity);
}
