package com.taltator.vtsandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.auth.SignInPresenter;
import app.auth.SignInView;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.component.LoginActivityComponent;
import app.di.component.LoginModule;
import app.animation.layout.WeightAnimation;
import app.core.common.util.text.SimpleTextWatcher;
import app.ui.util.KeyboardVisibility;
import app.core.common.ui.validation.EmailValidator;
import logging.core.ErrorLogger;

import com.crashlytics.android.Crashlytics;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.User;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.util.List;

import javax.inject.Inject;

/**
 * This is the activity that handles signing the user in.  It provides the UI and wiring to
 * authenticate the user, and once the user has signed in, will launch the main activity
 * for the user.
 */
public class LoginActivity extends BaseActivity implements SignInView, KeyboardVisibility.KeyboardListener {

    EditText emailEditText;
    EditText passwordEditText;
    Button loginButton;

    private LinearLayout logoParent;

    private Animation growAnimation;
    private Animation shrinkAnimation;
    private MaterialProgressBar progressBar;

    private List<String> ssoDomains;
    private String ssoDomain;

    /**
     * The current mode of the login view, these represent which login type we should use based
     * on the email that the user enters.
     */
    private enum LoginMode {
        NORMAL, GOOGLE, SSO
    }

    private LoginMode currentMode;

    @Inject SignInPresenter loginPresenter;
    @Inject AnalyticsManager analytics;
    @Inject
    ZendeskConfig zendeskConfig;


    /***************************** Initialization *****************************/

    /**
     * Creates a factory to generate {@link Intent}s that will launch this activity.
     */
    public static class LoginIntentFactory {
        public Intent createIntent(Context context) {
            return new Intent(context, LoginActivity.class);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // first we must resume previous session so that the app knows which user
        // is locally logged in.
        resumeSession();

        // init activity
        setContentView(R.layout.activity_login);
        bindViews();

        initAnimations();

        // wire up dependency injection.
        injectDependencies();

        // load the values that we use for the login screen.
        loginPresenter.loadValues();
    }

    @Override
    protected void onDestroy() {

        loginPresenter.unsubscribeAll();

        super.onDestroy();
    }

    /**
     * Resumes the session of a previously logged in user.  If no user is logged in then nothing
     * is done.
     */
    private void resumeSession() {

        VTS app = (VTS)getApplication();

        if (app.getSession() != null) {

            // if we already have a session, then we can launch the main activity.
            completeLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // we now need to check the intent to determine if we came back to the login activity
        // from a successful web signIn.  If so, then we need to build the user from the URL
        // parameters in the deep link.
        handleSignInIntent();
    }

    /**
     * Handles the result of the user signing in in a browser window, if that occurred.
     */
    private void handleSignInIntent() {

        // we will have come back to the activity via intent (deep link).
        // we will use this to build a user if possible.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {

            String authToken = data.getQueryParameter("auth_token");
            String email    = data.getQueryParameter("email");
            String userId   = data.getQueryParameter("user_id");

            ErrorLogger.log("User signed in via browser. email=[%s]", email);

            int parsedUserId;
            try {
                parsedUserId = Integer.parseInt(userId);
            } catch (NumberFormatException e) {
                ErrorLogger.log("Browser sign-in returned an invalid user id.");
                return;
            }

            User user = new User();
            user.setAuthToken(authToken);
            user.setEmail(email);
            user.setUserId(parsedUserId);

            // store user info so that it can be retrieved globally
            VTS app = (VTS)getApplication();
            app.saveSession(user);


            // complete the login process as we now have our user
            completeLogin();
        }
    }



    /**
     * Initializes dependency injection and injects all properties marked with @Inject.
     */
    void injectDependencies() {
        AppComponent applicationComponent = ((VTS)getApplication()).getComponent();

        // create a subcomponent injector
        LoginActivityComponent.Builder builder = LoginActivityComponent.builder();
        builder.setAppComponent(applicationComponent);
        builder.setLoginModule(createAppModule());
        builder.setTokenModule(createActivityModule());
        LoginActivityComponent subcomponent = builder.build();

        // inject
        subcomponent.inject(this);
    }

    /**
     * Creates the network module used to perform Dependency Injection.
     *
     * @return  A new instance of {@link NetworkModule}.
     */
    NetworkModule createAppModule() {
        return new NetworkModule();
    }

    /**
     * Creates the login module used to perform Dependency Injection, bound to this activity.
     *
     * @return  A new instance of {@link LoginModule}.
     */
    LoginModule createActivityModule() {
        return new LoginModule(this);
    }


    /**
     * Initializes the local animations used in the login activity.
     */
    private void initAnimations() {
        int duration = getResources().getInteger(R.integer.grow_shrink_duration);

        shrinkAnimation = new WeightAnimation(logoParent, 1, 0.25f);
        shrinkAnimation.setDuration(duration);

        growAnimation = new WeightAnimation(logoParent, 0.25f, 1);
        growAnimation.setDuration(duration);
    }


    @Override
    public void initFeatures() {
        // do nothing
    }

    /***************************** Helpers *****************************/

    @Override
    public void onValuesLoaded(List<String> ssoDomains) {

        // cache the domains that are authorized for SSO.
        this.ssoDomains = ssoDomains;
    }

    /**
     * Determines if the domain supports SSO login.
     * @param domain The domain of the user.
     * @return true if the domain supports SSO.
     */
    private boolean isSsoDomain(String domain) {

        for (String ssoDomainEntry : ssoDomains) {
            if (ssoDomainEntry != null && ssoDomainEntry.equalsIgnoreCase(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if the domain uses the Google login.
     * @param domain The domain of the user.
     * @return true if the domain matches, false otherwise.
     */
    private boolean isGoogleLoginDomain(String domain) {

        if (domain.toLowerCase().equals("corp.example")) {
            return true;
        }
        return false;
    }

    /**
     * Sets up the logic to handle what happens when a user signs in.
     */
    @Override
    public void onSignedIn(User user) {

        // hide progress indicator, save the user session, launch the main activity.
        progressBar.setVisibility(View.GONE);
        VTS app = (VTS)getApplication();
        app.saveSession(user);

        analytics.track("SuccessfulLoginCompleted");
        analytics.track("UserPersona", "persona type", user.getPersona());

        completeLogin();
    }


    private void completeLogin() {

        restoreSavedUser();
        setCrashlyticsUser();
        launchMainActivity();
    }

    /**
     * Restores the user information from a prior session at login time.  If no user information
     * is available, no modifications are made.
     */
    private void restoreSavedUser() {
        VTS app = (VTS)getApplication();
        Session      session = app.getSession();

        if (session != null) {
            app.saveSession(session.getUser());
        }
    }

    /**
     * Sets the current user for Crashlytics.  This will associate this user with crashes in the app.
     */
    private void setCrashlyticsUser() {
        VTS app = (VTS)getApplication();
        Session session = app.getSession();
        User user = session.getUser();

        if (user != null) {
            Crashlytics.setInt("user_id", user.getUserId());
            Crashlytics.setString("email", user.getEmail());
        }
    }

    @Override
    public void showError() {

        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, getResources().getString(R.string.login_failure_message), Toast.LENGTH_LONG).show();
        setFormEnabled(true);
    }


    /**
     * Binds the views that are declared in this activity.  It also wires up any listeners required
     * for the views.
     */
    private void bindViews() {


        LinearLayout contentView = (LinearLayout)findViewById(R.id.login_activity_content_view);
        logoParent = (LinearLayout)findViewById(R.id.login_activity_logo_parent);
        emailEditText = (EditText)findViewById(R.id.login_activity_email_edit_text);
        passwordEditText = (EditText)findViewById(R.id.login_activity_password_edit_text);
        loginButton = (Button)findViewById(R.id.login_activity_login_button);

        progressBar = (MaterialProgressBar)findViewById(R.id.login_material_progress_bar);


        // hook up event handlers to listen for text changes
        emailEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                onEmailChanged(sequence);
            }
        });


        // hook up the transformation method for password text
        passwordEditText.setTransformationMethod(new PasswordMaskTransformation());

        // handle 'done' keyboard action
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                }
                return true;
            }
        });

        applyMode(LoginMode.NORMAL);

        // notify activity when the keyboard is up or down.
        new KeyboardVisibility(contentView, this);
    }


    /**
     * Handles the logic for when the email text changes.  It is responsible for setting the current mode
     * of the activity based on the email content.  The mode it sets will automatically animate
     * various components on the screen.
     * @param sequence email sequence
     */
    private void onEmailChanged(CharSequence sequence) {

        LoginMode mode = LoginMode.NORMAL;

        String email = sequence.toString();
        if (email.contains("@")) {
            String parts[] = email.split("@");

            if (parts.length > 1) {
                String suffix = parts[1].trim();

                // check if the suffix matches our domain.
                if (ssoDomains != null && isSsoDomain(suffix)) {
                    mode = LoginMode.SSO;
                    ssoDomain = suffix;
                } else if (isGoogleLoginDomain(suffix)) {
                    mode = LoginMode.GOOGLE;
                }
            }
        }

        applyMode(mode);
    }

    /**
     * Applies the local mode and updates the views as appropriate.  This returns if the mode is already
     * set to the passed in value.
     * @param mode  The mode to apply to the login activity.
     */
    private void applyMode(final LoginMode mode) {

        // only update if the mode has changed.
        if (mode == currentMode) {
            return;
        }

        // handle the mode.
        switch (mode) {
            case NORMAL:
                setLoginButton(R.drawable.selector_rect_rounded_blue_highlight_dark_blue, View.VISIBLE,
                        getResources().getString(R.string.login_activity_login_button_text),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                attemptLogin();
                            }
                        });
                break;
            case SSO:
                setLoginButton(R.drawable.selector_rect_rounded_green_dark_green, View.GONE,
                        getResources().getString(R.string.login_activity_login_button_text_sso),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startSsoLogin();
                            }
                        });
                break;
            case GOOGLE:
                setLoginButton(R.drawable.selector_rect_rounded_green_dark_green, View.GONE,
                        getResources().getString(R.string.login_activity_login_button_text_google),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startGoogleLogin();
                            }
                        });
                break;
        }

        // cache the current mode.
        currentMode = mode;
    }

    /**
     * Sets up common properties for the login button.
     * @param drawableId    The id of the drawable background.
     * @param passwordVisibility The password edit text view visibility.
     * @param text The text to display.
     * @param onClickListener  The on click listener.
     */
    private void setLoginButton(int drawableId, int passwordVisibility, String text,
                                View.OnClickListener onClickListener) {

        loginButton.setBackgroundResource(drawableId);
        passwordEditText.setVisibility(passwordVisibility);
        loginButton.setText(text);
        loginButton.setOnClickListener(onClickListener);
    }

    /**
     * Attempts to log in the user with the current email & password.  The email is validated and an
     * error is displayed if invalid.  If valid, the form is disabled while the email & password
     * are authenticated.
     */
    private void attemptLogin() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();


        if (!validateEmail(email)) {

            setFormEnabled(false);
            progressBar.setVisibility(View.VISIBLE);

            // attempt sign in
            loginPresenter.signIn(email, password);
        }
    }


    private void startSsoLogin() {
        String url = VTS.getBaseUrl() + getResources().getString(R.string.sso_path_domain) + ssoDomain;
        openUrl(url);
    }

    private void startGoogleLogin() {
        String url = VTS.getBaseUrl() + getResources().getString(R.string.google_path);
        openUrl(url);
    }

    private void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Enables or disables the login form.  This is used while the user is being authenticated so
     * that they can not make changes.
     * @param enabled When true, the email, password and login buttons are enabled, when false,
     *                they are disabled.
     */
    private void setFormEnabled(boolean enabled) {

        emailEditText.setEnabled(enabled);
        passwordEditText.setEnabled(enabled);
        loginButton.setEnabled(enabled);
    }

    /**
     * Validates the email and sets the error on the email text box if it's invalid.
     *
     * @param email The email to validate.
     * @return  true if the email was invalid, false otherwise.
     */
    private boolean validateEmail(String email) {

        boolean invalid;

        if (EmailValidator.isValid(email)) {
            // all good, remove error
            emailEditText.setError(null);
            invalid = false;
        } else {
            // invalid, show error
            Resources res = getResources();
            String error = res.getString(R.string.login_activity_email_edit_text_invalid_email_error_message);
            emailEditText.setError(error);
            invalid = true;
        }

        return invalid;
    }


    /**
     * Launches the main activity and finishes the current one.  Presumably, the user has been
     * authenticated before this method is called, but that is left up to the caller to handle.
     */
    protected void launchMainActivity() {
        Intent intent = new Intent(this, VTS.getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Simple method to mask a password.
     */
    private class PasswordMaskTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }


        private class MaskedCharSequence implements CharSequence {

            private CharSequence source;

            public MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                return '*';
            }
        }
    }

    /**
     * Open keyboard callback
     */
    @Override
    public void onKeyboardShown() {
        logoParent.startAnimation(shrinkAnimation);
    }


    /**
     * Close keyboard callback
     */
    @Override
    public void onKeyboardHidden() {
        logoParent.startAnimation(growAnimation);
    }

}
