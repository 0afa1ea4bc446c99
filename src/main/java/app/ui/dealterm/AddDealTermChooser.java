/*
 * Wires option pickers for the leasing cost and commission fields of a deal term. Each choose
 * method creates an anonymous OptionChooser that binds a click listener to the value view. Picking
 * an option writes a value onto the Improvement or Commission, then runs a validator and refreshes
 * the LeasingCostsBinder only when the validator passes. Unit lists are loaded from resources and
 * passed through replaceSquareUnits, so area options show the deal term's squared-units label. The
 * fragment supplies both the dialog host and the deal term.
 */
package app.ui.dealterm;

import android.widget.TextView;

import app.ui.view.ViewClickUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.LeasingCostsFragment;
import com.taltator.vtsandroid.model.Commission;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;
import com.taltator.vtsandroid.model.view.AddDealTermViewModel;
import com.taltator.vtsandroid.viewbinder.LeasingCostsBinder;

public class AddDealTermChooser {

    /**
     * Refreshed after a selection, once the edited item validates.
     */
    private LeasingCostsBinder binder;
    private LeasingCostsFragment fragment;

    public AddDealTermChooser(LeasingCostsBinder binder, LeasingCostsFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * The chooser object is not stored anywhere; the listener set on valueView keeps it alive. The
     * chosen option text is stored as the improvement type without conversion.
     */
    public void chooseCostsType(Improvement improvement, MaterialEditText valueView, TextView trigger) {
        new OptionChooser<Improvement>(
                new String[] {
                        Improvement.BUILDING_IMPROVEMENT,
                        Improvement.TENANT_IMPROVEMENT,
                        Improvement.OTHER_IMPROVEMENT
                },
                valueView,
                trigger,
                "Choose a Leasing Cost Type",
                improvement,
                fragment,
                "add_costs_type_chooser",
                ViewClickUtils.ClickAction.TOUCH_VIEW
        ) {
            @Override
            public void onOptionSelected(Improvement target, String option) {
                target.setType(option);
            }

            @Override
            public void onCleared(Improvement target) {
                // Runs after onOptionSelected, so the check sees the newly chosen type.
                if (AddDealTermValidator.allLeasingCostsTypeElementsAreAvailable(target)) {
                    binder.refresh();
                }
            }
        };
    }

    public void chooseCostsUnit(final Improvement improvement, TextView valueView, TextView trigger) {
        // Read on each call and rewritten before the chooser copies it. Later changes to the deal
        // term's units label therefore do not reach a chooser that already exists.
        String[] unitOptions = VTS.getContext().getResources().getStringArray(R.array.tenant_improvement_units);

        replaceSquareUnits(unitOptions);

        new OptionChooser<Improvement>(
                unitOptions,
                valueView,
                trigger,
                "Choose a Unit for Amount",
                improvement,
                fragment,
                "add_leasing_costs_unit_chooser",
                ViewClickUtils.ClickAction.TOUCH_VIEW
        ) {
            @Override
            public void onOptionSelected(Improvement target, String option) {
                // The displayed label goes through convertCostsUnitsToJson before it is stored as
                // the allowance unit.
                target.setAllowanceUnit(AddDealTermViewModel.convertCostsUnitsToJson(option));
            }

            @Override
            public void onCleared(Improvement target) {
                if (AddDealTermValidator.allLeasingCostsTypeElementsAreAvailable(target)) {
                    binder.refresh();
                }
            }
        };
    }

    /**
     * Unlike the cost pickers, validation here checks the commission total rather than the chosen
     * field.
     */
    public void chooseRepType(final Commission commission, MaterialEditText valueView, TextView trigger) {
        new OptionChooser<Commission>(
                VTS.getContext().getResources().getStringArray(R.array.commissions_rep_types),
                valueView, trigger,
                "Choose a Rep. Type",
                commission,
                fragment,
                "add_commissions_rep_type_chooser",
                ViewClickUtils.ClickAction.TOUCH_VIEW
        ) {
            @Override
            public void onOptionSelected(Commission target, String option) {
                // The rep type label is converted by convertRepTypeToJson before storage.
                target.setRepType(AddDealTermViewModel.convertRepTypeToJson(option));
            }

            @Override
            public void onCleared(Commission target) {
                // Checks the captured commission, which is the same object passed in as target.
                if (AddDealTermValidator.commissionsTotalExists(commission)) {
                    binder.refresh();
                }
            }
        };
    }

    public void chooseTotalUnit(final Commission commission, TextView valueView, TextView trigger) {
        String[] unitOptions = VTS.getContext().getResources().getStringArray(R.array.commissions_total_units);

        replaceSquareUnits(unitOptions);

        new OptionChooser<Commission>(
                unitOptions,
                valueView,
                trigger,
                "Choose a Unit for Total",
                commission,
                fragment,
                "add_commissions_total_unit_chooser",
                ViewClickUtils.ClickAction.TOUCH_VIEW
        ) {
            @Override
            public void onOptionSelected(Commission target, String option) {
                // Stores the unit through the same conversion used for leasing cost units.
                target.setUnit(AddDealTermViewModel.convertCostsUnitsToJson(option));
            }

            @Override
            public void onCleared(Commission target) {
                if (AddDealTermValidator.commissionsTotalExists(commission)) {
                    binder.refresh();
                }
            }
        };
    }

    /**
     * Rewrites the array in place. Any entry that contains "sf" anywhere is replaced whole by a
     * slash plus the deal term's squared label; with a squared label of "sq m", such an entry
     * becomes "/sq m". Entries without "sf" are left unchanged.
     */
    private String[] replaceSquareUnits(String[] unitOptions) {
        UnitsLabel unitsLabel = fragment.getDealTerm().getUnitsLabel();

        for (int i = 0; i < unitOptions.length; i++) {
            String unit = unitOptions[i];
            if (unit.contains("sf")) {
                unitOptions[i] = "/" + unitsLabel.getSquared();
            }
        }

        return unitOptions;
    }
}
