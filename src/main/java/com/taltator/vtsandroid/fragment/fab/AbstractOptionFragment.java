/*
 * Subclasses supply two int ids, one for a title and one for a layout.
 */
package com.taltator.vtsandroid.fragment.fab;

import com.taltator.vtsandroid.fragment.BaseFragment;

public abstract class AbstractOptionFragment extends BaseFragment {
    public abstract int getTitleId();

    public abstract int getLayoutId();
}
