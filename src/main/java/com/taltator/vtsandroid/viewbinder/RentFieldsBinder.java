/*
 * Fills base rent, escalation and free rent rows from their models and writes user edits back.
 * Each bind call detaches the text watchers a recycled holder carries, sets the fields, then
 * attaches new watchers for the current model; the escalation radio group gets the same treatment
 * with its checked-change listener. Watchers route edits by view id into save methods and then
 * call refresh, so the BaseRentFragment saves the deal term; a base rent duration edit first asks
 * the fragment to recalculate rents. The static selectedIndex carries the last edited base rent's
 * position so its duration field regains focus when bound.
 */
package com.taltator.vtsandroid.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.ui.dealterm.RentChooser;
import app.shared.ui.util.input.InputWatcher;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.BaseRentViewHolder2;
import com.taltator.vtsandroid.adapter.viewholder.EscalationViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.FreeRentViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.BaseRentFragment;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.RentEscalation;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;
import com.taltator.vtsandroid.model.view.AddDealTermViewModel;

/**
 * Binds the base rent, escalation and free rent rows and saves their edits.
 */
public class RentFieldsBinder {

    /**
     * Static, so it is shared by every RentFieldsBinder in the process and outlives any one
     * binder. It starts at 0, so before any edit the first base rent row takes focus;
     * BaseRentWatcher.onUpdated sets it to the edited row's index.
     */
    private static int selectedIndex;
    private RentChooser cellBinder;
    private Activity activity;
    private BaseRentFragment fragment;

    /**
     * The activity is read once and passed as context to each watcher; the chooser is built with
     * this binder and the fragment.
     */
    public RentFieldsBinder(BaseRentFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();

        cellBinder = new RentChooser(this, fragment);
    }

//------------------BASE RENT-----------------------------

    /**
     * Binds a base rent row
     */
    public void bindBaseRent(BaseRentViewHolder2 viewHolder,
                             BaseRent baseRent) {
        // Runs before the fields are read, so every read below sees the model as left by this
        // call.
        AddDealTermViewModel.correctNullDurationCase(baseRent);
        // Detaching before any setText keeps the previous model's watchers from receiving this
        // row's values; attaching last keeps the fill from counting as an edit.
        detachBaseRentWatchers(viewHolder);

        bindDuration(viewHolder, baseRent);
        bindRate1(viewHolder, baseRent);
        bindDurationStartEndMon(viewHolder, baseRent);
        bindRentUnit(viewHolder);

        attachBaseRentWatchers(viewHolder, baseRent);
    }


    /**
     * A month field takes digits only; more digits than an int holds give 0, as cleared text does.
     */
    private static int parseMonth(EditText editText) {
        // Integer.valueOf accepts a leading sign, so "-2" returns -2; empty text also lands in the
        // catch and returns 0.
        try {
            return Integer.valueOf(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void bindRentUnit(BaseRentViewHolder2 viewHolder) {
        // The unit comes from the whole deal term, so every base rent row shows the same unit.
        viewHolder.getRateUnitView().setText(AddDealTermViewModel.getRateUnit(fragment.getDealTerm()));
    }

    private void bindDuration(BaseRentViewHolder2 viewHolder, BaseRent baseRent) {
        EditText edittext = viewHolder.getDurationEditText();
        if (!TextUtils.isEmpty(baseRent.getDuration()))
            edittext.setText(baseRent.getDuration());
        else edittext.setText("");

        // Example: after an edit to the third base rent's duration, selectedIndex is 2, so on a
        // later bind only that row requests focus and its cursor moves to the end of the text.
        if (selectedIndex == indexOfBaseRent(baseRent))
        {
            edittext.requestFocus();
            edittext.setSelection(edittext.getText().length());
        }
    }

    private void bindRate1(BaseRentViewHolder2 viewHolder, BaseRent baseRent) {
        if (!TextUtils.isEmpty(baseRent.getRent()))
            viewHolder.getRateEditText().setText((AddDealTermViewModel.getRentRateFromBaseRent(baseRent)));
        else viewHolder.getRateEditText().setText("");
    }

    private void bindDurationStartEndMon(BaseRentViewHolder2 viewHolder, BaseRent baseRent) {
        // The period text depends only on beginIn; an empty beginIn blanks it even when a duration
        // is set.
        if (!TextUtils.isEmpty(baseRent.getBeginIn()))
            viewHolder.getBaseRentPeriodText().setText((AddDealTermViewModel.getBaseRentStartEndMonthFromBaseRent(baseRent)));
        else viewHolder.getBaseRentPeriodText().setText("");
    }

    private int indexOfBaseRent(BaseRent baseRent) {
        // List.indexOf gives the first equal entry, or -1 when the rent is not in the deal term's
        // list.
        return fragment.getDealTerm().getBaseRentList().indexOf(baseRent);
    }

    /**
     * The duration field's watcher is stored in the holder's rate slot and the rate field's
     * watcher in its duration slot; detachBaseRentWatchers reads the slots with the same crossing,
     * so both methods must change together.
     */
    private void attachBaseRentWatchers(BaseRentViewHolder2 view, BaseRent baseRent) {

        EditText duration = view.getDurationEditText();
        EditText rate = view.getRateEditText();

        TextWatcher durationWatcher = new BaseRentWatcher<>(duration, baseRent, activity);
        duration.addTextChangedListener(durationWatcher);
        TextWatcher rateWatcher = new BaseRentWatcher<>(rate, baseRent, activity);
        rate.addTextChangedListener(rateWatcher);

        view.setRateWatcher(durationWatcher);
        view.setDurationWatcher(rateWatcher);
    }

    private void detachBaseRentWatchers(BaseRentViewHolder2 view) {

        TextWatcher durationWatcher = view.getRateWatcher();
        if (durationWatcher != null) {
            view.getDurationEditText().removeTextChangedListener(durationWatcher);
        }
        TextWatcher rateWatcher = view.getDurationWatcher();
        if (rateWatcher != null) {
            view.getRateEditText().removeTextChangedListener(rateWatcher);
        }
    }

//-------------ESCALATION-----------------------

    /**
     * Binds an escalation row: its start month, rate, recurrence and rate type
     */
    public void bindEscalation(EscalationViewHolder viewHolder, RentEscalation escalation) {
        detachEscalationWatchers(viewHolder);

        bindEscalationMonth(viewHolder, escalation);
        bindRate(viewHolder, escalation);
        bindRecurranceEscalationType(viewHolder, escalation);

        bindEscalationAmountType(viewHolder, escalation);

        // Attached after bindRecurranceEscalationType checks a button, so checking during binding
        // neither changes the interval nor saves.
        attachRecurrenceListener(viewHolder.getEscalationTypeGroup(), escalation);
        attachEscalationWatchers(viewHolder, escalation);
    }

    private void bindEscalationMonth(EscalationViewHolder viewHolder, RentEscalation escalation) {
        // Null and 0 both show a blank field; saveBeginningMonth stores 0 for cleared text, so a
        // cleared month stays blank when bound again.
        if (escalation.getBeginningMonth() != null && escalation.getBeginningMonth() != 0)
            viewHolder.getStartEditText().setText(String.valueOf(escalation.getBeginningMonth()));
        else viewHolder.getStartEditText().setText("");
    }

    private void bindRate(EscalationViewHolder viewHolder, RentEscalation escalation) {
        if (!TextUtils.isEmpty(escalation.getEscalationAmount()))
            viewHolder.getRateEditText().setText(escalation.getEscalationAmount());
        else
            viewHolder.getRateEditText().setText("");
    }

    private void bindRecurranceEscalationType(EscalationViewHolder viewHolder, RentEscalation escalation) {
        // RadioGroup.check fires the group's listener, so the one left from the holder's previous
        // escalation is removed first; otherwise binding would write an interval into that
        // escalation and save.
        viewHolder.getEscalationTypeGroup().setOnCheckedChangeListener(null);
        // Example: an interval of 0 checks once; 12, or any other value, checks annual.
        if (escalation.getRecurranceInterval().equals(0)) {
            viewHolder.getEscalationTypeGroup().check(R.id.once_button);
        } else {
            viewHolder.getEscalationTypeGroup().check(R.id.annual_button);
        }

    }

    private void bindEscalationAmountType(EscalationViewHolder viewHolder, RentEscalation escalation) {
        cellBinder.chooseRateType(escalation,
                viewHolder.getRateTypeView(),
                viewHolder.getTypeLogoView());
    }

    /**
     * Here the slot names match their fields.
     */
    private void attachEscalationWatchers(EscalationViewHolder view, RentEscalation escalation) {

        EditText m = view.getStartEditText();
        EditText r = view.getRateEditText();

        TextWatcher monthWatcher = new EscalationWatcher<>(m, escalation, activity);
        m.addTextChangedListener(monthWatcher);
        TextWatcher rateWatcher = new EscalationWatcher<>(r, escalation, activity);
        r.addTextChangedListener(rateWatcher);

        view.setStartWatcher(monthWatcher);
        view.setRateWatcher(rateWatcher);
    }

    /**
     * A null slot, as before the holder's first bind, is skipped.
     */
    private void detachEscalationWatchers(EscalationViewHolder view) {

        TextWatcher escalWatcher = view.getStartWatcher();
        if (escalWatcher != null) {
            view.getStartEditText().removeTextChangedListener(escalWatcher);
        }
        TextWatcher rateWatcher = view.getRateWatcher();
        if (rateWatcher != null) {
            view.getRateEditText().removeTextChangedListener(rateWatcher);
        }
    }

//----------------FREE RENT---------------------------------

    /**
     * Binds all the free rent data
     */
    public void bindFreeRent(FreeRentViewHolder viewHolder,
                             FreeRent freeRent) {
        // Same detach, fill, attach order as bindBaseRent.
        detachFreeRentWatchers(viewHolder);

        bindFreeRentStartMonth(viewHolder, freeRent);
        bindFreeRentType(viewHolder, freeRent);
        bindFreeRentDuration(viewHolder, freeRent);
        bindFreeRentAmount(viewHolder, freeRent);
        bindFreeRentAmountType(viewHolder, freeRent);

        attachFreeRentWatchers(viewHolder, freeRent);
    }

    private void bindFreeRentStartMonth(FreeRentViewHolder viewHolder, FreeRent freeRent) {
        // As with the escalation month, null and 0 show blank, matching the 0 that saveStartMonth
        // stores for cleared text.
        if (freeRent.getStartMonth() != null && freeRent.getStartMonth() != 0)
            viewHolder.getStartEditText().setText(String.valueOf(freeRent.getStartMonth()));
        else {
            viewHolder.getStartEditText().setText("");
        }
    }

    private void bindFreeRentType(FreeRentViewHolder viewHolder, FreeRent freeRent) {
        if (!TextUtils.isEmpty(freeRent.getType()))
            viewHolder.getTypeEditText().setText(AddDealTermViewModel.getFreeRentTypeFromFreeRent(freeRent));
        else viewHolder.getTypeEditText().setText("");
    }

    private void bindFreeRentDuration(FreeRentViewHolder viewHolder, FreeRent freeRent) {
        // Same null-or-0 rule as the start month, matching the 0 that saveDuration stores for
        // cleared text.
        if (freeRent.getDuration() != null && freeRent.getDuration() != 0)
            viewHolder.getDurationEditText().setText(String.valueOf(freeRent.getDuration()));
        else viewHolder.getDurationEditText().setText("");
    }

    private void bindFreeRentAmount(FreeRentViewHolder viewHolder, FreeRent freeRent) {
        if (!TextUtils.isEmpty(freeRent.getPercentFree()))
            viewHolder.getPercentFreeEditText().setText((freeRent.getPercentFree()));
        else viewHolder.getPercentFreeEditText().setText("");
    }

    private void bindFreeRentAmountType(FreeRentViewHolder viewHolder, FreeRent freeRent) {
        cellBinder.chooseFreeRentType(freeRent,
                viewHolder.getTypeEditText(),
                viewHolder.getTypeLogo());
    }

    /**
     * The duration field's watcher goes to the type slot and the percent-free field's watcher to
     * the duration slot; detachFreeRentWatchers removes them from the same fields through the same
     * slots. The type field gets no watcher.
     */
    private void attachFreeRentWatchers(FreeRentViewHolder view, FreeRent freeRent) {

        EditText month = view.getStartEditText();
        EditText duration = view.getDurationEditText();
        EditText amount = view.getPercentFreeEditText();

        TextWatcher monthWatcher = new FreeRentWatcher<>(month, freeRent, activity);
        month.addTextChangedListener(monthWatcher);
        TextWatcher durationWatcher = new FreeRentWatcher<>(duration, freeRent, activity);
        duration.addTextChangedListener(durationWatcher);
        TextWatcher typeWatcher = new FreeRentWatcher<>(amount, freeRent, activity);
        amount.addTextChangedListener(typeWatcher);

        view.setStartWatcher(monthWatcher);
        view.setTypeWatcher(durationWatcher);
        view.setDurationWatcher(typeWatcher);
    }

    private void detachFreeRentWatchers(FreeRentViewHolder view) {

        TextWatcher monthWatcher = view.getStartWatcher();
        if (monthWatcher != null) {
            view.getStartEditText().removeTextChangedListener(monthWatcher);
        }
        TextWatcher typeWatcher = view.getTypeWatcher();
        if (typeWatcher != null) {
            view.getDurationEditText().removeTextChangedListener(typeWatcher);
        }
        TextWatcher durationWatcher = view.getDurationWatcher();
        if (durationWatcher != null) {
            view.getPercentFreeEditText().removeTextChangedListener(durationWatcher);
        }
    }

    /**
     * Called from every watcher's onUpdated and from the recurrence listener.
     */
    public void refresh() {
        fragment.saveDealTerm();
    }

    /**
     * Only a base rent duration update calls this, and always before refresh.
     */
    private void refreshAfterDuration() {
        fragment.recalculateRents();
    }

    /**
     * Extends InputWatcher without a type argument, so getTarget() is cast to BaseRent; T only
     * types the constructor's target.
     */
    private class BaseRentWatcher<T> extends InputWatcher {

        public BaseRentWatcher(EditText editText, T target, Context context) {
            super(editText, target, context);
        }

        @Override
        public void onTextChanged(EditText editText) {
            switch (editText.getId()) {
                case R.id.rate_edit_text: {
                    saveRent((BaseRent) getTarget(), editText);
                    break;
                }


                // As the last case it needs no break.
                case R.id.duration_mon_edit_text: {
                    saveDuration((BaseRent) getTarget(), editText);
                }
            }
        }

        @Override
        public void onUpdated(EditText editText) {
            // For a duration edit, rents are recalculated before the deal term is saved;
            // selectedIndex is set before refresh so any binding done after it sees the edited
            // row's index.
            if (editText.getId() == R.id.duration_mon_edit_text) {
                refreshAfterDuration();
            }
            selectedIndex = indexOfBaseRent((BaseRent) getTarget());
            refresh();
        }

        /**
         * The duration is stored as raw text, not parsed. A missing rate only shows a warning; the
         * field is marked valid either way. Example: with beginIn "13" and the duration cleared,
         * endIn becomes "13".
         */
        private void saveDuration(BaseRent baseRent, EditText editText) {

            baseRent.setDuration(editText.getText().toString());
            if (!AddDealTermValidator.baseRentRateExists(baseRent)) {
                Toast.makeText(activity, VTS.getAppResources().getString(R.string.base_rent_missing_rate_warning), Toast.LENGTH_SHORT).show();
            }
            if (editText.getText().toString().isEmpty()){
                baseRent.setEndIn(baseRent.getBeginIn());
            }
            markValid(editText);
        }

        /**
         * The rent is stored whatever the duration, but the field is marked valid only when a
         * duration exists; otherwise a warning toast shows.
         */
        private void saveRent(BaseRent baseRent, EditText editText) {

            if (!AddDealTermValidator.baseRentDurationExists(baseRent)) {
                Toast.makeText(activity, R.string.duration_missing_warning, Toast.LENGTH_SHORT).show();
                baseRent.setRent((editText.getText().toString()));
            } else markValid(editText);

            baseRent.setRent((editText.getText().toString()));
        }
    }

    /**
     * Extends InputWatcher without a type argument, so getTarget() is cast to FreeRent.
     */
    private class FreeRentWatcher<T> extends InputWatcher {

        public FreeRentWatcher(EditText editText, T target, Context context) {
            super(editText, target, context);
        }

        @Override
        public void onTextChanged(EditText editText) {
            // After the matching save, every edit of any of the three fields checks the whole free
            // rent; the edited field is marked valid only when the validator accepts start,
            // duration and percentage together.
            switch (editText.getId()) {
                case R.id.start_mon_edit_text: {
                    saveStartMonth(((FreeRent) getTarget()), editText);
                    break;
                }
                case R.id.duration_edit_text: {
                    saveDuration(((FreeRent) getTarget()), editText);
                    break;
                }
                // Percent free is kept as the raw string, with no parsing.
                case R.id.percent_free_edit_text:
                    ((FreeRent) getTarget()).setPercentFree(editText.getText().toString());
                    break;

            }
            /** Mark the field valid once the validator accepts the free rent */
            if (AddDealTermValidator.freeRentStartDurationAndPercentageExistWithMessage(((FreeRent) getTarget())))
                markValid(editText);
        }

        @Override
        public void onUpdated(EditText editText) {
            refresh();
        }

        /**
         * Cleared text, or text too long for an int, stores 0.
         */
        private void saveStartMonth(FreeRent freeRent, EditText editText) {

            /** Check for edit text emptiness */
            if (!editText.getText().toString().isEmpty())
                freeRent.setStartMonth(parseMonth(editText));
            else freeRent.setStartMonth(0);
        }

        /**
         * Example: "6" stores 6, "" stores 0, and more digits than an int holds also store 0
         * through parseMonth.
         */
        private void saveDuration(FreeRent freeRent, EditText editText) {

            /** Check for edit text emptiness */
            if (!editText.getText().toString().isEmpty())
                freeRent.setDuration(parseMonth(editText));
            else freeRent.setDuration(0);
        }
    }

    /**
     * Extends InputWatcher without a type argument, so getTarget() is cast to RentEscalation.
     */
    private class EscalationWatcher<T> extends InputWatcher {

        public EscalationWatcher(EditText editText, T target, Context context) {
            super(editText, target, context);
        }

        @Override
        public void onUpdated(EditText editText) {
            // The rate is written to the model only here in onUpdated, while the start month is
            // written in onTextChanged; both then save through refresh.
            if (editText.getId() == R.id.rate_edit_text) {
                ((RentEscalation) getTarget()).setEscalationAmount(editText.getText().toString());
            }
            refresh();
        }

        @Override
        public void onTextChanged(EditText editText) {
            switch (editText.getId()) {
                case R.id.start_mon_edit_text:
                    saveBeginningMonth(((RentEscalation) getTarget()), editText);
                    break;
                case R.id.rate_edit_text:
                    // Any rate text, empty included, marks the field valid; the value itself is
                    // stored in onUpdated.
                    markValid(editText);
                    break;

            }
        }

        /**
         * Example: "4" with a rate present stores 4 and marks the field valid; "4" without a rate
         * stores 4 and shows the missing-rate toast; "" without a rate stores 0 with no toast and
         * no marking.
         */
        private void saveBeginningMonth(RentEscalation escalation, EditText editText) {

            if (!editText.getText().toString().isEmpty()) {
                escalation.setBeginningMonth(parseMonth(editText));
            } else escalation.setBeginningMonth(0);

            if (!AddDealTermValidator.rentEscalationRateExists(escalation)) {
                if (!editText.getText().toString().isEmpty()) {
                    /** The start month was entered without an escalation rate,
                     * so the user is reminded to enter the rate. */
                    Toast.makeText(activity, R.string.escalation_rate_missing_warning, Toast.LENGTH_SHORT).show();
                }
            } else markValid(editText);
        }
    }

    /**
     * Each change overwrites the interval and saves at once: once stores 0, any other checked id
     * stores 12, which bindRecurranceEscalationType reads back as annual because it is non-zero.
     */
    private void attachRecurrenceListener(RadioGroup typeGroup, RentEscalation escalation) {

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.once_button) {
                    escalation.setRecurranceInterval(0);
                } else {
                    escalation.setRecurranceInterval(12);
                }

                refresh();
            }
        });
    }

}
