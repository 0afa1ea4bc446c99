package app.request;

import android.app.Activity;
import android.content.Intent;

import com.octo.android.robospice.f.f.e_2;
import com.octo.android.robospice.h.h.c_2;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.application.VTS;

import h.b.c.i_2;

/**
 * Acts only when the failure cause is an h.b.e.a.b_2 reporting i_2.UNAUTHORIZED; success is
 * ignored.
 */
public class UnauthorizedRequestListener<RESULT> implements c_2<RESULT> {

    private Activity mActivity;

    public UnauthorizedRequestListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onRequestFailure(e_2 spiceException) {
        if (spiceException.getCause() instanceof h.b.e.a.b_2 && mActivity != null
                && (((h.b.e.a.b_2)spiceException.getCause()).a() == i_2.UNAUTHORIZED)) {
            ((VTS)mActivity.getApplication()).logout();
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
            // Finishing the current activity keeps it from staying below the login screen after
            // logout.
            mActivity.finish();
        }
    }

    @Override
    public void onRequestSuccess(RESULT result) {

    }
}
