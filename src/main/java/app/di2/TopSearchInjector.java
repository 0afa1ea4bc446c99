/*
 * Declares the one call that fills a TopSearchFragment's injected members.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.TopSearchFragment;

public interface TopSearchInjector {

  void inject(TopSearchFragment fragment);
}
