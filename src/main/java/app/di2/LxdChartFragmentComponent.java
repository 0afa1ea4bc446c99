/*
 * Declares the injection entry point that fills an LxdChartFragment's dependencies.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.LxdChartFragment;

public interface LxdChartFragmentComponent {

    void inject(LxdChartFragment fragment);

}
