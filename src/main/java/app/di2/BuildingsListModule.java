/*
 * Module type constructed with the BuildingsListFragment being set up for injection.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.BuildingsListFragment;

public class BuildingsListModule {

    public BuildingsListModule(BuildingsListFragment listFragment) {
    }
}
