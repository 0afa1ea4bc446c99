/*
 * RxJava error action for failed API calls: it logs every error, and on an HTTP 401 it logs the
 * app out and, from an Activity, opens the login screen.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.application.VTS;

import http.HttpStatusCode;
import logging.core.ErrorLogger;

import retrofit2.adapter.rxjava.HttpException;
import rx.functions.Action1;

public class UnauthorizedErrorHandler implements Action1<Throwable> {
    private final Context context;
    private final VTS app;

    public UnauthorizedErrorHandler(Context context, VTS app) {
        this.context = context;
        this.app = app;
    }

    @Override
    public void call(Throwable throwable) {
        // Logging runs for every throwable, including ones that are not HTTP errors, before the
        // status check.
        ErrorLogger.log(throwable, "Request Failed");

        // an unauthorized response ends the session and sends the user back to the login screen
        if (throwable instanceof HttpException
                && ((HttpException) throwable).code() == HttpStatusCode.UNAUTHORIZED.getCode()) {
            app.logout();
            // With a non-Activity context only the logout happens; finishing the current Activity
            // removes it so going back does not return to it.
            if (context instanceof Activity) {
                Intent credentialsIntent = new Intent(context, LoginActivity.class);
                context.startActivity(credentialsIntent);
                ((Activity) context).finish();
            }
        }
    }
}
