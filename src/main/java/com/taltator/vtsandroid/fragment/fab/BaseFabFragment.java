/*
 * Holds an optional HideableFab set through setFab. hideFab and showFab animate it and do nothing
 * while no fab has been set.
 */
package com.taltator.vtsandroid.fragment.fab;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;

import com.taltator.vtsandroid.util.widget.HideableFab;

public class BaseFabFragment extends Fragment {

    private HideableFab fab;
    public void setFab(HideableFab fab) {
        this.fab = fab;
    }

    public HideableFab getFab() {
        return fab;
    }

    public void hideFab() {
        if(null != fab) {
            fab.animateHide();
        }
    }

    public void showFab() {
        if(null != fab) {
            fab.animateShow();
        }
    }
}
