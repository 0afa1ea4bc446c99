/*
 * Opens a contact's screen from an intent built by ContactIntentFactory, then checks the name and
 * role lines and the intents started by the email, call and text buttons. It also checks the deals
 * list, and the disabled buttons and empty state for contacts lacking details or deals. Contacts
 * are built in the test with TenantRepContact's builder, so only the deals come from the server.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ContactActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.model.TenantRepContact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

/** A contact's screen, its email, call and text buttons, and the contact's deals. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Before
    public void signIn() {
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned screen is
     * showing and has started loading deals.
     */
    private static ContactActivity open(TenantRepContact contact) {
        Intent intent = new ContactActivity.ContactIntentFactory()
                .createIntent(RuntimeEnvironment.getApplication(), contact);
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    @Test
    public void aContactsScreenReachesThemAndOpensTheirDeals() {
        ContactActivity screen = open(luis().phoneNumber("617-555-0123").email("luis@ortega-advisors.example").build());
        assertEquals("Luis Ortega", text(screen, R.id.contact_activity_contact_name));
        // The role line joins the title and the company name set in luis().
        assertEquals("Broker at Ortega Advisors", text(screen, R.id.contact_role_and_company));

        tap(screen, R.id.contact_activity_email_button);
        // The email button starts a chooser, so the mailto intent is read from its EXTRA_INTENT
        // rather than from the started intent itself.
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("luis@ortega-advisors.example", email.getData().getSchemeSpecificPart());
        tap(screen, R.id.contact_activity_phone_button);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number reaches the dial intent exactly as given, dashes included.
        assertEquals("tel:617-555-0123", dial.getDataString());
        tap(screen, R.id.contact_activity_message_button);
        assertEquals("smsto:617-555-0123", shadowOf(screen).getNextStartedActivity().getDataString());

        RecyclerView deals = screen.findViewById(R.id.fragment_deals_list_recyclerview);
        // Deals load asynchronously, so the card is looked up only once the tenant's name shows in
        // the list.
        Host.await(() -> findText(deals, "Northwind Traders") != null);
        assertEquals(1, deals.getAdapter().getItemCount());
        deals.getChildAt(0).findViewById(R.id.deal_card_view).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DealDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The deal id travels as the String extra DealId, here "1".
        assertEquals("1", details.getStringExtra("DealId"));
    }

    @Test
    public void withoutEmailOrPhoneTheButtonsAreOffAndDealsComeByContactId() {
        // With neither email nor phone, all three buttons are disabled, yet the deal is still
        // found from contact id 6 alone.
        ContactActivity screen = open(luis().build());
        for (int button : new int[]{R.id.contact_activity_email_button, R.id.contact_activity_phone_button,
                R.id.contact_activity_message_button}) {
            assertFalse(screen.findViewById(button).isEnabled());
        }
        RecyclerView deals = screen.findViewById(R.id.fragment_deals_list_recyclerview);
        Host.await(() -> findText(deals, "Northwind Traders") != null);
        assertEquals(1, deals.getAdapter().getItemCount());
    }

    @Test
    public void aContactWithoutDealsShowsTheEmptyState() {
        // Contact 5 has an email but no phone, and the server is expected to hold no deals for
        // that id.
        ContactActivity screen = open(TenantRepContact.builder().id(5).firstName("Jenna").lastName("Park")
                .email("jenna.park@northwind.example").build());
        View empty = screen.findViewById(R.id.fragment_deals_list_empty_text);
        Host.await(() -> empty.getVisibility() == View.VISIBLE);
        // While the empty text shows, the list is made INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.fragment_deals_list_recyclerview).getVisibility());
    }

    /**
     * Returns the builder unbuilt so each test can add a phone or email before build().
     */
    private static TenantRepContact.Builder luis() {
        return TenantRepContact.builder().id(6).firstName("Luis").lastName("Ortega").contactType("broker")
                .companyName("Ortega Advisors").title("Broker");
    }

    /** Taps and lets the screen settle, as a user's next tap comes after the click debounce. */
    private static void tap(ContactActivity screen, int id) {
        screen.findViewById(id).performClick();
        Host.await(() -> true);
    }
}
