/*
 * Fills leasing-cost and commission rows from Improvement and Commission models and writes user
 * edits back into those models. Each bind call removes the text watchers a recycled view holder
 * still carries, sets every field from the model, then attaches fresh watchers tied to the new
 * model, so text set during binding reaches no watcher. A watcher's onTextChanged routes an edit
 * to a save method chosen by the field's view id, and its onUpdated calls refresh, which asks the
 * LeasingCostsFragment to save the deal term. Choice fields are handed to the AddDealTermChooser
 * built in the constructor.
 */
package com.taltator.vtsandroid.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.dealterm.AddDealTermChooser;
import app.util.CurrencyFormatter;
import app.shared.ui.util.input.InputWatcher;
import app.ui.view.TextViewUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.CommissionViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.LeasingCostViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.LeasingCostsFragment;
import com.taltator.vtsandroid.model.Commission;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;
import com.taltator.vtsandroid.model.view.AddDealTermViewModel;

/**
 * Binds the leasing cost and commission rows and saves their edits.
 */
public class LeasingCostsBinder {

    /**
     * Built once with this binder and the fragment; every bind call reuses it for the cost type,
     * allowance unit, rep type and total unit fields.
     */
    AddDealTermChooser cellBinder;
    private LeasingCostsFragment fragment;
    private Activity activity;

    /**
     * The activity is read once here and passed as the context of every watcher this binder
     * creates.
     */
    public LeasingCostsBinder(LeasingCostsFragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();

        cellBinder = new AddDealTermChooser(this, fragment);
    }

    /**
     * Binds an improvement row
     */
    public void bindImprovement(LeasingCostViewHolder viewHolder,
                                Improvement improvement,
                                UnitsLabel unitsLabel) {
        // Removal comes first because the holder may still carry watchers bound to the model it
        // showed before; the setText calls below would otherwise fire them against that previous
        // model.
        detachImprovementWatchers(viewHolder);

        bindCostType(viewHolder, improvement);
        bindMonth(viewHolder, improvement);
        bindAmountAllowed(viewHolder, improvement);
        bindAmountAllowedType(viewHolder, improvement, unitsLabel);

        // Attached only after every field is set, so filling the row does not reach the new
        // watchers as an edit.
        attachImprovementWatchers(viewHolder, improvement);
    }

    /**
     * Binds a commission row
     */
    public void bindCommission(CommissionViewHolder viewHolder,
                               Commission commission,
                               UnitsLabel unitsLabel) {
        // Same detach, fill, attach order as bindImprovement, for the same reason.
        detachCommissionWatchers(viewHolder);

        bindBroker(viewHolder, commission);
        bindRepType(viewHolder, commission);
        bindTotal(viewHolder, commission);
        bindTotalUnit(viewHolder, commission, unitsLabel);

        attachCommissionWatchers(viewHolder, commission);
    }

    private void bindCostType(LeasingCostViewHolder viewHolder,
                              Improvement improvement) {
        if (!TextUtils.isEmpty(improvement.getType()))
            viewHolder.getCostTypeEditText().setText(improvement.getType());
        else viewHolder.getCostTypeEditText().setText("");

        cellBinder.chooseCostsType(improvement, viewHolder.getCostTypeEditText(), viewHolder.getCostTypeIcon());
    }

    private void bindMonth(LeasingCostViewHolder viewHolder,
                           Improvement improvement) {
        // Only null shows empty; a stored month of 0 shows as "0", and saveOccurrenceMonth stores
        // null for cleared text.
        if (improvement.getOccurrenceMonth() != null)
            viewHolder.getMonthEditText().setText(String.valueOf(improvement.getOccurrenceMonth()));
        else viewHolder.getMonthEditText().setText("");
    }

    private void bindAmountAllowed(LeasingCostViewHolder viewHolder,
                                   Improvement improvement) {
        // TextUtils.isEmpty accepts null, so a null or empty allowance both show a blank field;
        // otherwise the view model formats the stored amount.
        if (!TextUtils.isEmpty(improvement.getAllowanceAmount()))
            viewHolder.getAmountEditText().setText((AddDealTermViewModel.getLeasingCostsAmountFromImprovement(improvement)));
        else viewHolder.getAmountEditText().setText("");
    }

    private void bindAmountAllowedType(LeasingCostViewHolder viewHolder,
                                       Improvement improvement,
                                       UnitsLabel unitsLabel) {
        // An empty or null unit leaves the label's current text as it is; only a non-empty unit is
        // converted with the row's UnitsLabel.
        if (!TextUtils.isEmpty(improvement.getAllowanceUnit()))
            viewHolder.getAmountTypeText().setText(AddDealTermViewModel.convertCostsUnitsToDisplayFormat(improvement.getAllowanceUnit(), unitsLabel));

        cellBinder.chooseCostsUnit(improvement,
                viewHolder.getAmountTypeText(),
                viewHolder.getAmountTypeLogo());
    }

    private void bindBroker(CommissionViewHolder viewHolder, Commission commission) {

        if (!TextUtils.isEmpty(commission.getFirm()))
            viewHolder.getBrokerEditText().setText(commission.getFirm());
        else viewHolder.getBrokerEditText().setText("");
    }

    private void bindRepType(CommissionViewHolder viewHolder, Commission commission) {

        if (!TextUtils.isEmpty(commission.getRepType()))
            viewHolder.getRepTypeEditText().setText(AddDealTermViewModel.convertRepTypeToDisplayFormat(commission.getRepType()));
        else
            viewHolder.getRepTypeEditText().setText("");

        cellBinder.chooseRepType(commission, viewHolder.getRepTypeEditText(), viewHolder.getRepTypeIcon());
    }

    private void bindTotal(CommissionViewHolder viewHolder, Commission commission) {

        // A null or empty amount shows blank; any other stored amount is shown through
        // CurrencyFormatter.
        if (!TextUtils.isEmpty(commission.getAmount()))
            viewHolder.getTotalEditText().setText((CurrencyFormatter.formatAmount(commission.getAmount())));
        else viewHolder.getTotalEditText().setText("");
    }

    private void bindTotalUnit(CommissionViewHolder viewHolder, Commission commission, UnitsLabel unitsLabel) {

        // Same rule as the allowance unit: an empty unit leaves the label text unchanged.
        if (!TextUtils.isEmpty(commission.getUnit()))
            viewHolder.getTotalUnitText().setText(AddDealTermViewModel.convertCostsUnitsToDisplayFormat(commission.getUnit(), unitsLabel));

        cellBinder.chooseTotalUnit(commission,
                viewHolder.getTotalUnitText(),
                viewHolder.getTotalUnitLogo());
    }

    /**
     * The local cost holds the month field and month holds the amount field; the month watcher is
     * kept in the holder's cost-type slot and the amount watcher in its amount slot.
     * detachImprovementWatchers reads the same slots from the same fields, so a change to one
     * pairing must be made in both methods. The cost type field gets no watcher here.
     */
    private void attachImprovementWatchers(LeasingCostViewHolder view, Improvement improvement) {

        EditText cost = view.getMonthEditText();
        EditText month = view.getAmountEditText();

        TextWatcher costWatcher = new ImprovementWatcher<>(cost, improvement, activity);
        cost.addTextChangedListener(costWatcher);
        TextWatcher monthWatcher = new ImprovementWatcher<>(month, improvement, activity);
        month.addTextChangedListener(monthWatcher);

        view.setCostTypeWatcher(costWatcher);
        view.setAmountWatcher(monthWatcher);
    }

    /**
     * A null slot, as before the holder's first bind, is skipped.
     */
    private void detachImprovementWatchers(LeasingCostViewHolder view) {

        TextWatcher costWatcher = view.getCostTypeWatcher();
        if (costWatcher != null) {
            view.getMonthEditText().removeTextChangedListener(costWatcher);
        }
        TextWatcher monthWatcher = view.getAmountWatcher();
        if (monthWatcher != null) {
            view.getAmountEditText().removeTextChangedListener(monthWatcher);
        }
    }

    /**
     * Each of the three fields gets its own CommissionWatcher on the same Commission; here slot
     * names match their fields, and detachCommissionWatchers removes each from the matching field.
     */
    private void attachCommissionWatchers(CommissionViewHolder view, Commission commission) {

        EditText broker = view.getBrokerEditText();
        EditText repType = view.getRepTypeEditText();
        EditText total = view.getTotalEditText();

        TextWatcher brokerWatcher = new CommissionWatcher<>(broker, commission, activity);
        broker.addTextChangedListener(brokerWatcher);
        TextWatcher repTypeWatcher = new CommissionWatcher<>(repType, commission, activity);
        repType.addTextChangedListener(repTypeWatcher);
        TextWatcher totalWatcher = new CommissionWatcher<>(total, commission, activity);
        total.addTextChangedListener(totalWatcher);

        view.setBrokerWatcher(brokerWatcher);
        view.setRepTypeWatcher(repTypeWatcher);
        view.setTotalWatcher(totalWatcher);
    }

    private void detachCommissionWatchers(CommissionViewHolder view) {

        TextWatcher brokerWatcher = view.getBrokerWatcher();
        if (brokerWatcher != null) {
            view.getBrokerEditText().removeTextChangedListener(brokerWatcher);
        }
        TextWatcher repTypeWatcher = view.getRepTypeWatcher();
        if (repTypeWatcher != null) {
            view.getRepTypeEditText().removeTextChangedListener(repTypeWatcher);
        }
        TextWatcher totalWatcher = view.getTotalWatcher();
        if (totalWatcher != null) {
            view.getTotalEditText().removeTextChangedListener(totalWatcher);
        }
    }

    /**
     * Called from the onUpdated of both watcher types; saving is left to the fragment.
     */
    public void refresh() {
        fragment.saveDealTerm();
    }

    /**
     * Extends InputWatcher without a type argument, so getTarget() is cast to Improvement at each
     * use.
     */
    private class ImprovementWatcher<T> extends InputWatcher {

        public ImprovementWatcher(EditText editText, Object target, Context context) {
            super(editText, target, context);
        }

        @Override
        public void onTextChanged(EditText editText) {
            // Only the amount and month ids have cases; any other id leaves the model untouched.
            switch (editText.getId()) {
                case R.id.amount_edit_text:
                    saveAllowanceAmount((Improvement) getTarget(), editText);
                    break;
                case R.id.month_edit_text:
                    saveOccurrenceMonth((Improvement) getTarget(), editText);
                    break;
            }
        }

        @Override
        public void onUpdated(EditText editText) {
            // An update on either field saves through the fragment.
            refresh();
        }

        /**
         * Example: "12" stores 12 and marks the field valid only if the improvement already has an
         * amount; "-3" parses and stores -3; "" stores null and leaves the field's marking alone.
         */
        private void saveOccurrenceMonth(Improvement improvement, EditText editText) {
            /** Check for edit text emptiness */
            if (!editText.getText().toString().isEmpty()) {
                // Integer.valueOf throws NumberFormatException for text that is not a decimal int,
                // including values above 2147483647; such text stores null, as cleared text does.
                try {
                    improvement.setOccurrenceMonth(Integer.valueOf(editText.getText().toString()));
                } catch (NumberFormatException e) {
                    improvement.setOccurrenceMonth(null);
                    // Returning here skips markValid, so unparsable text leaves the field's
                    // marking as it was.
                    return;
                }
                if (AddDealTermValidator.costsAmountExists(improvement))
                    markValid(editText);
            } else improvement.setOccurrenceMonth(null);

        }

        /**
         * The normalized text, not the raw input, is both stored and shown, so model and field
         * hold the same value.
         */
        private void saveAllowanceAmount(Improvement improvement, EditText editText) {

            // The text is reformatted without re-triggering this watcher
            editText.removeTextChangedListener(ImprovementWatcher.this);
            String allowance = CurrencyFormatter.normalizeAllowance(editText.getText().toString());
            improvement.setAllowanceAmount(allowance);
            TextViewUtils.setFormattedText(editText, allowance);
            // The watcher must be added back after the formatted text is set; without this the
            // field would stop saving later edits.
            editText.addTextChangedListener(ImprovementWatcher.this);
            // The amount is marked valid only once a month exists; until then each amount edit
            // shows the toast and leaves the field unmarked. getTarget() is the same Improvement
            // passed in.
            if (!AddDealTermValidator.costsMonthExists(((Improvement) getTarget())))
                Toast.makeText(VTS.getContext(), "Please enter a month", Toast.LENGTH_SHORT).

                     show();

            else markValid(editText);
        }

    }

    /**
     * Declared as InputWatcher<Commission>, so getTarget() is passed to the save methods without a
     * cast.
     */
    private class CommissionWatcher<T> extends InputWatcher<Commission> {

        public CommissionWatcher(EditText editText, Commission target, Context context) {
            super(editText, target, context);
        }

        @Override
        public void onTextChanged(EditText editText) {
            // Only the broker and total ids are saved here; any other id changes nothing in the
            // model.
            switch (editText.getId()) {
                case R.id.broker_edit_text:
                    saveFirm(getTarget(), editText);
                    break;
                case R.id.total_edit_text:
                    saveAmount(getTarget(), editText);
                    break;
            }
        }

        @Override
        public void onUpdated(EditText editText) {
            refresh();
        }

        /**
         * Same remove, set, re-add order as saveAllowanceAmount; unlike the allowance, every total
         * is marked valid with no cross-field check.
         */
        private void saveAmount(Commission commission, EditText editText) {

            // The text is reformatted without re-triggering this watcher
            editText.removeTextChangedListener(CommissionWatcher.this);
            String amount = CurrencyFormatter.normalizeAmount(editText.getText().toString());
            commission.setAmount(amount);

            TextViewUtils.setFormattedText(editText, amount);

            editText.addTextChangedListener(CommissionWatcher.this);
            markValid(editText);
        }

        /**
         * The raw text, empty string included, becomes the firm, with no normalizing and no valid
         * marking.
         */
        private void saveFirm(Commission commission, EditText editText) {

            commission.setFirm(editText.getText().toString());
        }
    }
}
