/*
 * Produces display strings for one deal term. It reformats commencement and entry dates, formats
 * the area, appends a resource month suffix to free rent and lease term, and shows NER and TI
 * allowance with two decimals and a currency symbol. It also builds column titles from the units
 * label. The suffix methods read resources through VTS.getAppResources.
 */
package com.taltator.vtsandroid.model.view;

import android.text.TextUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.UnitsLabel;

import static app.util.date.DateHelper.reformatDate;
import static app.util.CurrencyFormatter.formatAnalysisType;
import static app.util.CurrencyFormatter.formatArea;
import static app.util.CurrencyFormatter.formatDecimalString;
import static app.ui.view.TextFieldUtils.joinNonEmpty;
import static app.ui.view.TextFieldUtils.orDefaultText;

public class DealTermViewModel {

    public static String getCommencementDate(final DealTerm dealTerm) {
        final String commencementDateRaw = dealTerm.getCommencementDate();
        // Converts year-month-day text into two-digit month/day/year separated by slashes.
        final String commencementDate = reformatDate("yyyy-MM-dd", commencementDateRaw, "MM/dd/yyyy");
        return orDefaultText(commencementDate);
    }

    public static String getEnteredDate(final DealTerm dealTerm) {
        final String dateRaw = dealTerm.getEnteredDate();
        // Parses a timestamp with a literal T and a trailing Z, then writes the full month name,
        // day and year.
        final String date = reformatDate("yyyy-MM-dd'T'HH:mm:ss'Z'", dateRaw, "MMMM dd, yyyy");
        return orDefaultText(date);
    }

    public static String getRentableArea(final DealTerm dealTerm) {
        final String difference = (dealTerm.getRentableArea() == null)
                ? null
                : formatArea(dealTerm.getRentableArea());
        return orDefaultText(difference);
    }

    public static String getFreeRent(final DealTerm dealTerm) {
        final String months = VTS.getAppResources()
                .getString(R.string.vts_month_string_suffix);
        // The month suffix, with a leading space, is passed as joinNonEmpty's third argument and
        // the middle argument is null. getTotalLeaseTerm uses the same call shape.
        final String freeRent = joinNonEmpty(dealTerm.getFreeRent(), null, " " + months);
        return freeRent;
    }

    public static String getTotalLeaseTerm(final DealTerm dealTerm) {
        final String months = VTS.getAppResources()
                .getString(R.string.vts_month_string_suffix);
        final String totalLeaseTerm = joinNonEmpty(dealTerm.getTotalLeaseTerm(), null, " " + months);
        return totalLeaseTerm;
    }

    public static String getNetEffectiveRent(final DealTerm dealTerm) {
        // One guard covers a null term, a null NER and an empty currency symbol. When it trips,
        // the number becomes null and the symbol becomes "", so a NER without a symbol shows
        // neither part.
        Float unconvertedNer = (dealTerm == null || dealTerm.getNetEffectiveRent() == null || TextUtils.isEmpty(dealTerm.getCurrencySymbol()))
                ? null
                : Float.parseFloat(dealTerm.getNetEffectiveRent());
        final String ner = (unconvertedNer != null)
                ? String.format("%.2f", unconvertedNer)
                : null;
        final String convertedNer = (ner != null) ? formatDecimalString(ner) : null;
        final String currencySymbol = (dealTerm == null || dealTerm.getNetEffectiveRent() == null || TextUtils.isEmpty(dealTerm.getCurrencySymbol()))
                ? ""
                : dealTerm.getCurrencySymbol();
        return joinNonEmpty(convertedNer, currencySymbol, null);
    }

    public static String getNerSummaryHeaderTitle(DealTerm dealTerm) {
        String nerPerSf = "";
        UnitsLabel unitsLabel = dealTerm.getUnitsLabel();
        if (unitsLabel != null) {
            String squaredUnitVal = unitsLabel.getSquared();
            if (squaredUnitVal != null) {
                // A squared label of "sf" gives "NER / SF". A missing units label or squared value
                // leaves the empty string.
                nerPerSf = "NER" + " / " + squaredUnitVal.toUpperCase();
           }
        }

        return nerPerSf;
    }

    public static String getSquaredAreaTitle(DealTerm concrete) {
        // Both the units label and its abbreviation must be non-null, or this line throws
        // NullPointerException.
        return "SQ " + concrete.getUnitsLabel().getAbbr().toUpperCase();
    }

    public static String getNetEffectiveRentDifference(final DealTerm dealTerm) {
        final String difference = dealTerm.getNetEffectiveRentDifference();
        // The raw difference is used without rounding, with "%" passed as the trailing part.
        final String percent = joinNonEmpty(difference, null, "%");
        return percent;
    }

    public static String getTiAllowance(final DealTerm dealTerm) {
        // This guard checks only for a null symbol, unlike getNetEffectiveRent, so an empty symbol
        // still lets the two-decimal allowance through. A non-numeric allowance throws
        // NumberFormatException.
        Float unconvertedAllowance = (dealTerm.getTiAllowance() == null || dealTerm.getCurrencySymbol() == null)
                ? null
                : Float.parseFloat(dealTerm.getTiAllowance());
        final String allowance = (unconvertedAllowance != null)
                ? String.format("%.2f", unconvertedAllowance)
                : null;
        final String currencySymbol = (dealTerm.getTiAllowance() == null || dealTerm.getCurrencySymbol() == null)
                ? ""
                : dealTerm.getCurrencySymbol();
        return joinNonEmpty(allowance, currencySymbol, null);
    }

    public static String getAnalysisType(final DealTerm dealTerm) {
        final String type = formatAnalysisType(dealTerm.getAnalysisType());
        return orDefaultText(type);
    }
}
