/*
 * Builds a base-rent row title of the form "range: rate". The range joins the begin and end months
 * through orDefaultText, and the rate is the rent rounded to two decimals, joined with the
 * caller's per-month text by joinNonEmpty.
 */
package com.taltator.vtsandroid.model.view;

import com.taltator.vtsandroid.model.BaseRent;

import static app.ui.view.TextFieldUtils.joinNonEmpty;
import static app.ui.view.TextFieldUtils.orDefaultText;

public class BaseRentViewModel {

    /**
     * perMonth is handed unchanged to getRent, which passes it to joinNonEmpty alongside the
     * formatted rate.
     */
    public static String getBaseRentTitle(BaseRent baseRent, String perMonth) {
        final String baseRentMonthRangeText = getBaseRentMonthRange(baseRent);
        final String baseRentRateText = getRent(baseRent, perMonth);
        return baseRentMonthRangeText + ": " + baseRentRateText;
    }

    public static String getBaseRentMonthRange(BaseRent baseRent) {
        return orDefaultText(baseRent.getBeginIn())
                + " - "
                + orDefaultText(baseRent.getEndIn());
    }

    public static String getRent(BaseRent baseRent, String perMonth) {
        // A non-null rent is parsed and printed with two decimals in the default locale, so "42.5"
        // becomes "42.50". A non-numeric rent throws NumberFormatException, and a null rent passes
        // null to joinNonEmpty.
        Float rent = (baseRent.getRent() != null) ? Float.parseFloat(baseRent.getRent()) : null;
        final String rentText = (rent == null) ? null : String.format("%.2f", rent);
        final String abbreviatedRentText = joinNonEmpty(rentText, perMonth, null);
        return abbreviatedRentText;
    }

}
