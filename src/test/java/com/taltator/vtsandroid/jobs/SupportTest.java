/*
 * Opens the support contact screen and sends requests to the stub server's support desk, then
 * reads what arrived from the server's store. The signed-in test reaches the screen from the home
 * drawer, checks both toolbar actions are tinted blue, attaches a cached file through a faked
 * content picker and checks the request's subject, requester and uploaded attachment. The
 * anonymous test opens the screen from its IntentFactory with no one signed in and checks the
 * requester fields are null. sent finds the one request carrying a message and removes it, so
 * requests do not pile up across tests.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.HomeTest.openDrawer;
import static com.taltator.vtsandroid.jobs.TestSupport.openHome;
import static com.taltator.vtsandroid.jobs.TestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.StyledContactZendeskActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import host.Host;

/** Contact support from the drawer; the request reaches the support desk with the user's identity. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void aRequestWithAnAttachmentIsSentFromTheDrawerUnderTheUsersIdentity() throws IOException {
        // This class has no @Before, so only this test signs in and the anonymous test runs signed
        // out.
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        TabHomeActivity home = openHome();
        openDrawer(home);
        home.findViewById(R.id.customer_support_row_container).performClick();
        // The drawer row starts the contact screen straight away, so no waiting is needed before
        // reading it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StyledContactZendeskActivity.class.getName(), intent.getComponent().getClassName());
        StyledContactZendeskActivity support =
                Robolectric.buildActivity(StyledContactZendeskActivity.class, intent).setup().get();

        // both actions wear the app's blue
        PorterDuffColorFilter blue = new PorterDuffColorFilter(
                ContextCompat.getColor(support, R.color.blue), PorterDuff.Mode.MULTIPLY);
        assertEquals(blue, action(support, "Attach").getIcon().getColorFilter());
        assertEquals(blue, action(support, "Send").getIcon().getColorFilter());

        // Any readable file will do as the attachment; its text is checked again at the server
        // end.
        File photo = new File(support.getCacheDir(), "lobby.txt");
        Files.write(photo.toPath(), "the lobby door sticks".getBytes(StandardCharsets.UTF_8));
        support.onOptionsItemSelected(action(support, "Attach"));
        Intent pick = shadowOf(support).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker as if the user chose this file's URI.
        shadowOf(support).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TextView attachments = support.findViewById(R.id.zendesk_contact_attachments);
        // The file's name in the attachments view shows the attachment was taken in.
        Host.await(() -> attachments.getText().toString().equals("lobby.txt"));

        String message = "The stacking plan of One Harbor Plaza misses floor 12\nIt shows only eleven floors.";
        ((EditText) support.findViewById(R.id.zendesk_contact_message)).setText(message);
        support.onOptionsItemSelected(action(support, "Send"));
        // The screen finishes once the request has been sent.
        Host.await(support::isFinishing);

        ObjectNode request = sent(message);
        // The first line, "The stacking plan of One Harbor Plaza misses floor 12", is 53
        // characters; the expected subject is its first 50, which end just before " 12".
        assertEquals("The stacking plan of One Harbor Plaza misses floor", request.path("subject").asText());
        assertEquals("1", request.path("requester_external_id").asText());
        assertEquals("alice@leasing.example", request.path("requester_email").asText());
        // The request's first comment names its first attachment by token, which then finds the
        // upload record with the stored file.
        String token = request.path("comments").path(0).path("attachments").path(0).asText();
        ObjectNode upload = store().first("uploads", "token", token);
        assertEquals("lobby.txt", upload.path("filename").asText());
        assertEquals("the lobby door sticks",
                new String(store().fileBytes(upload.path("file").asText()), StandardCharsets.UTF_8));
        assertEquals("Your request has been sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutASignedInUserTheRequestIsAnonymous() {
        // No sign-in happens in this test.
        StyledContactZendeskActivity support = Robolectric.buildActivity(StyledContactZendeskActivity.class,
                new StyledContactZendeskActivity.IntentFactory().createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        String message = "How do I reset my password?";
        ((EditText) support.findViewById(R.id.zendesk_contact_message)).setText(message);
        support.onOptionsItemSelected(action(support, "Send"));
        Host.await(support::isFinishing);

        ObjectNode request = sent(message);
        // path gives a NullNode only for a field present as JSON null; a missing field gives a
        // MissingNode, for which isNull is false.
        assertTrue(request.path("requester_external_id").isNull());
        assertTrue(request.path("requester_email").isNull());
    }

    private static ObjectNode sent(String description) {
        List<ObjectNode> requests = store().where("support_requests", "description", description);
        // Exactly one request must carry this message; more would mean an earlier test's request
        // was left behind.
        assertEquals(1, requests.size());
        ObjectNode request = requests.get(0);
        // Removed here so the store does not keep it for later tests.
        store().remove("support_requests", request);
        return request;
    }

    /** The screen's toolbar action with this title. */
    private static MenuItem action(StyledContactZendeskActivity support, String title) {
        Toolbar toolbar = support.findViewById(R.id.zendesk_contact_toolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            // Menu titles are CharSequences, so contentEquals compares text and not String
            // identity.
            if (title.contentEquals(toolbar.getMenu().getItem(i).getTitle())) {
                return toolbar.getMenu().getItem(i);
            }
        }
        // Fails the test when the toolbar has no action with this title.
        throw new AssertionError("no action " + title);
    }
}
