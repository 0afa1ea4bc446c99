/*
 * Drives the deal-logged screen under Robolectric against the stub server behind Host, on a fresh
 * copy of a seeded deal that each test starts with no leads and that tearDown deletes. The helpers
 * open the screen with the extras quick-create sends, open the lead picker from the tapped field,
 * and hand the picker's result back to the screen by hand. Tests then check what the server store
 * holds after a save, which screen opens next, and how a failed save resets the button and the
 * header so the user can save again.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.DealEditTest.copyDeal;
import static com.taltator.vtsandroid.jobs.DealEditTest.removeDeal;
import static com.taltator.vtsandroid.jobs.TestSupport.findText;
import static com.taltator.vtsandroid.jobs.TestSupport.parcelled;
import static com.taltator.vtsandroid.jobs.TestSupport.pickDate;
import static com.taltator.vtsandroid.jobs.TestSupport.row;
import static com.taltator.vtsandroid.jobs.TestSupport.runUntil;
import static com.taltator.vtsandroid.jobs.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.AddDealTermActivity;
import com.taltator.vtsandroid.activity.DealLeadPickerActivity;
import com.taltator.vtsandroid.activity.DealLoggedActivity;
import com.taltator.vtsandroid.model.Deal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

import host.Host;
import stubserver.Store;

/**
 * Finishing a newly logged deal (deal lead from the leasing team, log date, "save to
 * list", then optionally a term), on a copy of seeded deal 3 (Market Street Plaza, whose leasing
 * team is Alice Chen and Carol Singh) without leads, removed again after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class DealLoggedTest {

    private int dealId;

    @Before
    public void setUp() {
        Host.bindSpiceService();
        Host.signIn("alice@leasing.example", "alice-pass-1");
        // The copy's id is read from the deal_id field of the returned node; asInt gives 0 if that
        // field is missing.
        dealId = copyDeal(3, "prospect", "2026-11-03T00:00:00Z", "2026-11-03T09:15:00Z").path("deal_id").asInt();
        // Replaces deal_lead_ids with an empty array on the node the store returns, so the later
        // "[3]" and "[1]" checks can only see leads the screen saved.
        storedDeal().putArray("deal_lead_ids");
    }

    @After
    public void tearDown() {
        removeDeal(dealId);
    }

    private ObjectNode storedDeal() {
        // Looked up again on each call, so reads made after a save see what the server wrote
        // rather than an earlier snapshot.
        return Host.server().getStore().find("deals", dealId);
    }

    private DealLoggedActivity openLogged() {
        return openLogged(dealId);
    }

    /** The screen as quick-create opens it once the server has registered the new deal. */
    private static DealLoggedActivity openLogged(int dealId) {
        // The Deal carries only the id and the tenant name; the property and space descriptions
        // travel as separate extras, and the space one is empty.
        Deal deal = new Deal();
        deal.setId(String.valueOf(dealId));
        deal.setTenantCompany("Contoso Analytics");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealLoggedActivity.class);
        intent.putExtra("NEW DEAL", deal);
        intent.putExtra("PROPERTIES DESCRIPTION", "Market Street Plaza");
        intent.putExtra("SPACES DESCRIPTION", "");
        return Robolectric.buildActivity(DealLoggedActivity.class, parcelled(intent)).setup().get();
    }

    private static DealLeadPickerActivity openLeadPicker(DealLoggedActivity logged) {
        logged.findViewById(R.id.deal_lead_edit_text).performClick();
        // Peeking leaves the intent queued, so pickLead can still take it with
        // getNextStartedActivity and pass it to receiveResult as the request it answers.
        Intent intent = shadowOf(logged).peekNextStartedActivity();
        assertEquals(DealLeadPickerActivity.class.getName(), intent.getComponent().getClassName());
        DealLeadPickerActivity picker = Robolectric.buildActivity(DealLeadPickerActivity.class, parcelled(intent))
                .setup().get();
        // The adapter is only set once the picker has its team, so rows are not queried before the
        // list exists.
        Host.await(() -> picker.getAdapter() != null);
        return picker;
    }

    private static void pickLead(DealLoggedActivity logged, String name) {
        DealLeadPickerActivity picker = openLeadPicker(logged);
        row(picker.findViewById(R.id.broker_names_recyclerview), name).performClick();
        picker.findViewById(R.id.done_button).performClick();
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // picker's result code and intent are delivered to the screen here.
        shadowOf(logged).receiveResult(shadowOf(logged).getNextStartedActivity(), shadowOf(picker).getResultCode(),
                parcelled(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void pickTheDealLeadFromTheLeasingTeam() {
        DealLoggedActivity logged = openLogged();
        DealLeadPickerActivity picker = openLeadPicker(logged);
        assertEquals(picker.getString(R.string.deal_lead_title),
                ((TextView) picker.findViewById(R.id.title_textview)).getText().toString());
        // Only the deal's own leasing team is listed, so exactly two rows appear and a user
        // outside the team is absent.
        assertEquals(2, picker.getAdapter().getItemCount());
        assertNull(findText(picker.getWindow().getDecorView(), "Bob Rivera"));
        row(picker.findViewById(R.id.broker_names_recyclerview), "Carol Singh").performClick();
        picker.findViewById(R.id.done_button).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(logged).receiveResult(shadowOf(logged).getNextStartedActivity(), shadowOf(picker).getResultCode(),
                parcelled(shadowOf(picker).getResultIntent()));
        // The lead field shows just the first name of the member picked.
        assertEquals("Carol", text(logged, R.id.deal_lead_edit_text));

        DealLeadPickerActivity again = openLeadPicker(logged);
        // Reopening the picker marks the current lead as checked and leaves the other member
        // unchecked.
        assertTrue(((Checkable) row(again.findViewById(R.id.broker_names_recyclerview), "Carol Singh")).isChecked());
        assertFalse(((Checkable) row(again.findViewById(R.id.broker_names_recyclerview), "Alice Chen")).isChecked());

        // Another deal's picker shows that deal's team (Harbor Point Tower: Alice Chen, Bob Rivera).
        int otherDeal = copyDeal(1, "prospect", "2026-11-03T00:00:00Z", "2026-11-03T09:15:00Z").path("deal_id").asInt();
        // The try/finally removes the second copy even when an assertion fails, since tearDown
        // only knows about dealId.
        try {
            DealLeadPickerActivity other = openLeadPicker(openLogged(otherDeal));
            assertNotNull(findText(other.getWindow().getDecorView(), "Bob Rivera"));
            assertNull(findText(other.getWindow().getDecorView(), "Carol Singh"));
        } finally {
            removeDeal(otherDeal);
        }
    }

    @Test
    public void saveTheLeadLogDateAndList() {
        DealLoggedActivity logged = openLogged();
        assertEquals("Contoso Analytics", text(logged, R.id.tenant_name_textview));
        pickLead(logged, "Carol Singh");
        logged.findViewById(R.id.log_date_edit_text).performClick();
        pickDate(2026, 11, 9);
        // The helper's month is 1-based here: 11 shows as November, and the day keeps a leading
        // zero.
        assertEquals("November 09, 2026", text(logged, R.id.log_date_edit_text));
        logged.findViewById(R.id.checkable_add_to_tims_layout).performClick();
        logged.findViewById(R.id.save_button_bottom).performClick();
        // Saving ends by finishing the screen, so the store is only read once finishing is true.
        runUntil(logged::isFinishing);

        ObjectNode deal = storedDeal();
        // The picked lead is saved as a one-element id list.
        assertEquals("[3]", deal.path("deal_lead_ids").toString());
        assertTrue(deal.path("save_to_tims_list").asBoolean());
        ObjectNode stage = Host.server().getStore().first("stages", "deal_id", dealId);
        // The log date is not stored on the deal. It lands on the deal's first stages row as
        // midnight UTC of the picked day.
        assertEquals("2026-11-09T00:00:00Z", stage.path("iteration_time").asText());
        // With add-term left unticked, nothing is started after the save.
        assertNull(shadowOf(logged).getNextStartedActivity());
    }

    @Test
    public void withAddTermTickedSavingGoesOnToTheTerm() {
        DealLoggedActivity logged = openLogged();
        pickLead(logged, "Alice Chen");
        logged.findViewById(R.id.checkable_add_terms_layout).performClick();
        logged.findViewById(R.id.save_button_toolbar).performClick();
        // With add-term ticked, the save ends by starting the term screen, so the wait is on that
        // start instead of on finishing.
        runUntil(() -> shadowOf(logged).peekNextStartedActivity() != null);

        assertEquals("[1]", storedDeal().path("deal_lead_ids").toString());
        Intent term = shadowOf(logged).getNextStartedActivity();
        assertEquals(AddDealTermActivity.class.getName(), term.getComponent().getClassName());
        // The term screen receives the deal id as a string extra.
        assertEquals(String.valueOf(dealId), term.getStringExtra("DEAL_TERM_PARENT_ID"));
    }

    @Test
    public void withoutLeadOrDateSaveSendsNothingAndOnlyOpensTheTermWhenTicked() {
        DealLoggedActivity logged = openLogged();
        // The snapshot lets the last check prove that no update ever reached the deal.
        String updatedAt = storedDeal().path("updated_at").asText();
        logged.findViewById(R.id.log_date_edit_text).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(logged, R.id.log_date_edit_text));

        logged.findViewById(R.id.save_button_bottom).performClick();
        // Two seconds pass with no lead and no date, and the screen neither closes, starts
        // anything, nor leaves the button disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(logged).getNextStartedActivity());
        assertFalse(logged.isFinishing());
        assertTrue(logged.findViewById(R.id.save_button_bottom).isEnabled());

        logged.findViewById(R.id.checkable_add_terms_layout).performClick();
        logged.findViewById(R.id.save_button_bottom).performClick();
        runUntil(() -> shadowOf(logged).peekNextStartedActivity() != null);
        assertEquals(AddDealTermActivity.class.getName(),
                shadowOf(logged).getNextStartedActivity().getComponent().getClassName());
        // Opening the term screen with nothing to save still leaves updated_at unchanged.
        assertEquals(updatedAt, storedDeal().path("updated_at").asText());
    }

    @Test
    public void aFailedSaveSaysSoAndLetsTheUserTryAgain() throws InterruptedException {
        DealLoggedActivity logged = openLogged();
        pickLead(logged, "Carol Singh");
        // The node is kept before deletion so the same deal, with the same id, can be put back for
        // the retry.
        ObjectNode deal = storedDeal();
        removeDeal(dealId);
        logged.findViewById(R.id.save_button_bottom).performClick();
        // The button is disabled while the request is out and re-enabled only when it fails.
        assertFalse(logged.findViewById(R.id.save_button_bottom).isEnabled());
        runUntil(() -> logged.findViewById(R.id.save_button_bottom).isEnabled());
        // On failure, the tenant and property header lines are replaced with the failure and retry
        // messages.
        assertEquals(logged.getString(R.string.update_failed), text(logged, R.id.tenant_name_textview));
        assertEquals(logged.getString(R.string.please_try_again), text(logged, R.id.property_names_textview));
        assertFalse(logged.isFinishing());

        // The deal is back (under its id, the newest): trying again saves and closes the screen, also
        // when the answer comes after the circle's first pulse (the server answers holding its store).
        Store store = Host.server().getStore();
        // The latch makes the retry wait until the deal is back in the store. The thread keeps the
        // store's monitor for about 1.5 s after that, so a server answer that needs the store is
        // delayed.
        CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (store) {
                store.insert("deals", deal);
                held.countDown();
                LockSupport.parkNanos(Duration.ofMillis(1500).toNanos());
            }
        }).start();
        held.await();
        // Re-insertion keeps the original id, so the retried save targets the same record.
        assertEquals(dealId, deal.path("id").asInt());
        logged.findViewById(R.id.save_button_bottom).performClick();
        runUntil(logged::isFinishing);
        assertEquals("[3]", storedDeal().path("deal_lead_ids").toString());
    }
}
