/*
 * Declares the single call that fills a DealListFragment's injected members.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.DealListFragment;

public interface DealListInjector {

  void inject(DealListFragment fragment);
}
