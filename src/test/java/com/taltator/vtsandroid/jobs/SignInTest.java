/*
 * Robolectric tests cover the sign-in screen: email and password, a wrong password or malformed
 * email, the SSO domain's browser round trip and the Google domain. Each test opens the screen
 * with launch() and reads the outcome from app()'s session, the stub server's auth_tokens rows and
 * opened(), which is compared with a screen's class name or with null. signIn fills both fields
 * before tapping, and the button's label shows which sign-in route the typed domain selects.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.app;
import static com.taltator.vtsandroid.jobs.TestSupport.launch;
import static com.taltator.vtsandroid.jobs.TestSupport.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.Host;

/** Signing in on the sign-in screen, with a password or through the browser. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static EditText email(LoginActivity login) {
        return (EditText) login.findViewById(R.id.login_activity_email_edit_text);
    }

    private static EditText password(LoginActivity login) {
        return (EditText) login.findViewById(R.id.login_activity_password_edit_text);
    }

    private static Button button(LoginActivity login) {
        return (Button) login.findViewById(R.id.login_activity_login_button);
    }

    /**
     * Both fields are set before the tap, so the button always reads a complete form.
     */
    private static void signIn(LoginActivity login, String emailText, String passwordText) {
        email(login).setText(emailText);
        password(login).setText(passwordText);
        button(login).performClick();
    }

    @Test
    public void signInWithEmailAndPasswordOpensHome() {
        LoginActivity login = launch();
        signIn(login, "bob@leasing.example", "bob-pass-2");
        Host.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(TabHomeActivity.class.getName(), opened(login));
        // Once home starts, the sign-in screen finishes and the session holds user 2 with the
        // issued token.
        assertTrue(login.isFinishing());
        User user = app().getSession().getUser();
        assertEquals("bob@leasing.example", user.getEmail());
        assertEquals(Integer.valueOf(2), user.getUserId());
        // the server issued this token to this device's instance id
        List<ObjectNode> tokens = Host.server().getStore().where("auth_tokens", "token", user.getAuthToken());
        assertEquals(1, tokens.size());
        assertEquals(2, tokens.get(0).path("user_id").asInt());
        // The stored vendor_id must equal the device's InstanceID id.
        assertEquals(InstanceID.getInstance(app()).getId(), tokens.get(0).path("vendor_id").asText());
    }

    @Test
    public void anInvalidEmailShowsTheFieldErrorAndSendsNothing() {
        LoginActivity login = launch();
        // "bob@" has no domain, so the field shows the invalid-email error, no request opens a
        // session, and the button stays usable.
        signIn(login, "bob@", "bob-pass-2");
        Host.await(() -> true);

        assertEquals(login.getString(R.string.login_activity_email_edit_text_invalid_email_error_message),
                String.valueOf(email(login).getError()));
        assertTrue(button(login).isEnabled());
        assertNull(app().getSession());
        assertNull(opened(login));
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndLeavesTheFormUsable() {
        LoginActivity login = launch();
        signIn(login, "bob@leasing.example", "not-bobs");
        Host.await(() -> ShadowToast.getLatestToast() != null);

        // The failure shows as a toast, and the email field, password field and button are all
        // enabled again.
        assertEquals(login.getString(R.string.login_failure_message), ShadowToast.getTextOfLatestToast());
        assertTrue(email(login).isEnabled());
        assertTrue(password(login).isEnabled());
        assertTrue(button(login).isEnabled());
        assertNull(app().getSession());
        assertNull(opened(login));

        // the same form, corrected, signs in
        signIn(login, "bob@leasing.example", "bob-pass-2");
        Host.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(TabHomeActivity.class.getName(), opened(login));
    }

    @Test
    public void ssoDomainOpensTheBrowserAndTheDeepLinkSignsIn() {
        LoginActivity login = launch();
        String ssoText = login.getString(R.string.login_activity_login_button_text_sso);
        // the SSO domains load as the screen opens; the user types the email once they are there
        Host.await(() -> {
            email(login).setText("dana@sso-partner.example");
            // The text is set again on each poll, so the domain check reruns after the SSO domain
            // list has arrived.
            return ssoText.equals(button(login).getText().toString());
        });

        // SSO domains hide the password field, and the tap opens the browser at the SSO login URL
        // with the part after "@" as the domain.
        assertEquals(View.GONE, password(login).getVisibility());
        button(login).performClick();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(VTS.getBaseUrl() + "/authc/sso/login?domain=sso-partner.example", browser.getDataString());

        // the browser returns through the link the manifest's filter declares
        Intent back = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vtsandroid://sign_in?auth_token=sso-token-7&email=dana%40sso-partner.example&user_id=7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Confirms the manifest routes this link to the sign-in screen.
        assertEquals(LoginActivity.class.getName(),
                app().getPackageManager().resolveActivity(back, 0).activityInfo.name);
        // The screen signs in straight from the link's token, email and user id, then opens home.
        LoginActivity returned = Robolectric.buildActivity(LoginActivity.class, back).setup().get();

        assertEquals(TabHomeActivity.class.getName(), opened(returned));
        User user = app().getSession().getUser();
        assertEquals("sso-token-7", user.getAuthToken());
        assertEquals("dana@sso-partner.example", user.getEmail());
        assertEquals(Integer.valueOf(7), user.getUserId());
        // and it is kept for the next start
        app().onCreate();
        assertEquals("sso-token-7", app().getSession().getUser().getAuthToken());
    }

    @Test
    public void aDeepLinkWithANonNumericUserIdIsIgnoredAndTheFormStaysUsable() {
        // user_id "abc" is not a number, so the link is ignored: no session, nothing opened, and
        // the screen stays open.
        Intent back = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vtsandroid://sign_in?auth_token=sso-token-7&email=dana%40sso-partner.example&user_id=abc"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();

        assertNull(app().getSession());
        assertNull(opened(login));
        assertFalse(login.isFinishing());
        // the user tries again, typing the SSO domain with capitals
        String ssoText = login.getString(R.string.login_activity_login_button_text_sso);
        // Capitals in the domain still select the SSO label, so the domain match ignores case.
        Host.await(() -> {
            email(login).setText("dana@SSO-Partner.example");
            return ssoText.equals(button(login).getText().toString());
        });
    }

    @Test
    public void theGoogleDomainOpensGoogleSignInAndOtherDomainsGoBackToThePassword() {
        LoginActivity login = launch();
        // This domain selects the Google label, hides the password and, when tapped, opens the
        // Google sign-in URL.
        email(login).setText("erin@corp.example");
        assertEquals(login.getString(R.string.login_activity_login_button_text_google), button(login).getText().toString());
        assertEquals(View.GONE, password(login).getVisibility());
        button(login).performClick();
        assertEquals(VTS.getBaseUrl() + "/users/auth/google_oauth2?client=mobile",
                shadowOf(login).getNextStartedActivity().getDataString());

        // Changing to another domain restores the password label and shows the password field
        // again.
        email(login).setText("erin@leasing.example");
        assertEquals(login.getString(R.string.login_activity_login_button_text), button(login).getText().toString());
        assertEquals(View.VISIBLE, password(login).getVisibility());
    }
}
