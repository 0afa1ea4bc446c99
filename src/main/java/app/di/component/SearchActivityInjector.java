/*
 * Declares the single inject(SearchActivity) entry point that a component must implement.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.SearchActivity;

public interface SearchActivityInjector {
  void inject (SearchActivity searchActivity);
}
