/*
 * Wraps a support Fragment and passes its arguments, child fragment manager and context straight
 * through, reading each from the fragment at call time rather than holding it.
 */
package app.di2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentModule {

    Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    Bundle getArguments() {
        return fragment.getArguments();
    }

    FragmentManager getChildFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    Context getContext() {
        return fragment.getContext();
    }
}
