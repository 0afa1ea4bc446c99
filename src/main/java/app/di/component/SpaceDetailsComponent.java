/*
 * Declares the one method that fills a SpaceDetailsActivity's injected fields.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.SpaceDetailsActivity;

public interface SpaceDetailsComponent {
  void inject(SpaceDetailsActivity activity);
}
