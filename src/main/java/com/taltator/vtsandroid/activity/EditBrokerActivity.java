/*
 * Edits or deletes one broker of a deal, chosen by the "broker_list_key" list and "broker_index"
 * extras. onCreate picks the broker, populateForm fills and keeps the form fields, and
 * setupButtons wires update and delete so that both go through submitDeal and postDeal. Both send
 * a deal that carries only the "deal_id" extra and the broker list. The destroyed flag, set by
 * whichever button was pressed, tells the success callback whether to drop the entry at
 * brokerIndex before posting a BrokerListEvent with the resulting list. The activity finishes
 * after the request whether it succeeds or fails.
 */
package com.taltator.vtsandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.api.request.DealRequest;
import app.api.request.RequestBodyWrapper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.broadcast.BrokerListEvent;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Deal;

import java.util.List;

public class EditBrokerActivity extends BaseActivity {

    /**
     * The entry at brokerIndex when the activity opened; its id is carried into every rebuilt
     * broker, and it stays null when the index is out of range.
     */
    private Broker broker;

    private List<Broker> brokerList;

    private int brokerIndex;

    private String dealId;

    /**
     * True only while the latest submission was a delete; the success callback in postDeal reads
     * it.
     */
    private boolean destroyed;

    private MaterialAutoCompleteTextView emailField;

    private MaterialEditText firmField;

    private MaterialAutoCompleteTextView firstNameField;

    private MaterialAutoCompleteTextView lastNameField;

    private MaterialEditText phoneNumberField;

    private MaterialEditText phoneExtensionField;

    private Button updateButton;

    private Button deleteButton;

    /**
     * Stores the six inputs found inside the edit_broker_form view in fields, which buildBroker
     * later reads, so this must run before any update click. Missing or empty broker values become
     * empty text.
     */
    private void populateForm() {
        View form = findViewById(R.id.edit_broker_form);
        emailField = (MaterialAutoCompleteTextView) form.findViewById(
                R.id.fragment_add_broker_email_edit_text);
        firmField = (MaterialEditText) form.findViewById(R.id.fragment_add_broker_firm_edit_text);
        firstNameField = (MaterialAutoCompleteTextView) form.findViewById(
                R.id.fragment_add_broker_first_name_edit_text);
        lastNameField = (MaterialAutoCompleteTextView) form.findViewById(
                R.id.fragment_add_broker_last_name_edit_text);
        phoneNumberField = (MaterialEditText) form.findViewById(
                R.id.fragment_add_broker_phone_number_edit_text);
        phoneExtensionField = (MaterialEditText) form.findViewById(
                R.id.fragment_add_broker_phone_extension_edit_text);

        emailField.setText(!TextUtils.isEmpty(broker.getEmail()) ? broker.getEmail() : "");
        firmField.setText(!TextUtils.isEmpty(broker.getFirm()) ? broker.getFirm() : "");
        firstNameField.setText(
                !TextUtils.isEmpty(broker.getFirstName()) ? broker.getFirstName() : "");
        lastNameField.setText(!TextUtils.isEmpty(broker.getLastName()) ? broker.getLastName() : "");
        phoneNumberField.setText(
                !TextUtils.isEmpty(broker.getPhoneNumber()) ? broker.getPhoneNumber() : "");
        phoneExtensionField.setText(
                !TextUtils.isEmpty(broker.getPhoneExtension()) ? broker.getPhoneExtension() : "");
    }

    private void setupButtons() {
        // One deal, holding just the id, is shared by both click handlers; submitDeal sets its
        // broker list on each click.
        final Deal deal = new Deal();
        deal.setId(dealId);

        updateButton = (Button) findViewById(R.id.activity_edit_toolbar_update_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the list entry in place with a broker rebuilt from the form, so the
                // request sends the whole list with only this broker changed.
                brokerList.set(brokerIndex, buildBroker());
                destroyed = false;
                submitDeal(deal);
            }
        });

        deleteButton = (Button) findViewById(R.id.activity_edit_toolbar_delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broker stays in the list with a destroy value of "true" so the request
                // carries the deletion; it is removed locally only after the request succeeds.
                brokerList.get(brokerIndex).setDestroy("true");
                destroyed = true;
                submitDeal(deal);
            }
        });
    }

    /**
     * Builds a fresh broker with the original id. Any empty field is sent as null rather than an
     * empty string, the opposite of populateForm's mapping.
     */
    private Broker buildBroker() {
        Broker outgoingBroker = new Broker();
        outgoingBroker.setId(broker.getId());
        outgoingBroker.setEmail(
                !TextUtils.isEmpty(emailField.getText()) ? emailField.getText().toString() : null);
        outgoingBroker.setFirm(
                !TextUtils.isEmpty(firmField.getText()) ? firmField.getText().toString() : null);
        outgoingBroker.setFirstName(!TextUtils.isEmpty(firstNameField.getText())
                ? firstNameField.getText().toString() : null);
        outgoingBroker.setLastName(!TextUtils.isEmpty(lastNameField.getText())
                ? lastNameField.getText().toString() : null);
        outgoingBroker.setPhoneNumber(!TextUtils.isEmpty(phoneNumberField.getText())
                ? phoneNumberField.getText().toString() : null);
        outgoingBroker.setPhoneExtension(!TextUtils.isEmpty(phoneExtensionField.getText())
                ? phoneExtensionField.getText().toString() : null);
        return outgoingBroker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_broker);

        Intent intent = getIntent();
        brokerList = intent.getParcelableArrayListExtra(
                "broker_list_key");
        dealId = intent.getStringExtra("deal_id");
        // Defaults to -1 when the extra is absent, which fails the range check below. Example:
        // with 3 brokers, index 3 fails and index 2 selects the last one.
        brokerIndex = intent.getIntExtra("broker_index", -1);
        if (brokerIndex >= 0 && brokerList.size() > brokerIndex) {
            broker = brokerList.get(brokerIndex);
        }

        // Without a valid broker the form stays empty and neither button gets a click listener.
        if (broker != null) {
            populateForm();
            setupButtons();
        }
    }

    private void submitDeal(final Deal deal) {
        VTS.getInstanceAnalytics().trackEvent("DealBrokerEditSent");
        // The request is built from the whole list, not just the edited broker.
        deal.setBrokerList(brokerList);
        DealRequest request = new DealRequest(deal,
                DealRequest.DealRequestType.UPDATE_BROKER);
        request.forActivityLog(deal.getId());
        postDeal(request.getParams(), deal);
    }

    private void postDeal(final DealRequest.DealParams dealParams, final Deal deal) {
        getNetworkManager().executePost(dealParams.getUrl(),
                RequestBodyWrapper.wrap("activity_log", dealParams.getBody()),
                Void.class, new UnauthorizedRequestListener<Void>(this) {
                    @Override
                    public void onRequestSuccess(Void aVoid) {
                        super.onRequestSuccess(aVoid);
                        Log.d("SUCCESS", "deal was posted successfully to server");
                        // After a successful delete, the flagged entry at brokerIndex is removed
                        // from the deal's list, so the event carries only the remaining brokers.
                        if (destroyed) {
                            deal.getBrokerList().remove(brokerIndex);
                        }
                        VTS.getDefaultConfig().post(new BrokerListEvent(deal.getBrokerList()));
                        finish();
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        // On failure no BrokerListEvent is posted; the user sees a toast and the
                        // activity closes at once.
                        Toast.makeText(EditBrokerActivity.this, "updates could not be saved at " +
                                        "this time",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }
}
