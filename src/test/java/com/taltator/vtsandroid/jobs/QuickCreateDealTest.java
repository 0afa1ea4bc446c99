/*
 * Drives the quick-create deal form against the stub server. openForm builds the form and waits
 * for its default stage, while pickProperties and tapSpaceField work the property and space
 * fields. Tests fill fields, tap submit and check toasts, the started screen and the deal written
 * to the server store. A store snapshot is taken before each test and restored after it, so deals,
 * stages and comments a test creates do not reach the next one. The broker picker is faked by
 * feeding a result intent back; the other choosers are worked through their dialogs, found by
 * fragment tag.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.dialog;
import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.row;
import static com.taltator.vtsandroid.jobs.TestSupport.settle;
import static com.taltator.vtsandroid.jobs.TestSupport.snapshotStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.DealLoggedActivity;
import com.taltator.vtsandroid.activity.PropertySelectorActivity;
import com.taltator.vtsandroid.activity.QuickCreateDealActivity;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.viewbinder.QuickCreateDealViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/** Quick-create a deal, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class QuickCreateDealTest {

    /**
     * Undoes this test's store changes; set in setUp and run in tearDown.
     */
    private Runnable restore;

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // The snapshot is taken before the test body runs, so restore puts back whatever the test
        // changes in the store.
        restore = snapshotStore();
    }

    @After
    public void tearDown() {
        restore.run();
    }

    /** The form as the home screen's create-deal button opens it, with its stage loaded. */
    static QuickCreateDealActivity openForm() {
        // The builder gets no property, so the property field starts empty, as the space-field
        // test relies on.
        Intent intent = new QuickCreateDealActivity.IntentBuilder(RuntimeEnvironment.getApplication()).build();
        QuickCreateDealActivity form = Robolectric.buildActivity(QuickCreateDealActivity.class, intent).setup().get();
        // A non-empty stage field shows the default stage has loaded, which later steps need.
        Host.await(() -> form.getViewHolder().getStageEditText().getText().length() > 0);
        return form;
    }

    /** Searches and picks properties in the property selector that the property field opens. */
    static void pickProperties(QuickCreateDealActivity form, String... names) {
        form.getViewHolder().getPropertyEditText().performClick();
        // The property field starts the selector for a result; its intent is used both to build
        // the selector and to hand the result back.
        Intent selector = shadowOf(form).getNextStartedActivity();
        PropertySelectorActivity picker = Robolectric.buildActivity(PropertySelectorActivity.class, selector).setup().get();
        View list = picker.findViewById(R.id.property_selector_recycler_view);
        for (String name : names) {
            ((EditText) picker.findViewById(R.id.property_selector_query)).setText(name);
            Host.await(() -> findText(list, name) != null);
            row(list, name).performClick();
        }
        picker.findViewById(R.id.property_selector_done).performClick();
        // Robolectric does not deliver the selector's result by itself; receiveResult passes the
        // selector's result intent to the form as RESULT_OK.
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        settle();
    }

    /**
     * Taps the space field. The server is held while the tap runs, so its answer to the
     * property request the tap sends comes after the chooser has opened, as on a phone.
     */
    static void tapSpaceField(QuickCreateDealActivity form) {
        synchronized (Host.server().getStore()) {
            form.getViewHolder().getSpaceEditText().performClick();
        }
        settle();
    }

    @Test
    public void aDealIsLoggedWithItsFieldsAndTheDealLoggedScreenFollows() {
        QuickCreateDealActivity form = openForm();
        QuickCreateDealViewHolder fields = form.getViewHolder();

        // The broker picker is not driven: its result is built here as a one-broker list under
        // BROKER_LIST, with id 3, and handed back to the form.
        Broker broker = new Broker();
        broker.setId("3");
        broker.setFirstName("Priya");
        broker.setLastName("Natarajan");
        broker.setEmail("priya@northstar-realty.example");
        ArrayList<Broker> brokers = new ArrayList<>();
        brokers.add(broker);
        fields.getBrokerEditText().performClick();
        Intent brokerPicker = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(brokerPicker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("BROKER_LIST", brokers));

        fields.getTenantEditText().performClick();
        settle();
        View picker = dialog(form, "tenant picker").getView();
        ((EditText) picker.findViewById(R.id.search_edittext)).setText("north");
        View tenants = picker.findViewById(R.id.tenant_names_recyclerview);
        Host.await(() -> findText(tenants, "Northwind Traders") != null);
        row(tenants, "Northwind Traders").performClick();
        settle();
        // Picking the tenant also fills its industry, Retail, which the next step replaces.
        assertEquals("Northwind Traders", fields.getTenantEditText().getText().toString());
        assertEquals("Retail", fields.getIndustryEditText().getText().toString());

        fields.getIndustryEditText().performClick();
        settle();
        View industries = dialog(form, "searchable single item chooser").getView();
        ((EditText) industries.findViewById(R.id.search_edit_text)).setText("fin");
        settle();
        // The tap goes to the row's checkable container rather than the row view itself.
        row(industries.findViewById(R.id.search_list), "Finance")
                .findViewById(R.id.checkable_row_container).performClick();
        settle();
        assertEquals("Finance", fields.getIndustryEditText().getText().toString());

        pickProperties(form, "Harbor Point Tower");
        assertEquals("Harbor Point Tower", fields.getPropertyEditText().getText().toString());

        tapSpaceField(form);
        View chooser = dialog(form, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG").getView();
        View spaces = chooser.findViewById(R.id.space_list);
        // The space list fills only after the held property request is answered, hence the wait.
        Host.await(() -> findText(spaces, "1200") != null);
        row(spaces, "1200").performClick();
        chooser.findViewById(R.id.done_button).performClick();
        settle();
        String spaceSummary = fields.getSpaceEditText().getText().toString();
        // The summary includes the suite's size with a grouping comma; it is kept to compare with
        // the logged screen's extra.
        assertTrue(spaceSummary, spaceSummary.contains("12,000"));

        fields.getStageEditText().performClick();
        settle();
        View stages = dialog(form, "GENERIC_CHOOSER_DIALOG_FRAGMENT_TAG").getView();
        row(stages.findViewById(R.id.property_list), "Tour").performClick();
        stages.findViewById(R.id.done_button).performClick();
        settle();

        // From is typed without a comma and to with one; both reach the server as plain numbers,
        // 9000 and 12000.
        fields.getRsfFromEditText().setText("9000");
        fields.getRsfToEditText().setText("12,000");
        fields.getNotesEditText().setText("Wants the corner suite");
        fields.getToolbarSubmitButton().performClick();
        // peek leaves the intent in place for the getNextStartedActivity call below.
        Host.await(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent logged = shadowOf(form).getNextStartedActivity();
        assertEquals(DealLoggedActivity.class.getName(), logged.getComponent().getClassName());
        assertEquals("Harbor Point Tower", logged.getStringExtra("PROPERTIES DESCRIPTION"));
        assertEquals(spaceSummary, logged.getStringExtra("SPACES DESCRIPTION"));
        String id = ((Deal) logged.getParcelableExtra("NEW DEAL")).getId();

        // The stored deal is looked up by the id the logged screen received.
        ObjectNode deal = Host.server().getStore().find("deals", id);
        assertEquals("Northwind Traders", deal.path("tenant_company").asText());
        // Finance is industry 2, chosen in place of the tenant's Retail; suite 1200 is space 1 and
        // the faked broker is 3.
        assertEquals(2, deal.path("tenant_industry_id").asInt());
        assertEquals("[1]", deal.path("property_ids").toString());
        assertEquals("[1]", deal.path("space_ids").toString());
        assertEquals("[3]", deal.path("broker_ids").toString());
        assertEquals(9000, deal.path("req_size_from").asInt());
        assertEquals(12000, deal.path("req_size_to").asInt());
        assertEquals("new", deal.path("deal_type").asText());
        List<ObjectNode> stagesOfDeal = Host.server().getStore().where("stages", "deal_id", deal.path("id").asInt());
        // Exactly one stage is created, the chosen Tour stored as status "tour", and the notes
        // become the deal's first comment.
        assertEquals(1, stagesOfDeal.size());
        assertEquals("tour", stagesOfDeal.get(0).path("status").asText());
        assertEquals("Wants the corner suite",
                Host.server().getStore().where("comments", "deal_id", deal.path("id").asInt()).get(0).path("text").asText());
    }

    @Test
    public void theSpaceFieldAsksForAPropertyFirst() {
        QuickCreateDealActivity form = openForm();
        tapSpaceField(form);
        // With no property picked, no space chooser opens and a toast asks for one.
        assertNull(dialog(form, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG"));
        assertEquals("Select a property first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNeedsAPropertyAndASizeRangeThatDoesNotFall() {
        QuickCreateDealActivity form = openForm();
        QuickCreateDealViewHolder fields = form.getViewHolder();
        // The deal count before submitting lets the test prove that refused submits add nothing.
        int deals = Host.server().getStore().all("deals").size();

        fields.getRsfFromEditText().setText("5,000");
        fields.getRsfToEditText().setText("4,000");
        fields.getToolbarSubmitButton().performClick();
        settle();
        // Both problems are reported in one toast, joined by a comma, the property first.
        assertEquals("Select a property first, RSF to must not be less than RSF from",
                ShadowToast.getTextOfLatestToast());

        pickProperties(form, "Riverside Commons");
        fields.getToolbarSubmitButton().performClick();
        settle();
        assertEquals("RSF to must not be less than RSF from", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the button enabled for another try.
        assertTrue(fields.getToolbarSubmitButton().isEnabled());
        assertEquals(deals, Host.server().getStore().all("deals").size());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Equal from and to pass, since the rule is only that to is not less than from.
        fields.getRsfToEditText().setText("5,000");
        fields.getToolbarSubmitButton().performClick();
        Host.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(deals + 1, Host.server().getStore().all("deals").size());
    }

    @Test
    public void aDealTheServerRefusesBringsTheFormBackWithAToast() {
        QuickCreateDealActivity form = openForm();
        pickProperties(form, "Riverside Commons");
        // The building is gone from the server by the time the deal is sent.
        ObjectNode riverside = Host.server().getStore().find("properties", 3);
        // The id is changed on the node find returned and set back in the finally block before any
        // assert below can fail.
        riverside.put("id", 9003);
        try {
            form.getViewHolder().getToolbarSubmitButton().performClick();
            // Submitting disables the button at once; it is enabled again once the server's
            // refusal has been handled.
            assertFalse(form.getViewHolder().getToolbarSubmitButton().isEnabled());
            Host.await(() -> form.getViewHolder().getToolbarSubmitButton().isEnabled());
        } finally {
            riverside.put("id", 3);
        }
        assertEquals("The deal could not be logged", ShadowToast.getTextOfLatestToast());
        settle();
        // The form's scroll view is visible again and no screen starts, so the user stays on the
        // filled form.
        assertEquals(View.VISIBLE, form.getViewHolder().getScrollView().getVisibility());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
