/*
 * Looks up every widget of the add-broker form in a view tree once, in the constructor, and hands
 * them out through getters so callers never repeat findViewById. The constructor binds the toolbar
 * group first, then the contact fields, then the progress bar. Nothing is looked up again later,
 * so the fields stay pointed at the views of the tree passed in. Each contact row pairs an input
 * field with a logo TextView.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

public class AddBrokerViewBinder {

    /**
     * The toolbar is the container that doneButton is searched in, while titleTextView is searched
     * in the whole view instead.
     */
    private Toolbar toolbar;
    private TextView titleTextView;
    private Button doneButton;

    private MaterialAutoCompleteTextView emailEditText;
    private TextView emailLogo;

    private MaterialEditText firmEditText;
    private TextView firmLogo;

    private MaterialAutoCompleteTextView firstNameEditText;
    private TextView firstNameLogo;

    private MaterialAutoCompleteTextView lastNameEditText;
    private TextView lastNameLogo;

    /**
     * The phone entry is split into a number field and an extension field that share one logo.
     */
    private MaterialEditText phoneNumberEditText;
    private MaterialEditText phoneExtensionEditText;
    private TextView phoneLogo;

    private MaterialProgressBar progressBarView;

    /**
     * Afterwards a field is null if its id is not in addBrokerView, except that a missing toolbar
     * makes bindToolbar throw. A view of the wrong type throws ClassCastException at its cast.
     */
    public AddBrokerViewBinder(View addBrokerView) {
        bindToolbar(addBrokerView);
        bindContactFields(addBrokerView);
        bindProgressBar(addBrokerView);
    }

    private void bindProgressBar(View addBrokerView) {
        progressBarView = (MaterialProgressBar) addBrokerView.findViewById(R.id.progress_bar);
    }

    private void bindContactFields(View addBrokerView) {
        emailEditText = (MaterialAutoCompleteTextView) addBrokerView.findViewById(R.id.fragment_add_broker_email_edit_text);
        emailLogo = (TextView) addBrokerView.findViewById(R.id.email_logo);

        firmEditText = (MaterialEditText) addBrokerView.findViewById(R.id.fragment_add_broker_firm_edit_text);
        firmLogo = (TextView) addBrokerView.findViewById(R.id.firm_logo);

        firstNameEditText = (MaterialAutoCompleteTextView) addBrokerView.findViewById(R.id.fragment_add_broker_first_name_edit_text);
        firstNameLogo = (TextView) addBrokerView.findViewById(R.id.first_name_logo);

        lastNameEditText = (MaterialAutoCompleteTextView) addBrokerView.findViewById(R.id.fragment_add_broker_last_name_edit_text);
        lastNameLogo = (TextView) addBrokerView.findViewById(R.id.last_name_logo);

        phoneNumberEditText = (MaterialEditText) addBrokerView.findViewById(R.id.fragment_add_broker_phone_number_edit_text);
        phoneExtensionEditText = (MaterialEditText) addBrokerView.findViewById(R.id.fragment_add_broker_phone_extension_edit_text);
        phoneLogo = (TextView) addBrokerView.findViewById(R.id.phone_logo);
    }

    private void bindToolbar(View addBrokerView) {
        toolbar = (Toolbar) addBrokerView.findViewById(R.id.top_toolbar_layout);
        titleTextView = (TextView) addBrokerView.findViewById(R.id.title_textview);
        // Searches only inside the toolbar, so the done button must sit under the
        // top_toolbar_layout view. If findViewById returned null for the toolbar, this line throws
        // NullPointerException.
        doneButton = (Button) toolbar.findViewById(R.id.done_button);
    }

    /**
     * Each getter returns the same instance on every call. There are no setters, so the binding
     * fixed in the constructor cannot change.
     */
    public TextView getEmailLogo() {
        return emailLogo;
    }

    public MaterialEditText getPhoneExtensionEditText() {
        return phoneExtensionEditText;
    }

    public TextView getFirmLogo() {
        return firmLogo;
    }

    public MaterialAutoCompleteTextView getFirstNameEditText() {
        return firstNameEditText;
    }

    public TextView getFirstNameLogo() {
        return firstNameLogo;
    }

    public MaterialAutoCompleteTextView getLastNameEditText() {
        return lastNameEditText;
    }

    public TextView getLastNameLogo() {
        return lastNameLogo;
    }

    public MaterialProgressBar getProgressBar() {
        return progressBarView;
    }

    public TextView getPhoneLogo() {
        return phoneLogo;
    }

    public MaterialEditText getPhoneNumberEditText() {
        return phoneNumberEditText;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public MaterialEditText getFirmEditText() {
        return firmEditText;
    }

    public MaterialAutoCompleteTextView getEmailEditText() {
        return emailEditText;
    }

    public Button getDoneButton() {
        return doneButton;
    }

}
