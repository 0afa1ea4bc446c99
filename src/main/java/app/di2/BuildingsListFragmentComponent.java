/*
 * Declares the injection entry point that fills a BuildingsListFragment's dependencies.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.BuildingsListFragment;

public interface BuildingsListFragmentComponent {

    void inject(BuildingsListFragment fragment);
}
