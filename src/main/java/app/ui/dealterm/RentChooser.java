/*
 * Wires option pickers for free rent types and rent escalation rate types. The constructor reads
 * the deal's currency symbol and builds escalationTypes, which maps each displayed rate label to
 * the value stored on a RentEscalation. chooseRateType adds a map entry for the symbol that
 * replaces the "$" option, so picking it still resolves to a value. After each pick, a validator
 * decides whether the RentFieldsBinder is refreshed.
 */
package app.ui.dealterm;

import android.text.TextUtils;
import android.widget.TextView;

import app.ui.view.ViewClickUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.BaseRentFragment;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.RentEscalation;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;
import com.taltator.vtsandroid.viewbinder.RentFieldsBinder;

import java.util.HashMap;
import java.util.Map;

public class RentChooser {

    private RentFieldsBinder binder;
    private BaseRentFragment fragment;

    /**
     * Keys are the labels shown in the dialog; values are the escalation types written to the
     * model.
     */
    private Map<String, String> escalationTypes;
    /**
     * Read once at construction, so later changes to the deal's symbol are not picked up.
     */
    private String currencySymbol;

    public RentChooser(RentFieldsBinder binder, BaseRentFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
        this.currencySymbol = loadCurrencySymbol();
        initEscalationTypes();
    }

    private void initEscalationTypes() {
        // Assumes the resource array has at least two entries, in percentage then currency order.
        // A shorter array throws ArrayIndexOutOfBoundsException.
        String[] types = VTS.getContext().getResources().getStringArray(R.array.rent_escalation_rate_types);
        escalationTypes = new HashMap<>();

        escalationTypes.put(types[0], VTS.getContext().getString(R.string.rent_escalation_rate_type_percentage));
        escalationTypes.put(types[1], VTS.getContext().getString(R.string.rent_escalation_rate_type_currency));
    }

    private String loadCurrencySymbol() {
        String symbol = fragment.getDealTerm().getCurrencySymbol();
        // A null symbol becomes an empty string, so the field is never null.
        return TextUtils.isEmpty(symbol) ? "" : symbol;
    }

    public void chooseFreeRentType(final FreeRent rent, MaterialEditText valueView, TextView trigger) {
        new OptionChooser<FreeRent>(
                VTS.getContext().getResources().getStringArray(R.array.free_rent_types),
                valueView,
                trigger,
                "Choose a Free Rent Type",
                rent,
                fragment,
                "add_rent_type_chooser",
                ViewClickUtils.ClickAction.TOUCH_VIEW
        ) {
            @Override
            public void onOptionSelected(FreeRent target, String option) {
                // Writes the lowercased label to the captured rent, which is the same object as
                // target.
                rent.setType(option.toLowerCase());
            }

            @Override
            public void onCleared(FreeRent target) {
                // The binder refreshes only when the validator accepts the rent.
                boolean rentIsAvailable = AddDealTermValidator.freeRentStartDurationAndPercentageExistWithMessage(rent);

                if (rentIsAvailable) binder.refresh();
            }
        };
    }

    public void chooseRateType(final RentEscalation rentEscalation, TextView valueView, TextView trigger) {
        String[] rateTypes = VTS.getContext().getResources().getStringArray(R.array.rent_escalation_rate_types);

        // Show the deal's currency symbol in place of the "$" option
        for (int i = 0; i < rateTypes.length; i++) {
            String type = rateTypes[i];
            if (type.equals("$")) {
                // Adds the symbol as a new key with the "$" entry's value, so picking the symbol
                // still yields that escalation type. The "$" key stays in the map.
                escalationTypes.put(currencySymbol, escalationTypes.get(type));
                rateTypes[i] = currencySymbol;
            }
        }

        new OptionChooser<RentEscalation>(
                rateTypes,
                valueView,
                trigger,
                "Choose a Rate Type",
                rentEscalation,
                fragment,
                "add_rate_type_chooser",
                ViewClickUtils.ClickAction.TOUCH_VIEW
        ) {
            @Override
            public void onOptionSelected(RentEscalation target, String option) {
                // Translates the shown label back through escalationTypes before storing it.
                rentEscalation.setEscalationType(escalationTypes.get(option));
            }

            @Override
            public void onCleared(RentEscalation target) {
                // Both validators must accept the escalation before the binder refreshes.
                boolean isAvailable = AddDealTermValidator.rentEscalationRateExists(rentEscalation) && AddDealTermValidator
                        .rentEscalationStartExists(rentEscalation);

                if (isAvailable) binder.refresh();
            }
        };
    }
}
