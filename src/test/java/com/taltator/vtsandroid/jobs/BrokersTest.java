/*
 * Drives the broker screens end to end against the server's Store through TestSupport and Host.
 * Each test signs in, opens activities with Robolectric, types and taps, waits with Host.await for
 * the server's answer, then checks both the screen and the Store's records. snapshotStore runs
 * before each test and its Runnable after it, so changes to contacts and deals do not reach the
 * next test. Results are passed between screens by hand: the started intent is taken from the
 * shadow, the next activity is built from it, and its result is fed back with receiveResult.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.row;
import static com.taltator.vtsandroid.jobs.TestSupport.snapshotStore;
import static com.taltator.vtsandroid.jobs.TestSupport.store;
import static com.taltator.vtsandroid.jobs.TestSupport.string;
import static com.taltator.vtsandroid.jobs.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddBrokerActivity;
import com.taltator.vtsandroid.activity.BrokerPickerActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.EditBrokerActivity;
import com.taltator.vtsandroid.activity.EditBrokerListActivity;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import stubserver.Store;

/**
 * Pick brokers, create one, add or remove brokers on a deal, edit or delete one, email or
 * call one. Each test puts back what it changed at the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrokersTest {

    /**
     * Ids of the email and call buttons in a broker row of the deal details list.
     */
    private static final int EMAIL = R.id.fragment_deal_profile_info_card_broker_cell_email_button;
    private static final int CALL = R.id.fragment_deal_profile_info_card_broker_cell_phone_button;
    /**
     * Puts the Store back to the snapshot taken before the test.
     */
    private Runnable restore;

    @Before
    public void keepServerAndSignIn() {
        restore = snapshotStore();
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
    }

    @After
    public void restoreServer() {
        restore.run();
    }


    @Test
    public void pickAPublicBrokerFoundBySearch() {
        BrokerPickerActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.broker_names_recyclerview);
        type(picker, R.id.search_edittext, "Okafor");
        // The search is answered by the server, so the test waits until the match shows and then
        // checks that the other broker was filtered out.
        Host.await(() -> row(list, "Tom Okafor") != null);
        assertNull(row(list, "Dana Whitfield"));

        // Tapping a row adds a chip for that broker and clears the search field.
        row(list, "Tom Okafor").performClick();
        assertNotNull(findText(picker.findViewById(R.id.custom_name_view_container), "Tom Okafor"));
        assertEquals("", text(picker, R.id.search_edittext));

        // The result holds exactly the one picked broker, with the email the server returned for
        // it.
        List<Broker> picked = done(picker);
        assertEquals(1, picked.size());
        assertEquals("tom.okafor@meridian-partners.example", picked.get(0).getEmail());
    }

    @Test
    public void aChipsRemoveButtonDropsThePick() {
        // A broker passed in as already picked shows as a chip and, once found by search, as a
        // checked row.
        BrokerPickerActivity picker = openPicker(dana());
        RecyclerView list = picker.findViewById(R.id.broker_names_recyclerview);
        ViewGroup chips = picker.findViewById(R.id.custom_name_view_container);
        assertNotNull(findText(chips, "Dana Whitfield"));
        type(picker, R.id.search_edittext, "Whitfield");
        Host.await(() -> row(list, "Dana Whitfield") != null);
        assertTrue(((Checkable) row(list, "Dana Whitfield")).isChecked());

        // Removing the chip also unchecks the row, so chips and list stay in step, and the result
        // is empty.
        chips.getChildAt(0).findViewById(R.id.remove_name_button).performClick();
        assertNull(findText(chips, "Dana Whitfield"));
        assertFalse(((Checkable) row(list, "Dana Whitfield")).isChecked());
        assertTrue(done(picker).isEmpty());
    }

    @Test
    public void aChipRemovedBeforeTheListHasLoadedIsDropped() {
        BrokerPickerActivity picker;
        Store store = store();
        // While the lock is held the chip is removed before any list exists, and the pick must
        // stay dropped once the list arrives.
        synchronized (store) { // the server answers the first load only after the tap
            picker = startPicker(dana());
            ViewGroup chips = picker.findViewById(R.id.custom_name_view_container);
            chips.getChildAt(0).findViewById(R.id.remove_name_button).performClick();
            assertNull(findText(chips, "Dana Whitfield"));
        }
        RecyclerView list = picker.findViewById(R.id.broker_names_recyclerview);
        // This is the same wait as in openPicker, made after the lock is released so the server
        // can answer.
        Host.await(() -> list.getAdapter() != null && list.getChildCount() > 2);
        assertTrue(done(picker).isEmpty());
    }


    @Test
    public void createANewBrokerFromThePicker() {
        BrokerPickerActivity picker = openPicker();
        picker.findViewById(R.id.create_new_text_view).performClick();
        // The picker starts the add form for a result, and the form is built from that very intent
        // so receiveResult can match it later.
        Intent create = shadowOf(picker).getNextStartedActivityForResult().intent;
        AddBrokerActivity form = Robolectric.buildActivity(AddBrokerActivity.class, create).setup().get();
        type(form, R.id.fragment_add_broker_email_edit_text, "nora.quinn@harbor-realty.example");
        type(form, R.id.fragment_add_broker_firm_edit_text, "Harbor Realty");
        type(form, R.id.fragment_add_broker_first_name_edit_text, "Nora");
        type(form, R.id.fragment_add_broker_last_name_edit_text, "Quinn");
        type(form, R.id.fragment_add_broker_phone_number_edit_text, "617-555-0144");
        form.findViewById(R.id.done_button).performClick();
        // The form finishes once the save has been answered, so the test waits for that before
        // reading the Store.
        Host.await(form::isFinishing);

        ObjectNode stored = contact("nora.quinn@harbor-realty.example");
        assertEquals("Harbor Realty", stored.path("company_name").asText());
        assertEquals(1, stored.path("owner_user_id").asInt());
        Intent result = shadowOf(form).getResultIntent();
        Broker created = result.getParcelableExtra("NEW BROKER");
        // The returned broker carries the id the server gave the stored contact.
        assertEquals(stored.path("id").asText(), created.getId());

        // Feeding the form's result back to the picker adds the new broker as a chip and to the
        // picked list.
        shadowOf(picker).receiveResult(create, Activity.RESULT_OK, result);
        assertNotNull(findText(picker.findViewById(R.id.custom_name_view_container), "Nora Quinn"));
        assertEquals(created.getId(), done(picker).get(0).getId());
    }

    @Test
    public void withoutAnEmailNothingIsSentAndABrokerWithoutAnIdAsksToTryAgain() {
        AddBrokerActivity form = Robolectric.buildActivity(AddBrokerActivity.class).setup().get();
        int contacts = store().all("contacts").size();
        type(form, R.id.fragment_add_broker_first_name_edit_text, "Nora");
        form.findViewById(R.id.done_button).performClick();
        Host.await(() -> true);
        // An email is required: without one there is no progress bar and no toast, no contact is
        // added, and the form stays open.
        assertEquals(View.GONE, form.findViewById(R.id.progress_bar).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(contacts, store().all("contacts").size());
        assertFalse(form.isFinishing());

        // The server answers with the contact it keeps for that email, one whose record has no id.
        Store store = store();
        synchronized (store) {
            // The contact is inserted under the lock and then stripped of its id, so the server
            // finds an existing contact for this email that has no id.
            newContact(store, "Nora", "Quinn", "nora.quinn@harbor-realty.example", null).remove("id");
        }
        type(form, R.id.fragment_add_broker_email_edit_text, "nora.quinn@harbor-realty.example");
        form.findViewById(R.id.done_button).performClick();
        Host.await(() -> ShadowToast.getLatestToast() != null);
        // A broker without an id is not returned; the form asks to try again and stays open.
        assertEquals(string(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }


    @Test
    public void addOneBrokerAndRemoveAnotherOnADeal() {
        DealDetailsActivity details = openDeal("1");
        EditBrokerListActivity editor = openBrokerEditor(details);
        RecyclerView rows = editor.findViewById(R.id.fragment_add_broker_recycler_view);
        // Fills the empty form row near the end of the editor list, then taps add.
        typeInForm(rows, "nora.quinn@harbor-realty.example", "Nora", "Quinn");
        tapAdd(rows);
        Host.await(() -> row(rows, "Nora Quinn") != null);
        // The removal is checked on screen here, and the server is checked only after the update
        // tap.
        row(rows, "Luis Ortega").findViewById(R.id.fragment_add_broker_cell_remove_broker_image_button).performClick();
        Host.await(() -> row(rows, "Luis Ortega") == null);

        editor.findViewById(R.id.activity_edit_toolbar_update_button).performClick();
        Host.await(editor::isFinishing);

        ObjectNode nora = contact("nora.quinn@harbor-realty.example");
        // Deal 1 starts with brokers [1,6]. Removing 6 and adding the new contact leaves [1, new
        // id] in that order.
        assertEquals("[1," + nora.path("id").asInt() + "]", brokerIds("1"));
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(2, ((Deal) result.getParcelableExtra("updated_deal")).getBrokerList().size());
        // Passing the editor's result back to the details screen redraws its broker list.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, result);
        View segment = details.findViewById(R.id.fragment_deal_details_info_section_broker_list_segment);
        assertNotNull(findText(segment, "Nora Quinn"));
        assertNull(findText(segment, "Luis Ortega"));
    }

    @Test
    public void anEmptyFormOrADuplicateIsNotAdded() {
        EditBrokerListActivity editor = openBrokerEditor(openDeal("1"));
        RecyclerView rows = editor.findViewById(R.id.fragment_add_broker_recycler_view);
        tapAdd(rows);
        assertEquals(string(R.string.fragment_add_broker_no_fields_warning_message), ShadowToast.getTextOfLatestToast());
        // There are four rows here: the deal's two brokers, then the form row and the add-button
        // row, which are the last two items where typeInForm and tapAdd scroll.
        assertEquals(4, rows.getAdapter().getItemCount());

        typeInForm(rows, "nora.quinn@harbor-realty.example", "Nora", "Quinn");
        tapAdd(rows);
        typeInForm(rows, "nora.quinn@harbor-realty.example", "Nora", "Quinn");
        tapAdd(rows);
        assertEquals(string(R.string.fragment_add_broker_broker_already_exists_warning_message),
                ShadowToast.getTextOfLatestToast());
        // The first add brings the count to 5, and the same email a second time is refused with
        // the duplicate warning.
        assertEquals(5, rows.getAdapter().getItemCount());
    }


    @Test
    public void editOneBrokerOfADeal() {
        DealDetailsActivity details = openDeal("1");
        EditBrokerActivity editor = openBrokerEdit(details, "Dana Whitfield");
        type(editor, R.id.fragment_add_broker_phone_number_edit_text, "617-555-0199");
        editor.findViewById(R.id.activity_edit_toolbar_update_button).performClick();
        Host.await(editor::isFinishing);

        // The phone change reaches contact 1, and the deal keeps both of its brokers.
        assertEquals("617-555-0199", store().find("contacts", 1).path("phone").asText());
        assertEquals("[1,6]", brokerIds("1"));
        // The details list shows the new phone with the contact's extension appended, so it was
        // redrawn from the saved contact.
        assertNotNull(findText(details.findViewById(R.id.fragment_deal_details_info_section_broker_list_segment),
                "617-555-0199 ext. 12"));
    }

    @Test
    public void deleteOneBrokerOfADeal() {
        DealDetailsActivity details = openDeal("1");
        EditBrokerActivity editor = openBrokerEdit(details, "Luis Ortega");
        editor.findViewById(R.id.activity_edit_toolbar_delete_button).performClick();
        Host.await(editor::isFinishing);

        // Deleting from the edit screen takes broker 6 off deal 1's list, and the other broker
        // stays.
        assertEquals("[1]", brokerIds("1"));
        View segment = details.findViewById(R.id.fragment_deal_details_info_section_broker_list_segment);
        assertNull(findText(segment, "Luis Ortega"));
        assertNotNull(findText(segment, "Dana Whitfield"));
    }


    @Test
    public void emailOrCallABrokerOfTheDeal() {
        DealDetailsActivity details = openDeal("1");
        View dana = brokerRow(details, "Dana Whitfield");
        dana.findViewById(EMAIL).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // The email button opens a chooser wrapping an ACTION_SEND intent addressed to the
        // broker's email.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"dana.whitfield@crescent-brokerage.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        dana.findViewById(CALL).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with a tel: URI and does not place the call itself.
        assertEquals("tel:617-555-0101", dial.getDataString());
    }

    @Test
    public void theEmailOrCallButtonHidesWhenTheBrokerHasNone() {
        Store store = store();
        synchronized (store) {
            // Two new contacts are added to deal 4 under the lock, one with only an email and one
            // with only a phone.
            ArrayNode brokers = store.find("deals", 4).withArray("broker_ids");
            brokers.add(newContact(store, "Ivy", "Mailonly", "ivy@mail-only.example", null).path("id").asInt());
            brokers.add(newContact(store, "Paul", "Phoneonly", null, "617-555-0177").path("id").asInt());
        }
        DealDetailsActivity details = openDeal("4");
        View ivy = brokerRow(details, "Ivy Mailonly");
        assertEquals(View.VISIBLE, ivy.findViewById(EMAIL).getVisibility());
        // A missing phone or email makes its button INVISIBLE rather than GONE, so the row keeps
        // its layout space.
        assertEquals(View.INVISIBLE, ivy.findViewById(CALL).getVisibility());
        View paul = brokerRow(details, "Paul Phoneonly");
        assertEquals(View.INVISIBLE, paul.findViewById(EMAIL).getVisibility());
        assertEquals(View.VISIBLE, paul.findViewById(CALL).getVisibility());
    }

    // Helpers

    private static ObjectNode newContact(Store store, String first, String last, String email, String phone) {
        // Inserts a broker contact owned by user 1 and returns the stored node, which holds the id
        // the Store gave it. A null email or phone is stored as a JSON null, and callers hold the
        // Store's lock around this call.
        ObjectNode contact = new ObjectMapper().createObjectNode();
        contact.put("owner_user_id", 1).put("contact_type", "broker")
                .put("first_name", first).put("last_name", last).put("email", email).put("phone", phone);
        return store.insert("contacts", contact);
    }

    /**
     * A minimal broker for contact 1, with only the id and names set.
     */
    private static Broker dana() {
        Broker dana = new Broker();
        dana.setId("1");
        dana.setFirstName("Dana");
        dana.setLastName("Whitfield");
        return dana;
    }

    /** The picker as it opens, its first load asked of the server. */
    private static BrokerPickerActivity startPicker(Broker... picked) {
        // The picked brokers go in under the same extra key that done reads the result from.
        ArrayList<Broker> brokers = new ArrayList<>(Arrays.asList(picked));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrokerPickerActivity.class);
        intent.putParcelableArrayListExtra("BROKER_LIST", brokers);
        return Robolectric.buildActivity(BrokerPickerActivity.class, intent).setup().get();
    }

    private static BrokerPickerActivity openPicker(Broker... picked) {
        BrokerPickerActivity picker = startPicker(picked);
        RecyclerView list = picker.findViewById(R.id.broker_names_recyclerview);
        // Waits for the server's first answer to fill the list.
        Host.await(() -> list.getAdapter() != null && list.getChildCount() > 2);
        return picker;
    }

    private static List<Broker> done(BrokerPickerActivity picker) {
        picker.findViewById(R.id.done_button).performClick();
        // done expects the picker to finish with RESULT_OK right away, without waiting.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getParcelableArrayListExtra("BROKER_LIST");
    }

    private static DealDetailsActivity openDeal(String id) {
        // The wait is for the broker segment to appear, which happens only after the deal has
        // loaded.
        DealDetailsActivity details = TestSupport.openDeal(id, 0);
        Host.await(() -> details.findViewById(R.id.fragment_deal_details_info_section_broker_list_segment) != null);
        return details;
    }

    private static View brokerRow(DealDetailsActivity details, String name) {
        ViewGroup segment = details.findViewById(R.id.fragment_deal_details_info_section_broker_list_segment);
        // Rows are matched by the text they show, inside the segment's linear list.
        return row(segment.findViewById(R.id.component_no_swipe_recycler_view_list_linear_layout), name);
    }

    private static EditBrokerListActivity openBrokerEditor(DealDetailsActivity details) {
        ViewGroup segment = details.findViewById(R.id.fragment_deal_details_info_section_broker_list_segment);
        // The segment's last child opens the broker list editor.
        segment.getChildAt(segment.getChildCount() - 1).performClick();
        // peek leaves the intent in the queue, so the later getNextStartedActivityForResult in the
        // add-and-remove test still finds it for receiveResult.
        Intent intent = shadowOf(details).peekNextStartedActivityForResult().intent;
        EditBrokerListActivity editor = Robolectric.buildActivity(EditBrokerListActivity.class, intent).setup().get();
        RecyclerView rows = editor.findViewById(R.id.fragment_add_broker_recycler_view);
        Host.await(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return editor;
    }

    private static EditBrokerActivity openBrokerEdit(DealDetailsActivity details, String name) {
        brokerRow(details, name).findViewById(R.id.component_broker_list_segment_layout).performClick();
        // get takes the intent off the queue, unlike the peek in openBrokerEditor.
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditBrokerActivity.class, intent).setup().get();
    }

    /** Scrolls the broker editor's list to its end, where the add button is, and taps it. */
    private static void tapAdd(RecyclerView rows) {
        // The add button is the last adapter item, and scrolling there makes RecyclerView bind it
        // so it can be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Host.await(() -> rows.findViewById(R.id.add_broker_btn) != null);
        rows.findViewById(R.id.add_broker_btn).performClick();
        Host.await(() -> true);
    }

    private static void typeInForm(RecyclerView rows, String email, String first, String last) {
        // The form row is the second-to-last item, just before the add button.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 2);
        Host.await(() -> rows.findViewById(R.id.fragment_add_broker_email_edit_text) != null);
        ((TextView) rows.findViewById(R.id.fragment_add_broker_email_edit_text)).setText(email);
        ((TextView) rows.findViewById(R.id.fragment_add_broker_first_name_edit_text)).setText(first);
        ((TextView) rows.findViewById(R.id.fragment_add_broker_last_name_edit_text)).setText(last);
    }

    private static ObjectNode contact(String email) {
        // Returns the first contact in the Store with this email, failing the test if there is
        // none.
        ObjectNode found = store().first("contacts", "email", email);
        assertNotNull("no contact " + email, found);
        return found;
    }

    private static String brokerIds(String dealId) {
        JsonNode ids = store().find("deals", dealId).path("broker_ids");
        // Returns the JSON array text, for example "[1,6]" for deal 1 before any change.
        return ids.toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
