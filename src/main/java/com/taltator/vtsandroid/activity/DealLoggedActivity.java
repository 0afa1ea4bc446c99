/*
 * A form shown after a deal is created, where the user picks a deal lead and a log date and sets
 * the Tims and add-term options before saving. onCreate reads the deal and two description strings
 * from the extras, wraps the content view in a DealFormViewHolder, and wires each control. It then
 * creates a DealLoggedPresenter with this activity, which has public getters for the views, the
 * deal and the add-term flag. Leads picked in DealLeadPickerActivity come back through
 * onActivityResult with request code 30. On the bus, the activity posts its own class name on
 * pause and finishes when it receives the "AddDealTermActivity" message.
 */
package com.taltator.vtsandroid.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.deal.DealLoggedPresenter;
import app.ui.view.ViewClickUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.broadcast.MessageEvent;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Nameable;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.model.view.NameableViewModel;
import com.taltator.vtsandroid.util.widget.DatePickerDialogBuilder;
import com.taltator.vtsandroid.viewbinder.DealFormViewHolder;

import java.util.ArrayList;
import java.util.Calendar;

public class DealLoggedActivity extends BaseActivity{

    private DealFormViewHolder views;
    /**
     * Both flags copy their checkbox's state on each click and start as false.
     */
    private boolean addTermChecked = false;
    private boolean saveToTimsChecked = false;
    
    private Deal deal;

    private AnalyticsManager analytics;
    private String propertiesDescription;
    private String spacesDescription;
    private DealLoggedPresenter dealSaver;
    private ArrayList<Nameable> brokers = new ArrayList<>();
    /**
     * These stay 0 until the user picks a date in the dialog; the prefilled date text does not set
     * them, and neither does clearing the field.
     */
    private int pickedYear, pickedMonth, pickedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_logged);

        analytics = ((VTS) getApplication()).getAnalyticsManager();

        readIntentExtras();

        views = new DealFormViewHolder(findViewById(android.R.id.content));

        bindDealDetails();
        setupLeadPicker();
        setupDatePicker();
        setupTimsCheckbox();
        setupAddTermCheckbox();
        setupSaveButtons();

        dealSaver = new DealLoggedPresenter(this);

        VTS.getDefaultConfig().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VTS.getDefaultConfig().unregister(this);
    }

    public DealFormViewHolder getViewBinder() {
        return views;
    }

    public boolean isAddTermChecked() {
        return addTermChecked;
    }

    /**
     * The extras must be present and hold a Deal under "NEW DEAL". Otherwise bindDealDetails fails
     * when it reads the deal.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        deal = extras.getParcelable("NEW DEAL");
        propertiesDescription = extras.getString("PROPERTIES DESCRIPTION");
        spacesDescription = extras.getString("SPACES DESCRIPTION");
    }

    /**
     * The tenant row is hidden when the company is empty. The spaces row is shown or hidden
     * explicitly on each call, so calling this again stays consistent.
     */
    public void bindDealDetails() {
        if (!TextUtils.isEmpty(deal.getTenantCompany())) {
            views.getTenantName().setText(deal.getTenantCompany());
        } else {
            views.getTenantName().setVisibility(View.GONE);
        }
        views.getPropertyNames().setText(propertiesDescription);
        TextView spaceNames = views.getSpaceNames();
        if (!TextUtils.isEmpty(spacesDescription)) {
            spaceNames.setVisibility(View.VISIBLE);
            spaceNames.setText(spacesDescription);
        } else {
            spaceNames.setVisibility(View.GONE);
        }
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added; for example, March reads as 2 and is passed as
     * 3.
     */
    private void setTodayDate(MaterialEditText dateEditText) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dateEditText.setText(DealViewModel.getDateFromMonthDayYear(month, day, year));
    }

    public Deal getDeal() {
        return deal;
    }

    /**
     * Request code 30 matches the one used to start the lead picker. A missing list becomes an
     * empty list, so brokers is never null and the lead field shows the names from the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<Nameable> newBrokers = data.getParcelableArrayListExtra("BROKER_LIST");
                brokers = newBrokers == null ? new ArrayList<Nameable>() : newBrokers;
                views.getDealLeadEditText().setText(NameableViewModel.getNameFromPickerList(brokers));
            }
        }
    }

    /**
     * Finishes this form once the add-term screen announces itself on the bus.
     */
    @SuppressWarnings("unused")
    public void onEvent(MessageEvent messageEvent){
        if (messageEvent.getMessage().equals("AddDealTermActivity")){
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        VTS.getDefaultConfig().post(new MessageEvent(DealLoggedActivity.class.getSimpleName()));
    }

    /**
     * The current brokers are sent to the picker, so it opens with the earlier choice. The result
     * returns under request code 30 and the "BROKER_LIST" key.
     */
    private void setupLeadPicker() {

        views.getDealLeadEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track("DealCreateDealLeadTapped");

                Intent intent = new Intent(DealLoggedActivity.this, DealLeadPickerActivity.class);
                intent.putExtra("DEAL ID", deal.getId());
                intent.putParcelableArrayListExtra("BROKER_LIST", brokers);
                startActivityForResult(intent, 30);
            }
        });

        ViewClickUtils.bindClickAction(views.getDealLeadLogo(), views.getDealLeadEditText(), ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    /**
     * The field is prefilled with today's date. A date picked in the dialog is stored in
     * pickedDay, pickedMonth and pickedYear and written to the field. The clear button only
     * empties the text.
     */
    private void setupDatePicker() {
        final MaterialEditText editText = views.getLogDateEditText();
        setTodayDate(editText);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.track("DealCreateLogDateTapped");

                final DatePickerDialogBuilder.DateSetCallback callback = new DatePickerDialogBuilder.DateSetCallback() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        pickedDay = dayOfMonth;
                        pickedMonth = monthOfYear;
                        pickedYear = year;
                        views.getLogDateEditText().setText(DealViewModel.getDateFromMonthDayYear(pickedMonth, pickedDay, pickedYear));
                    }
                };
                DatePickerDialogBuilder horizontalDialogBuilder = new DatePickerDialogBuilder(DealLoggedActivity.this, callback);
                horizontalDialogBuilder.setClearButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        views.getLogDateEditText().setText("");
                    }
                });
                horizontalDialogBuilder.create().show();
            }
        });
        ViewClickUtils.bindClickAction(views.getLogDateLogo(), editText, ViewClickUtils.ClickAction.TOUCH_VIEW);
    }

    /**
     * Returns true if either field contains text.
     */
    private boolean hasAnyText(EditText editText, EditText editText1) {
        // For example, an empty lead field with a filled date field returns true.
        return !TextUtils.isEmpty(editText.getText().toString()) || !TextUtils.isEmpty(editText1.getText().toString());
    }

    /**
     * Each button gets its own listener instance, but both run the same save logic.
     */
    private void setupSaveButtons() {
        views.getToolbarSaveButton().setOnClickListener(new SaveClickListener());
        views.getBottomSaveButton().setOnClickListener(new SaveClickListener());
    }

    /**
     * The flag is read back from the layout's checked state after each click, and analytics is
     * tracked only when the option turns on.
     */
    private void setupTimsCheckbox() {
        views.getAddToTimsLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToTimsChecked = views.getAddToTimsLayout().isChecked();

                if (saveToTimsChecked){
                    analytics.track("DealSaveToTimsList");
                }
            }
        });
    }

    private void setupAddTermCheckbox() {
        views.getAddTermsLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTermChecked = views.getAddTermsLayout().isChecked();

                if (addTermChecked){
                    analytics.track("DealCreateAddDealTerm");
                }
            }
        });
    }

    /**
     * When either the lead field or the date field has text, leads and the picked date are applied
     * to the deal and the deal is saved with the Tims flag. Because the date is prefilled, this
     * branch runs unless the user clears it. Otherwise a checked add-term box opens that flow
     * directly, and when neither holds, nothing happens.
     */
    private class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (hasAnyText(views.getDealLeadEditText(), views.getLogDateEditText())) {
                // apply logged participants
                dealSaver.applyLeads(deal, brokers, pickedDay, pickedMonth, pickedYear);
                // save changes
                dealSaver.saveUpdate(deal, Boolean.valueOf(saveToTimsChecked));
            } else if (views.getAddTermsLayout().isChecked()) {
                dealSaver.animateAndOpenAddTerm();
            }
        }
    }
}
