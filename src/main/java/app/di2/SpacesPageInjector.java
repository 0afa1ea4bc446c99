/*
 * Declares the one call that injects a SpacesPageFragment's dependencies.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.SpacesPageFragment;

public interface SpacesPageInjector {

  void inject(SpacesPageFragment fragment);
}
