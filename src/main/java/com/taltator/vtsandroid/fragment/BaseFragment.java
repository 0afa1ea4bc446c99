package com.taltator.vtsandroid.fragment;

import android.support.v4.app.Fragment;

import app.network.ApiClient;

import com.taltator.vtsandroid.activity.common.BaseActivity;

/**
 * Fragment hosted by a BaseActivity. It hands on the host and the host's network client, and both
 * are null while the fragment is not attached to a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public ApiClient getNetworkManager() {
        BaseActivity activity = getBaseActivity();
        return activity != null ? activity.getNetworkManager() : null;
    }

    public ApiClient getApiClient() {
        return getNetworkManager();
    }
}
