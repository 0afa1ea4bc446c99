/*
 * Each test works on a fresh copy of seeded deal 1 with one stage: setUp inserts it through
 * copyDeal, and tearDown deletes it with its stages, comments and pulses through removeDeal. A
 * test opens the details screen on its Info tab, taps a segment, and builds the editor from the
 * intent that tap started. Once the editor finishes, the test checks the server store and, where
 * the Info tab should change, passes the editor's result back with returnResult. Failures are
 * provoked by deleting the stage or the whole deal before the update is sent.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.awaitFragment;
import static com.taltator.vtsandroid.jobs.TestSupport.dialog;
import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.fragment;
import static com.taltator.vtsandroid.jobs.TestSupport.openDeal;
import static com.taltator.vtsandroid.jobs.TestSupport.parcelled;
import static com.taltator.vtsandroid.jobs.TestSupport.pickDate;
import static com.taltator.vtsandroid.jobs.TestSupport.tap;
import static com.taltator.vtsandroid.jobs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.ChangeStageActivity;
import com.taltator.vtsandroid.activity.EditDealDetailsActivity;
import com.taltator.vtsandroid.activity.EditTenantActivity;
import com.taltator.vtsandroid.fragment.DealDetailsInfoFragment;
import com.taltator.vtsandroid.fragment.EditDealDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import host.Host;
import stubserver.Store;

/**
 * The edits a deal's Info tab starts (stage with date and comment, success probability,
 * tenant, property/spaces/type), each on a copy of seeded deal 1 (Harbor Point Tower, suite 1200,
 * stage "tour") that the test removes again.
 */
@RunWith(RobolectricTestRunner.class)
public class DealEditTest {

    /**
     * Id of the copied deal, read by storedDeal, storedStages and tearDown.
     */
    private int dealId;
    /**
     * Id of the copy's only stage; one test deletes this record to make a stage update fail.
     */
    private int stageId;
    /**
     * Intent of the last editor opened through startedFrom. returnResult answers this same intent,
     * so startedFrom must have run for the editor being closed.
     */
    private Intent started;

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // The copy starts on stage tour, which the Info tab shows as Tour.
        ObjectNode stage = copyDeal(1, "tour", "2026-10-20T00:00:00Z", "2026-10-20T17:30:00Z");
        dealId = stage.path("deal_id").asInt();
        stageId = stage.path("id").asInt();
    }

    /** Adds a copy of a seeded deal with one stage of this status to the server; returns the stage. */
    static ObjectNode copyDeal(int seededId, String status, String iterationTime, String createdAt) {
        Store store = Host.server().getStore();
        // The store's lock is held for the whole copy, so the deal and its stage go in as one
        // step, as the other store edits in this class also lock it.
        synchronized (store) {
            ObjectNode deal = store.find("deals", seededId).deepCopy();
            // Without an id, the copy gets its id from the store, which is read back from the
            // record insert returns.
            deal.remove("id");
            // objectNode() makes an empty node from the deal's own node factory, which is then
            // filled in as the new stage.
            ObjectNode stage = deal.objectNode();
            stage.put("deal_id", store.insert("deals", deal).path("id").asInt());
            stage.put("status", status);
            stage.put("iteration_time", iterationTime);
            stage.put("user_id", 1);
            stage.put("created_at", createdAt);
            return store.insert("stages", stage);
        }
    }

    @After
    public void tearDown() {
        removeDeal(dealId);
    }

    static void removeDeal(int dealId) {
        Store store = Host.server().getStore();
        synchronized (store) {
            // Removes the deal's stages, comments and pulses before the deal itself, so no record
            // is left pointing at a deleted deal.
            for (String collection : new String[]{"stages", "comments", "pulses"}) {
                for (ObjectNode record : store.where(collection, "deal_id", dealId)) {
                    store.remove(collection, record);
                }
            }
            store.remove("deals", store.find("deals", dealId));
        }
    }

    private ObjectNode storedDeal() {
        return Host.server().getStore().find("deals", dealId);
    }

    /**
     * Read from the store on every call, so it reflects stages the editors add or the tests
     * delete.
     */
    private List<ObjectNode> storedStages() {
        return Host.server().getStore().where("stages", "deal_id", dealId);
    }

    /** The deal details screen as the pipeline opens it, on its Info tab once the deal has loaded. */
    private DealDetailsInfoFragment openInfo() {
        return awaitFragment(openDeal(String.valueOf(dealId), 0), DealDetailsInfoFragment.class);
    }

    /** The screen a tap on the Info tab started, built from its intent as it arrives there. */
    private <T extends Activity> T startedFrom(Fragment fragment, Class<T> type) {
        // Reading the started intent also drops it from the shadow's queue, so the next tap's
        // intent comes next.
        started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, parcelled(started)).setup().get();
    }

    /** Hands the editor's result back to the details screen, as Android does when it closes. */
    private void returnResult(Fragment info, Activity editor) {
        // The result code and intent are the ones the editor set before finishing; the result
        // intent goes through parcelled, as the request did.
        shadowOf(info.getActivity()).receiveResult(started, shadowOf(editor).getResultCode(),
                parcelled(shadowOf(editor).getResultIntent()));
    }

    private ChangeStageActivity openChangeStage(DealDetailsInfoFragment info) {
        StageHeader.button(info).performClick();
        ChangeStageActivity stage = startedFrom(info, ChangeStageActivity.class);
        // The stage chooser opens as a dialog after the screen starts, so the wait ends once a
        // dialog with that tag exists.
        Host.await(() -> dialog(stage, "generic_chooser_fragment") != null);
        return stage;
    }

    @Test
    public void changeStageWithDateAndComment() {
        DealDetailsInfoFragment info = openInfo();
        assertEquals("Tour", StageHeader.title(info));
        ChangeStageActivity stage = openChangeStage(info);
        pick(dialog(stage, "generic_chooser_fragment"), "LOI");
        // Picking a row fills the status field at once with the stage's display name.
        assertEquals("LOI", text(stage.getWindow().getDecorView(), R.id.activity_change_stage_change_status_material_edit_text));
        stage.findViewById(R.id.activity_change_stage_creation_date_material_edit_text).performClick();
        // The picked day is stored in iteration_time as midnight UTC of that day.
        pickDate(2026, 12, 3);
        ((TextView) stage.findViewById(R.id.activity_change_stage_comment_form_cell_message_edit_view)).setText("Letter signed");
        stage.findViewById(R.id.activity_change_stage_button_bar_update_button).performClick();
        // The screen finishes only after the update succeeds, so finishing marks the server write
        // as done.
        Host.await(stage::isFinishing);

        // The last stage record for the deal is taken to be the newly created one.
        ObjectNode latest = storedStages().get(storedStages().size() - 1);
        // The status is stored in lower case, loi, though the chooser shows LOI.
        assertEquals("loi", latest.path("status").asText());
        assertEquals("2026-12-03T00:00:00Z", latest.path("iteration_time").asText());
        // The comment is tied to the new stage through stage_id.
        ObjectNode comment = Host.server().getStore().first("comments", "stage_id", latest.path("id").asInt());
        assertEquals("Letter signed", comment.path("text").asText());
        // The header already shows LOI here, without returnResult being called.
        assertEquals("LOI", StageHeader.title(info));
    }

    @Test
    public void theSameStageClosesTheScreenAndAFailedUpdateStaysWithAToast() {
        DealDetailsInfoFragment info = openInfo();
        ChangeStageActivity same = openChangeStage(info);
        pick(dialog(same, "generic_chooser_fragment"), "Tour");
        // Choosing the stage the deal already has closes the screen at once.
        assertTrue(same.isFinishing());

        ChangeStageActivity stage = openChangeStage(info);
        pick(dialog(stage, "generic_chooser_fragment"), "Proposal");
        assertFalse(stage.isFinishing());
        synchronized (Host.server().getStore()) {
            // Deletes the deal's only stage, so the update sent below fails on the server.
            Host.server().getStore().remove("stages", Host.server().getStore().find("stages", stageId));
        }
        View update = stage.findViewById(R.id.activity_change_stage_button_bar_update_button);
        update.performClick();
        // The button is enabled again once the failed request returns, which ends the wait before
        // the toast is read.
        Host.await(update::isEnabled);
        assertEquals(stage.getString(R.string.server_unavailable_error_message), ShadowToast.getTextOfLatestToast());
        assertFalse(stage.isFinishing());
        // Empty because the original stage was deleted and no new one was added.
        assertTrue(storedStages().isEmpty());
        assertEquals("Tour", StageHeader.title(info));
    }

    @Test
    public void releasingTheSliderStoresTheProbability() {
        DealDetailsInfoFragment info = openInfo();
        SeekBar slider = info.getView().findViewById(R.id.component_probability_segment_probability_cell_seekbar);
        assertEquals(60, slider.getProgress());
        // Aims at 75% of the track between the paddings: with left and right padding 10 and width
        // 210, x = 10 + 0.75 × 190 = 152.5.
        float x = slider.getPaddingLeft() + 0.75f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        tap(slider, x, slider.getHeight() / 2f);
        // The test waits on the store rather than the slider, since the value is saved when the
        // touch is released.
        Host.await(() -> storedDeal().path("success_probability").asInt() == 75);
        assertEquals(75, slider.getProgress());
    }

    private EditTenantActivity openTenant(DealDetailsInfoFragment info) {
        info.getView().findViewById(R.id.fragment_deal_details_info_section_info_cell).performClick();
        EditTenantActivity edit = startedFrom(info, EditTenantActivity.class);
        // The industry field shows Retail only once the tenant has loaded, so edits start on a
        // filled form.
        Host.await(() -> text(edit.getWindow().getDecorView(), R.id.fragment_add_tenant_details_industry_edit_text).equals("Retail"));
        return edit;
    }

    @Test
    public void editTheTenant() {
        DealDetailsInfoFragment info = openInfo();
        EditTenantActivity edit = openTenant(info);
        View form = edit.getWindow().getDecorView();
        assertEquals("Northwind Traders", text(form, R.id.fragment_add_tenant_details_tenant_company_edit_text));
        assertEquals("March 31, 2032", text(form, R.id.fragment_add_tenant_details_add_expiration_date_label_edit_text));

        ((TextView) edit.findViewById(R.id.fragment_add_tenant_details_tenant_company_edit_text)).setText("Northwind Holdings");
        edit.findViewById(R.id.fragment_add_tenant_details_industry_edit_text).performClick();
        pick(dialog(edit, "searchable single item chooser"), "Finance");
        ((TextView) edit.findViewById(R.id.fragment_add_tenant_details_tenant_location_edit_text)).setText("Cambridge, MA");
        // typeSize sends the Done action after the text, and the field then shows the size with a
        // thousands separator, as in 25,000 below.
        typeSize(edit, R.id.fragment_add_tenant_details_rsf_to_edit_text, "30000");
        typeSize(edit, R.id.fragment_add_tenant_details_rsf_from_edit_text, "25000");
        assertEquals("25,000", text(form, R.id.fragment_add_tenant_details_rsf_from_edit_text));
        edit.findViewById(R.id.fragment_add_tenant_details_add_expiration_date_label_edit_text).performClick();
        pickDate(2033, 6, 30);
        edit.findViewById(R.id.activity_edit_toolbar_update_button).performClick();
        Host.await(edit::isFinishing);

        ObjectNode deal = storedDeal();
        assertEquals("Northwind Holdings", deal.path("tenant_company").asText());
        // Finance is stored as industry id 2.
        assertEquals(2, deal.path("tenant_industry_id").asInt());
        assertEquals("Cambridge, MA", deal.path("tenant_location").asText());
        assertEquals(25000, deal.path("req_size_from").asInt());
        assertEquals(30000, deal.path("req_size_to").asInt());
        // The expiration date is stored without a time part.
        assertEquals("2033-06-30", deal.path("lease_expiration_date").asText());

        // The Info tab is checked only after receiving the editor's result, as it would when the
        // editor closes.
        returnResult(info, edit);
        View shown = info.getView();
        assertEquals("Northwind Holdings", text(shown, R.id.component_info_segment_tenant_company_text_view));
        assertEquals("Finance", text(shown, R.id.component_info_segment_industry_name_text_view));
        assertEquals("Cambridge, MA", text(shown, R.id.component_info_segment_tenant_location_text_view));
        assertEquals("25,000", text(shown, R.id.component_info_segment_rsf_from_text_view));
    }

    @Test
    public void aFailedTenantUpdateToastsAndClosesTwoSecondsLater() {
        DealDetailsInfoFragment info = openInfo();
        EditTenantActivity edit = openTenant(info);
        // Deleting the deal while its editor is open makes the update fail on the server.
        removeDeal(dealId);
        edit.findViewById(R.id.activity_edit_toolbar_update_button).performClick();
        Host.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("updates could not be saved at this time", ShadowToast.getTextOfLatestToast());
        // The toast shows first while the screen stays open.
        assertFalse(edit.isFinishing());
        // Moving the main looper's clock forward two seconds runs the delayed close, which leaves
        // RESULT_CANCELED as the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(edit.isFinishing());
        assertEquals(AppCompatActivity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }

    private EditDealDetailsActivity openDetails(DealDetailsInfoFragment info) {
        info.getView().findViewById(R.id.fragment_deal_details_info_section_property_info_segment).performClick();
        EditDealDetailsActivity edit = startedFrom(info, EditDealDetailsActivity.class);
        EditDealDetailsFragment form = (EditDealDetailsFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("deal details fragment");
        // The wait ends when the fragment's isLoadRequired() returns true, which the tests treat
        // as the form being ready.
        Host.await(() -> form.isLoadRequired());
        return edit;
    }

    @Test
    public void editPropertySpacesAndType() {
        DealDetailsInfoFragment info = openInfo();
        EditDealDetailsActivity edit = openDetails(info);
        View form = edit.getWindow().getDecorView();
        assertEquals("Harbor Point Tower", text(form, R.id.properties_edit_text));
        assertEquals("New", text(form, R.id.deal_type_edit_text));

        edit.findViewById(R.id.spaces_edit_text).performClick();
        DialogFragment spaces = dialog(edit, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG");
        // The space chooser loads its rows, two for this property, before one is picked.
        Host.await(() -> ((ViewGroup) spaces.getDialog().findViewById(R.id.space_list)).getChildCount() == 2);
        // Picking 1250 adds a second space to the one the copy already had, giving space_ids
        // [1,2].
        pick(spaces, "1250");
        edit.findViewById(R.id.deal_type_edit_text).performClick();
        pick(dialog(edit, "GENERIC_CHOOSER_DIALOG_FRAGMENT_TAG"), "Expansion");
        assertEquals("Expansion", text(form, R.id.deal_type_edit_text));
        edit.findViewById(R.id.activity_edit_toolbar_update_button).performClick();
        Host.await(edit::isFinishing);

        ObjectNode deal = storedDeal();
        assertEquals("[1]", deal.path("property_ids").toString());
        assertEquals("[1,2]", deal.path("space_ids").toString());
        // Deal types are stored in lower case, as stage statuses are.
        assertEquals("expansion", deal.path("deal_type").asText());
        returnResult(info, edit);
        assertEquals("Expansion", text(info.getView(), R.id.component_property_info_segment_deal_type_text_view));
        assertEquals("Harbor Point Tower", text(info.getView(), R.id.component_property_info_segment_address_text_view));
    }

    @Test
    public void aChangedDealTypeSurvivesRotationAndIsSaved() {
        DealDetailsInfoFragment info = openInfo();
        info.getView().findViewById(R.id.fragment_deal_details_info_section_property_info_segment).performClick();
        // Built through a controller rather than startedFrom, so the screen can be recreated
        // below.
        ActivityController<EditDealDetailsActivity> screen = Robolectric.buildActivity(EditDealDetailsActivity.class,
                parcelled(shadowOf(info.getActivity()).getNextStartedActivity())).setup();
        Host.await(() -> fragment(screen.get(), EditDealDetailsFragment.class).isLoadRequired());
        screen.get().findViewById(R.id.deal_type_edit_text).performClick();
        pick(dialog(screen.get(), "GENERIC_CHOOSER_DIALOG_FRAGMENT_TAG"), "Expansion");

        // recreate stands in for a rotation: the activity is torn down and rebuilt from its saved
        // state.
        EditDealDetailsActivity edit = screen.recreate().get();
        // Exactly one EditDealDetailsFragment must exist afterwards; a restored fragment plus a
        // newly added one would count two.
        assertEquals(1, edit.getSupportFragmentManager().getFragments().stream()
                .filter(EditDealDetailsFragment.class::isInstance).count());
        Host.await(() -> fragment(edit, EditDealDetailsFragment.class).isLoadRequired());
        // The picked type survives the rebuild and is then saved.
        assertEquals("Expansion", text(edit, R.id.deal_type_edit_text));
        edit.findViewById(R.id.activity_edit_toolbar_update_button).performClick();
        Host.await(edit::isFinishing);
        assertEquals("expansion", storedDeal().path("deal_type").asText());
    }

    @Test
    public void withoutAPropertyTheUpdateShowsItsMessageAndSendsNothing() {
        EditDealDetailsActivity edit = openDetails(openInfo());
        edit.findViewById(R.id.properties_edit_text).performClick();
        DialogFragment properties = dialog(edit, "SPACE_CHOOSER_DIALOG_FRAGMENT_TAG");
        Host.await(() -> findText(properties.getDialog().getWindow().getDecorView(), "Harbor Point Tower") != null);
        // The property is already selected, so tapping it leaves the deal with none.
        pick(properties, "Harbor Point Tower");
        // The last update time is kept so the check below can show the server received no write.
        String updatedAt = storedDeal().path("updated_at").asText();
        edit.findViewById(R.id.activity_edit_toolbar_update_button).performClick();
        // The message is read with no wait, so it shows before any request is made.
        assertEquals(edit.getString(R.string.create_deal_add_deal_details_property_selected_error_message),
                ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(updatedAt, storedDeal().path("updated_at").asText());
    }

    private static void typeSize(Activity activity, int id, String size) {
        TextView field = activity.findViewById(id);
        field.setText(size);
        // The Done action ends entry the way a keyboard's Done key would, after the text is set.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Taps the row showing the text in a chooser dialog, then its Done button when it has one. */
    static void pick(DialogFragment chooser, String row) {
        View root = chooser.getDialog().getWindow().getDecorView();
        View view = findText(root, row);
        // The row's text view may have no click listener, so the walk climbs parents to the first
        // view that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Only some choosers have a Done button; where there is none, tapping the row alone makes
        // the choice.
        View done = root.findViewById(R.id.done_button);
        if (done != null) {
            done.performClick();
        }
        // Runs the work the clicks posted to the main looper before the test reads the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Info tab's stage header: its title and the button that opens the stage change. */
    private static class StageHeader {
        static ViewGroup header(DealDetailsInfoFragment info) {
            return info.getView().findViewById(R.id.fragment_deal_details_info_section_header_layout);
        }

        static View button(DealDetailsInfoFragment info) {
            // Depends on the header's child order: the title is child 0 and the stage button is
            // child 1.
            return header(info).getChildAt(1);
        }

        static String title(DealDetailsInfoFragment info) {
            return ((TextView) header(info).getChildAt(0)).getText().toString();
        }
    }
}
