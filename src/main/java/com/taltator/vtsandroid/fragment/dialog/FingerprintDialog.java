/*
 * Shows a fingerprint prompt. Once the view exists, startListening builds a fresh cancellation
 * signal and callback, and both are handed to FingerprintController to begin scanning. A
 * successful scan dismisses the dialog, and a failed scan or a help message shows a Snackbar. The
 * cancel button, or any error other than a cancellation, logs the user out, opens LoginActivity in
 * a new task and finishes the host activity. onPause cancels the signal, and onResume restarts
 * with a new pair only when that signal was cancelled.
 */
package com.taltator.vtsandroid.fragment.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.ui.util.FingerprintController;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.application.VTS;

import timber.log.Timber;

public class FingerprintDialog extends DialogFragment {
    private Button cancelButton;

    /**
     * startListening replaces both fields together, so the signal and the callback handed to
     * FingerprintController always belong to the same scan.
     */
    private FingerprintManagerCompat.AuthenticationCallback authenticationCallback;
    private CancellationSignal cancellationSignal;

    /**
     * Creates a FingerprintDialog with empty arguments
     */
    public static FingerprintDialog newInstance() {
        FingerprintDialog frag = new FingerprintDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Creates an authentication callback handler
     */
    protected FingerprintManagerCompat.AuthenticationCallback createAuthCallback() {
        // The callbacks use the cancelButton field as the Snackbar anchor, so they assume
        // onViewCreated has already assigned it.
        final FingerprintManagerCompat.AuthenticationCallback authenticationCallback =
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        super.onAuthenticationError(errMsgId, errString);
                        Timber.i("onAuthenticateError id=[%s] msg=[%s]", errMsgId, errString);
                        // error code 5 is a cancellation, which does not redirect
                        if (errMsgId != 5) {
                            redirectToLogin();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        Timber.i("onAuthenticationFailed");
                        Snackbar.make(cancelButton, "Failed", Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                        Timber.i("onAuthenticationHelp msg=[%s]", helpString);
                        Snackbar.make(cancelButton, helpString, Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Timber.i("onAuthenticationSucceeded, dismissing");
                        dismiss();
                    }
                };
        return authenticationCallback;
    }

    /**
     * Prepares the cancellation signal, the authentication callback and the cancel button
     */
    protected void startListening() {
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                Timber.i("OnCancel called");
            }
        });

        authenticationCallback = createAuthCallback();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToLogin();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FingerprintAuthenticationDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fingerprint_authentication, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("onPause");
        // Stops listening while paused. Listening is restarted in onResume.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a signal that onPause cancelled triggers a restart. The first resume after
        // onViewCreated finds a live signal and leaves that scan running, and a null signal means
        // no view was created, so nothing starts.
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            startListening();
            new FingerprintController(getActivity()).startListening(cancellationSignal, authenticationCallback);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cancelButton = (Button) view.findViewById(R.id.dialog_fingerprint_button_cancel);
        // Back presses and outside touches do not close the dialog. The only ways out are a
        // successful scan, the cancel button or a redirecting error.
        setCancelable(false);
        FingerprintController fingerprintController = new FingerprintController(getActivity());

        startListening();

        fingerprintController.startListening(cancellationSignal, authenticationCallback);
    }

    /**
     * Needs an attached activity and a prior startListening, since both the activity and
     * cancellationSignal are dereferenced. The scan is cancelled before the activity finishes, so
     * no callback reaches a finished host.
     */
    protected void redirectToLogin() {
        VTS app = (VTS) getActivity().getApplication();
        app.logout();

        Intent intent = new Intent(
                getActivity(),
                LoginActivity.class
        );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity act = getActivity();
        act.startActivity(intent);

        cancellationSignal.cancel();
        act.finish();
        Timber.i("login started, CurrentActivity finished");
    }
}
