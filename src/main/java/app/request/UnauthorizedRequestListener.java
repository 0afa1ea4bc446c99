/*
 * Sends the user back to the login screen when a request fails with HTTP 401. It checks the cause
 * of the failure, logs out through the VTS application, starts LoginActivity and finishes the
 * current activity. Any other failure, and every success, is ignored.
 */
package app.request;

import android.app.Activity;
import android.content.Intent;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.application.VTS;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

/**
 * Acts only when the failure cause is an HttpClientErrorException reporting
 * HttpStatus.UNAUTHORIZED; success is ignored.
 */
public class UnauthorizedRequestListener<RESULT> implements RequestListener<RESULT> {

    private Activity mActivity;

    public UnauthorizedRequestListener(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // Does nothing when the activity is null. The cast requires the activity's application to
        // be a VTS instance. Logout runs before the login screen starts, and finish removes the
        // current activity so the back button does not return to it.
        if (spiceException.getCause() instanceof HttpClientErrorException && mActivity != null
                && (((HttpClientErrorException)spiceException.getCause()).getStatusCode() == HttpStatus.UNAUTHORIZED)) {
            ((VTS)mActivity.getApplication()).logout();
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    /**
     * Left empty, because this listener reacts only to failures.
     */
    @Override
    public void onRequestSuccess(RESULT result) {

    }
}
