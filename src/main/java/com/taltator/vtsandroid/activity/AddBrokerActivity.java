/*
 * Collects a broker's details from a form, sends them to the server and returns the saved broker
 * to the calling screen as its result. onCreate creates the view binder first, because every other
 * method reaches its views through it, and then wires the header, the links from field logos to
 * fields, and the done button. A tap on done builds a Broker from six text fields and checks it.
 * If the check passes, it shows the progress bar and runs the request. A reply that carries an id
 * ends the screen with RESULT_OK; a reply without an id, or a failed request, shows a toast and
 * keeps the form open.
 */
package com.taltator.vtsandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.request.UnauthorizedRequestListener;
import app.api.request.AddBrokerRequest;
import app.animation.TransitionUtils;
import app.ui.view.ToolbarUtils;
import app.ui.view.ViewClickUtils;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.viewbinder.AddBrokerViewBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Allows user to add a broker. The pattern employed here is to make the server call inside this Activity using Robospice.
 */
public class AddBrokerActivity extends BaseActivity {
    /**
     * Assigned in onCreate right after the layout is inflated, so any method that reads views
     * through it must run after that point.
     */
    private AddBrokerViewBinder binder;

    /**
     * Gets the broker data from the input fields.
     *
     * @return Broker object representing the data the user entered into the form.
     */
    protected Broker buildBroker() {
        // Each value is the field text exactly as typed, so an empty field gives an empty string,
        // not null.
        Map<String, String> brokerData = new HashMap<String, String>();
        brokerData.put("email",
                binder.getEmailEditText().getText().toString());
        brokerData.put("firm",
                binder.getFirmEditText().getText().toString());
        brokerData.put("firstName",
                binder.getFirstNameEditText().getText().toString());
        brokerData.put("lastName",
                binder.getLastNameEditText().getText().toString());
        brokerData.put("phoneNumber",
                binder.getPhoneNumberEditText().getText().toString());
        brokerData.put("phoneExtension",
                binder.getPhoneExtensionEditText().getText().toString());
        return new Broker(brokerData);
    }

    /**
     * Checks to see if the broker parsed from the response is considered "saved" or not.
     *
     * @param broker
     * @return True if the broker is considered saved.
     */
    protected boolean isBrokerSaved(Broker broker) {
        // Returns true only when the reply carries an id; null and "" both count as not saved.
        return !TextUtils.isEmpty(broker.getId());
    }

    /**
     * Determine if the broker has enough valid data. Used to check before making the server request.
     *
     * @param broker
     * @return True if broker is valid for making a server request.
     */
    protected boolean isBrokerValid(Broker broker) {
        // Only the email is checked, and only against null; the other five fields never block the
        // request.
        return broker.getEmail() != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_broker);
        // The binder looks up views under the content root, so it has to come after
        // setContentView, and the three setup calls below depend on it.
        binder = new AddBrokerViewBinder(findViewById(android.R.id.content));
        setupHeader();
        setupFieldFocus();
        setupSaveButton();
    }

    private void setupSaveButton() {
        binder.getDoneButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Broker broker = buildBroker();
                // When the broker fails the check, the tap does nothing and no message is shown.
                if(isBrokerValid(broker)) {
                    binder.getProgressBar().setVisibility(View.VISIBLE);
                    TransitionUtils.fadeIn(binder.getProgressBar(), null);
                    // AddBrokerRequest only provides the path and params; the network manager runs
                    // the call and parses the reply into a Broker.
                    AddBrokerRequest.AddBrokerParams request = new AddBrokerRequest(broker).getRequest();
                    getNetworkManager().executeRequest(
                            request.getPath(),
                            request.getParams(),
                            Broker.class,
                            new UnauthorizedRequestListener<Broker>(AddBrokerActivity.this) {
                                @Override
                                public void onRequestSuccess(final Broker receivedBroker) {
                                    // The base listener handles the reply before this screen
                                    // checks whether the broker was saved.
                                    super.onRequestSuccess(receivedBroker);
                                    // A reply without an id keeps the screen open so the user can
                                    // tap done again.
                                    if (isBrokerSaved(receivedBroker)) {
                                        binder.getProgressBar().setVisibility(View.GONE);
                                        Intent i = new Intent();
                                        // Callers must read the result under the exact key "NEW
                                        // BROKER"; putExtra only accepts a Broker if it is
                                        // Parcelable or Serializable.
                                        i.putExtra("NEW BROKER", receivedBroker);
                                        setResult(RESULT_OK, i);
                                        finish();
                                    } else {
                                        Toast.makeText(AddBrokerActivity.this, getResources().getString(R.string.please_try_again),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onRequestFailure(SpiceException spiceException) {
                                    super.onRequestFailure(spiceException);
                                    // The bar starts a fade-out and is then set to GONE straight
                                    // away, so it does not stay on screen after the failure.
                                    TransitionUtils.fadeOut(binder.getProgressBar(), null);
                                    binder.getProgressBar().setVisibility(View.GONE);
                                    Toast.makeText(AddBrokerActivity.this,
                                            getResources().getString(R.string.server_unavailable_error_message), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                    );
                }
            }
        });
    }

    private void setupFieldFocus() {
        // A tap on each field's logo moves focus into that field; the phone extension field has no
        // logo bound, so it can only be tapped directly.
        ViewClickUtils.bindClickAction(binder.getEmailLogo(),
                binder.getEmailEditText(),
                ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
        ViewClickUtils.bindClickAction(binder.getFirmLogo(),
                binder.getFirmEditText(),
                ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
        ViewClickUtils.bindClickAction(binder.getFirstNameLogo(),
                binder.getFirstNameEditText(),
                ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
        ViewClickUtils.bindClickAction(binder.getLastNameLogo(),
                binder.getLastNameEditText(),
                ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
        ViewClickUtils.bindClickAction(binder.getPhoneLogo(),
                binder.getPhoneNumberEditText(),
                ViewClickUtils.ClickAction.FOCUS_ON_VIEW);
    }

    private void setupHeader() {
        // The toolbar's back navigation is set here, and the title comes from a string resource
        // rather than the layout.
        ToolbarUtils.setBackNavigation(this, binder.getToolbar());
        binder.getTitleTextView().setText(getResources().getString(R.string.add_broker_activity_title));
    }
}
