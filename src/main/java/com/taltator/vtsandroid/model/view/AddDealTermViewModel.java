/*
 * Static helpers for the add-deal-term form that turn DealTerm, BaseRent, FreeRent and Improvement
 * fields into display text, and turn EditText input back into model values. The convert…ToJson and
 * convert…ToDisplayFormat pairs map between the stored and the shown form of rep type and cost
 * units. No state is shared. Only correctNullDurationCase changes its argument, by filling in a
 * missing duration.
 */
package com.taltator.vtsandroid.model.view;

import android.text.TextUtils;
import android.widget.EditText;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.model.UnitsLabel;

import org.apache.commons.lang3.text.WordUtils;

import static app.util.date.DateHelper.reformatDate;
import static app.util.CurrencyFormatter.formatArea;
import static app.util.CurrencyFormatter.formatCurrency;
import static app.util.CurrencyFormatter.formatTypeLabel;

public class AddDealTermViewModel {

    public static String getDisplayAnalysisType(DealTerm dealTerm) {
        // TextUtils.isEmpty treats null as empty. A missing analysis type therefore yields null
        // rather than the resource suffix alone.
        return !TextUtils.isEmpty(dealTerm.getAnalysisType()) ? formatTypeLabel(dealTerm.getAnalysisType()) + VTS.getAppResources().getString(R.string.proposal_type_2nd_word) : null;
    }

    public static String getFreeRentTypeFromFreeRent(FreeRent model) {
        // capitalizeFully lowercases the text and then capitalizes each whitespace-separated word,
        // so "PARTIAL free" becomes "Partial Free". A null type returns null.
        return WordUtils.capitalizeFully(model.getType());
    }

    public static String getBaseRentStartEndMonthFromBaseRent(BaseRent baseRent) {
        StringBuilder baseRentStartEndMonth = new StringBuilder();
        baseRentStartEndMonth.append(baseRent.getBeginIn());
        if (!TextUtils.isEmpty(baseRent.getDuration())) {
            // The end month is inclusive: begin 13 with duration 12 gives "13-24". Both values
            // must parse as integers or Integer.valueOf throws NumberFormatException. Without a
            // duration only the begin month is shown.
            baseRentStartEndMonth.append("-").append(String.valueOf(Integer.valueOf(baseRent.getBeginIn()) + Integer.valueOf(baseRent.getDuration()) - 1));
        }
        return baseRentStartEndMonth.toString();
    }

    public static String getRentRateFromBaseRent(BaseRent baseRent) {
        return baseRent.getRent();
    }

    public static String getSizeFromDealTerm(DealTerm dealTerm) {
        return formatArea(dealTerm.getRentableArea());
    }

    public static String getRateUnit(DealTerm dealTerm) {
        return "/" + dealTerm.getUnitsLabel().getSquared();
    }

    public static String getLeasingCostsAmountFromImprovement(Improvement model) {
        return formatCurrency(model.getAllowanceAmount());
    }

    public static String getCommencementDateFromDealTerm(DealTerm dealTerm) {
        // Converts year-month-day text into the full month name, a two-digit day and the year.
        return reformatDate("yyyy-MM-dd", dealTerm.getCommencementDate(), "MMMM dd, yyyy");
    }

    /**
     * A blank field counts as zero, so years "2" and months "3" give "27", while both blank give
     * "0". Non-numeric text throws NumberFormatException.
     */
    public static String getTotalLeaseTermInMonthsFromEditTexts(EditText years, EditText months) {
        int totalMonths = 0;
        if (!TextUtils.isEmpty(years.getText().toString())) {
            totalMonths = Integer.valueOf(years.getText().toString()) * 12;
        }
        if (!TextUtils.isEmpty(months.getText().toString())) {
            totalMonths += Integer.valueOf(months.getText().toString());
        }

        return String.valueOf(totalMonths);
    }

    public static String getAnalysisValueFromEditText(EditText editText) {
        String analysisType = editText.getText().toString();
        // Keeps only the text before the first space and lowercases it, so "Gross Lease" becomes
        // "gross". Text with no space makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        analysisType = analysisType.substring(0,analysisType.indexOf(' '));
        analysisType = analysisType.toLowerCase();
        return analysisType;
    }

    public static String convertRepTypeToJson(String representingType) {
        // Lowercasing first means "Tenant" and "tenant" both become "tenant_rep". Any other value,
        // such as "Landlord", is returned lowercased with no suffix.
        String retVal = representingType.toLowerCase();
        if (retVal.equals("tenant")) {
            retVal += "_rep";
        }
        return retVal;
    }

    public static String convertRepTypeToDisplayFormat(String representingType) {
        // The match is exact and case-sensitive. Every other value, including "tenant_rep" and
        // "Landlord", displays as "Tenant".
        if (representingType.equals("landlord")) {
            return "Landlord";
        } else {
            return "Tenant";
        }
    }

    public static String convertCostsUnitsToDisplayFormat(String costsUnits, UnitsLabel dealTermUnits) {
        // "rsf" becomes a slash plus the deal term's squared label, and other units pass through
        // unchanged. In the reverse direction only the literal "/sf" maps back to "rsf".
        if (costsUnits.equals("rsf")) {
            return "/" + dealTermUnits.getSquared();
        } else {
            return costsUnits;
        }
    }

    public static String convertCostsUnitsToJson(String costsUnits) {
        if (costsUnits.equals("/sf")) {
            return "rsf";
        }
        return costsUnits;
    }

    public static String getRentableAreaValuefromEditText(EditText rentableArea) {
        // Strips comma separators so "12,500" becomes "12500".
        return rentableArea.getText().toString().replace(",", "");
    }

    /**
     * Splits a month count into whole years and leftover months, so "27" gives {2, 3}. Empty or
     * null input gives {0, 0}.
     */
    public static int[] getYearMonthDuration(String duration) {
        if (!TextUtils.isEmpty(duration)) {
            int durationInt = Integer.valueOf(duration);
            int years = Integer.valueOf(duration) / 12;
            int months = durationInt % 12;
            int[] yearDuration = new int[2];
            yearDuration[0] = years;
            yearDuration[1] = months;
            return yearDuration;
        } else {
            return new int[]{0, 0};
        }

    }

    public static void correctNullDurationCase(BaseRent baseRent) {
        // Derives the duration from an inclusive range only when the duration is missing and both
        // ends are present: begin 13 and end 24 give 12. An existing duration is never
        // overwritten.
        if (TextUtils.isEmpty(baseRent.getDuration()) && !TextUtils.isEmpty(baseRent.getBeginIn()) && !TextUtils.isEmpty((baseRent.getEndIn()))) {
            baseRent.setDuration(String.valueOf(Integer.valueOf(baseRent.getEndIn())-Integer.valueOf(baseRent.getBeginIn())+1));
        }
    }
}
