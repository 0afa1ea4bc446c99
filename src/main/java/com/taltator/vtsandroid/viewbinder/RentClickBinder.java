package com.taltator.vtsandroid.viewbinder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.DealTermAdapter;
import com.taltator.vtsandroid.adapter.ImprovementAdapter;
import com.taltator.vtsandroid.adapter.RentAdapter;
import com.taltator.vtsandroid.adapter.viewholder.AddRentViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.DealTermRowType;
import com.taltator.vtsandroid.adapter.viewholder.RentTableHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.TermTableRowType;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.Commission;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.model.RentEscalation;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;

import logging.core.ErrorLogger;

import java.util.List;
import java.util.Map;

/**
 * Wires the clickable parts of the rent and leasing tables and fills defaults into newly added
 * rows.
 */
public class RentClickBinder {

    /**
     * Binds a rent table header whose label toggles between "y" and "m" on click
     */
    public void bindToggleRow(RentTableHeaderViewHolder rentTableHeaderViewHolder,
                              int position,
                              String title,
                              DealTermAdapter adapter) {

        // The map needs an entry for every header position. get() is unboxed, so a missing key
        // throws NullPointerException here and in the click handler.
        Map<Integer, Boolean> checkedStates = adapter.getCheckedStates();

        rentTableHeaderViewHolder.getRentTableTitleView().setText(title);
        updateToggleText(position, checkedStates, rentTableHeaderViewHolder);
        // A click flips both the label and the stored state, keeping them in step with
        // updateToggleText on rebind: true shows "y", false shows "m".
        rentTableHeaderViewHolder.getDeleteRowView().setOnClickListener(new View.OnClickListener() {

            private void toggleLabel(TextView textView) {
                if (textView.getText().toString().equals("y"))
                    textView.setText("m");
                else textView.setText("y");
            }

            @Override
            public void onClick(View view) {

                toggleLabel((TextView) view);
                // position is the one captured at bind time.
                checkedStates.put(position, !checkedStates.get(position));

                adapter.getFragment().animateRowVisibility(position);
            }

        });
    }

    /**
     * Shows "y" when the state of the position is true, otherwise "m"
     */
    private void updateToggleText(int position, Map<Integer, Boolean> checked, RentTableHeaderViewHolder rentTableHeaderViewHolder) {
        String toggleText;
        toggleText = checked.get(position) ? "y" : "m";
        rentTableHeaderViewHolder.getDeleteRowView().setText(toggleText);
    }

    /**
     * Binds the add button of a rent or a leasing cost adapter
     */
    public <T> void bindButtonRow(AddRentViewHolder addRentViewHolder,
                                  int position,
                                  String title,
                                  DealTermAdapter adapter,
                                  List<T> items) {

        // position is passed on as the type code of the row kind to add.
        Button addRentButton = addRentViewHolder.getAddRentButton();

        addRentButton.setText(AddDealTermValidator.trimIfRentEscalation(title));
        addRentButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any adapter that is not a RentAdapter is cast to ImprovementAdapter; any other
                // adapter type throws ClassCastException.
                if (adapter instanceof RentAdapter)
                    handleRentClick(position, (RentAdapter) adapter, items);
                else handleLeasingClick(position, (ImprovementAdapter) adapter, items);
            }
        });
    }

    /**
     * Creates a new item of the given class and adds it to the list
     */
    public <T> T createItem(Class<T> clazz, int typeCode, List<T> items)
            throws InstantiationException, IllegalAccessException {

        // newInstance needs an accessible no-arg constructor; when it throws, the list is left
        // unchanged. The item is appended before any defaults are set, so it is the last element.
        T item = clazz.newInstance();
        items.add(item);
        return item;
    }


    /**
     * Adds a new base rent, escalation or free rent row, depending on the type code
     */
    private <T> void handleRentClick(int typeCode, RentAdapter adapter, List<T> items) {
        /** Proceed only if adding a new row keeps the months within the lease duration */
        if (AddDealTermValidator.canAddNewRow(typeCode, adapter.getTotalLeaseTerm(), adapter.getBaseRents())) {

            try {
                // After createItem the new row sits at items.size()-1, so items.size()-2 is the
                // previous base rent. With only the new row present, null is passed.
                Object terminableItem = createItem(DealTermRowType.fromTypeCode(typeCode).getModelClass(),
                        typeCode,
                        items);

                /** Providing default values for the newly created items */
                if (typeCode == DealTermRowType.BASE.getTypeCode())
                    applyBaseRentDefaults(((BaseRent) terminableItem),
                            items.size() > 1 ? ((BaseRent) items.get(items.size() - 2)) : null, adapter);
                else if (typeCode == DealTermRowType.ESCALATION.getTypeCode())
                    applyEscalationDefaults((RentEscalation) terminableItem);
                else if (typeCode == DealTermRowType.FREE.getTypeCode())
                    applyFreeRentDefaults((FreeRent) terminableItem);

                // Notified only after defaults are set, so the new row binds with them.
                adapter.getParentFragment().notifyItemAdded(typeCode);
            } catch (InstantiationException e) {
                // On failure nothing is added and no notification is sent; this path shows the
                // user no message.
                ErrorLogger.logError(e, "performOnClickActionsForRentRecyclerViewAdapter");
            } catch (IllegalAccessException e1) {
                ErrorLogger.logError(e1, "performOnClickActionsForRentRecyclerViewAdapter illegal access");
            }

        } else
            Toast.makeText(VTS.getContext(), R.string.lease_duration_sum_max, Toast.LENGTH_LONG)
                    .show();
    }

    /**
     * Adds a new leasing cost or commission row, depending on the type code
     */
    private <T> void handleLeasingClick(int typeCode, ImprovementAdapter adapter, List<T> items) {

        // As with rents, a failed newInstance leaves the list unchanged and skips notifyItemAdded.
        try {
            Object dealTermItem = createItem(TermTableRowType.fromTypeCode(typeCode).getItemClass(),
                    typeCode,
                    items);

            /** Providing default values for the newly created items */
            if (typeCode == TermTableRowType.LEASING_COST.getTypeCode())
                applyImprovementDefaults(((Improvement) dealTermItem));
            else if (typeCode == TermTableRowType.COMMISSIONS.getTypeCode())
                applyCommissionDefaults(((Commission) dealTermItem));

            adapter.getParentFragment().notifyItemAdded(typeCode);

        } catch (InstantiationException e) {
            ErrorLogger.logError(e, "performOnClickActionsForLeasingAndCommissionsRecyclerViewAdapter");
            Toast.makeText(VTS.getContext(), R.string.server_unavailable_error_message, Toast.LENGTH_LONG)
                    .show();
        } catch (IllegalAccessException e1) {
            ErrorLogger.logError(e1, "performOnClickActionsForLeasingAndCommissionsRecyclerViewAdapter IllegalAccessException");
            Toast.makeText(VTS.getContext(), R.string.server_unavailable_error_message, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Duration is left unset when the lease term is empty.
     */
    public void applyBaseRentDefaults(BaseRent baseRent, BaseRent lastBaseRent, RentAdapter adapter) {

        /** If the lease duration is not empty, the new base rent gets the months
         * not yet taken by the other base rents **/
        if (!TextUtils.isEmpty(adapter.getTotalLeaseTerm()))
            baseRent.setDuration(remainingMonths(adapter.getTotalLeaseTerm(), adapter.getBaseRents()));
        /** The default period for a new base rent is rsf/year */
        baseRent.setPeriod("rsf/year");

        /** The new base rent starts right after the previous one, and its end month
         * follows from its start month and duration. */
        Integer startMonth = null;

        // A start month is derived only when the previous base rent has both begin and duration.
        // Otherwise beginIn and endIn stay unset.
        if (lastBaseRent != null && !TextUtils.isEmpty(lastBaseRent.getBeginIn()) &&
                !TextUtils.isEmpty(lastBaseRent.getDuration())) {
            // Example: previous rent begins in 1 with duration 12, so the new one begins in 13.
            // Integer.valueOf throws NumberFormatException on non-numeric text.
            startMonth = (lastBaseRent == null) ? 1 :
                    Integer.valueOf(lastBaseRent.getBeginIn())
                            + (Integer.valueOf(lastBaseRent.getDuration()));

            baseRent.setBeginIn(String.valueOf(startMonth));
        }

        if (!TextUtils.isEmpty((baseRent.getDuration()))
                && startMonth != null) {

            // The end month is inclusive: start 13 with duration 24 ends in 36.
            baseRent.setEndIn(lastBaseRent == null ? "1"
                    : String.valueOf(startMonth + Integer.valueOf(baseRent.getDuration()) - 1));
        }
    }

    public void applyEscalationDefaults(RentEscalation escalation) {
        /** A new escalation is a percentage with a recurrence interval of 0, i.e. Once */
        escalation.setEscalationType("percentage");
        // 0 is the Once interval; attachRecurrenceListener stores 12 for annual.
        escalation.setRecurranceInterval(0);
    }

    /**
     * Example: lease 60 with base rents covering 36 gives "24". Nothing here clamps the result, so
     * it is negative when base rents already exceed the lease. A non-numeric lease term throws
     * NumberFormatException.
     */
    public String remainingMonths(String leaseDuration, List<BaseRent> baseRents) {
        return String.valueOf(Integer.valueOf(leaseDuration) -
                (AddDealTermValidator.totalMonthsAccountedForInBaseRents(baseRents)));
    }

    public void applyFreeRentDefaults(FreeRent freeRent) {
        /** A new free rent is 100% free and of the gross type */
        freeRent.setPercentFree("100.0");
        freeRent.setType("gross");
    }

    public void applyCommissionDefaults(Commission commission) {
        commission.setUnit("%");
    }

    /**
     * A new leasing cost starts as a building improvement per rsf in month 1.
     */
    public void applyImprovementDefaults(Improvement improvement) {
        improvement.setType(Improvement.BUILDING_IMPROVEMENT);
        improvement.setAllowanceUnit("rsf");
        improvement.setOccurrenceMonth(1);
    }
}
