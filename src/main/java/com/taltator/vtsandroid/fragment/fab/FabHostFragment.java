/*
 * Adds a secondary FloatingActionButton, a view and an intent to the fab holder; the host sets all
 * of them before onActivityCreated. There, FabRevealer wires the primary fab's click with those
 * values and prepares its reveal. Each resume hides the view when one is set, and always hides the
 * secondary fab, which therefore must be set.
 */
package com.taltator.vtsandroid.fragment.fab;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import app.animation.layout.FabRevealer;

public class FabHostFragment extends BaseFabFragment {
    private View view;
    private Intent intent;
    private FloatingActionButton fab2;

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FabRevealer fabRevealer = new FabRevealer(getActivity());
        fabRevealer.setupFabClick(getFab(), fab2, view, intent);
        fabRevealer.prepareReveal(getFab());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (null != view) {
            view.setVisibility(View.INVISIBLE);
        }
        fab2.setVisibility(View.INVISIBLE);
    }

    public void setSecondaryFab(FloatingActionButton fab) {
        this.fab2 = fab;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
