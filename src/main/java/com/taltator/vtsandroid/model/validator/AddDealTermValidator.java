/*
 * Static checks for the deal term form. They cover per-field presence tests used row by row, a
 * limit on adding base rent rows, and a whole-term check that gathers every problem into a list of
 * localized messages. Numbers arrive as strings and are parsed with Integer.valueOf, so any
 * non-empty value given to these checks must be a plain integer. Missing free-rent fields are
 * shown straight to the user as a toast, joined with commas by addComma.
 */
package com.taltator.vtsandroid.model.validator;

import android.text.TextUtils;
import android.widget.Toast;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.DealTermRowType;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.Commission;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.Improvement;
import com.taltator.vtsandroid.model.RentEscalation;

import java.util.ArrayList;
import java.util.List;

public class AddDealTermValidator {
    /**
     * Adds a separator only when something is already written, so the first item has no leading
     * comma.
     */
    private static void addComma(StringBuilder sb) {
        if (sb.length() > 0) {
            sb.append(", ");
        }
    }

    /**
     * A month of 0 counts as present here, unlike in costsMonthExists.
     */
    public static boolean allLeasingCostsTypeElementsAreAvailable(final Improvement leasingCost)
    {
        return !TextUtils.isEmpty(leasingCost.getType()) && leasingCost.getOccurrenceMonth() != null && !TextUtils.isEmpty(leasingCost.getAllowanceAmount());
    }

    private static boolean anyBaseRentRateIsNullOrEmpty(final DealTerm currentDealTerm) {
        for (BaseRent item : currentDealTerm.getBaseRentList()) {
            if (TextUtils.isEmpty(item.getRent())) {
                return true;
            }
        }

        return false;
    }

    public static boolean baseRentDurationExists(final BaseRent baseRent) {
        return !TextUtils.isEmpty(baseRent.getDuration());
    }

    public static boolean baseRentRateExists(final BaseRent baseRent)
    {
        return !TextUtils.isEmpty(baseRent.getRent());
    }

    /**
     * Only base rent rows are limited, and only once a total lease term is known. Example: with a
     * term of 36 and durations 12 and 24, 36 < 36 is false, so no row can be added.
     */
    public static boolean canAddNewRow(final int viewType, final String totalLeaseTerm, final List<BaseRent> baseRentList) {
        if (viewType != DealTermRowType.BASE.getTypeCode()) {
            return true;
        }
        else {
            if (TextUtils.isEmpty(totalLeaseTerm)) {
                return true;
            }
            else {
                return totalMonthsAccountedForInBaseRents(baseRentList) < Integer.valueOf(totalLeaseTerm);
            }
        }
    }

    public static boolean commissionsTotalExists(final Commission commission)
    {
        return !TextUtils.isEmpty(commission.getAmount());
    }

    public static boolean costsAmountExists(final Improvement leasingCost)
    {
        return !TextUtils.isEmpty(leasingCost.getAllowanceAmount());
    }

    public static boolean costsMonthExists(final Improvement leasingCost) {
        // Treats month 0 as missing as well as null.
        return leasingCost.getOccurrenceMonth() != null && leasingCost.getOccurrenceMonth() != 0;
    }

    /**
     * Shows a toast with the prompt text followed by the missing field names, for example start
     * and percent free, and returns false. It returns true with no toast when all three fields are
     * set.
     */
    public static boolean freeRentStartDurationAndPercentageExistWithMessage(final FreeRent freeRent) {
        String missingFreeRentFields = getMissingFieldErrorStringFromFreeRent(freeRent);
        if (missingFreeRentFields.length() > 0)
        {
            Toast.makeText(VTS.getContext(), VTS.getAppResources().getString(R.string.please_populate_items)+ missingFreeRentFields, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Runs every check instead of stopping at the first one, so the caller gets all problems at
     * once; an empty list means the term passed.
     */
    public static List<String> generateErrorMessageList(final DealTerm currentDealTerm) {
        List<String> errorMessageList = new ArrayList<String>();

        // Ensure commencement date is non-empty
        if (TextUtils.isEmpty(currentDealTerm.getCommencementDate())) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.select_commencement_date));
        }

        if (currentDealTerm.getBaseRentList().size() == 0) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.add_at_least_one_rent));
        }

        // Ensure total lease term is non-empty
        String totalLeaseTerm = currentDealTerm.getTotalLeaseTerm();
        if (TextUtils.isEmpty(totalLeaseTerm)) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.provide_lease_duration));
        } else if (Integer.valueOf(totalLeaseTerm) == 0 || Integer.valueOf(totalLeaseTerm) > 1200) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.ensure_lease_term_range));
        }

        // Ensure rentable area is non-empty
        if (TextUtils.isEmpty(currentDealTerm.getRentableArea())) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.provide_rentable_area));
        }

        // An empty area also meets this test, so it adds both this message and the previous one.
        if (TextUtils.isEmpty(currentDealTerm.getRentableArea()) || currentDealTerm.getRentableArea().equals("0")) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.ensure_minimum_rentable_area));
        }

        // Compared as strings. Because the sum skips empty durations, durations 12,
        // empty and 24 sum to "36".
        if (!TextUtils.isEmpty(currentDealTerm.getTotalLeaseTerm()) && !currentDealTerm.getTotalLeaseTerm().equals(getSumOfBaseRentDurations(currentDealTerm))) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.lease_duration_sum_max).toLowerCase());
        }

        if (anyBaseRentRateIsNullOrEmpty(currentDealTerm)) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.base_rent_rates_exist));
        }

        if (rentEscalationHasStartButNoRate(currentDealTerm)) {
            errorMessageList.add(VTS.getAppResources().getString(R.string.escalations_rate_exists));
        }

        return errorMessageList;
    }

    protected static String getMissingFieldErrorStringFromFreeRent(final FreeRent freeRent) {
        StringBuilder errorStringBuilder = new StringBuilder("");
        if (freeRent.getStartMonth() == null) {
            errorStringBuilder.append(VTS.getAppResources().getString(R.string.start));
        }

        if (freeRent.getDuration() == null) {
            addComma(errorStringBuilder);
            errorStringBuilder.append(VTS.getAppResources().getString(R.string.duration));
        }

        if (freeRent.getPercentFree() == null) {
            addComma(errorStringBuilder);
            errorStringBuilder.append(VTS.getAppResources().getString(R.string.percent_free));
        }

        return errorStringBuilder.toString();
    }

    /**
     * Skips empty durations and keeps summing, like totalMonthsAccountedForInBaseRents.
     */
    private static String getSumOfBaseRentDurations(final DealTerm currentDealTerm) {
        int sumLeaseDurations = 0;
        for (BaseRent baseRent : currentDealTerm.getBaseRentList()) {
            String baseRentDuration = baseRent.getDuration();
            if (TextUtils.isEmpty(baseRentDuration)) {
                continue;
            }
            sumLeaseDurations += Integer.valueOf(baseRentDuration);
        }
        return String.valueOf(sumLeaseDurations);
    }

    /**
     * Checks the months only when years are also given, since 12 or more months should then be
     * entered as years. Example: "1" and "12" gives true, while "" and "14" gives false.
     */
    public static boolean isDurationMonthTooHigh(final String durationYears, final String durationMonths) {
        if (TextUtils.isEmpty(durationYears) || TextUtils.isEmpty(durationMonths)) {
            return false;
        }

        return Integer.valueOf(durationMonths) >= 12;
    }

    public static boolean isDurationPopulated(final String durationYears, final String durationMonths) {
        // True when either part is filled.
        return !(TextUtils.isEmpty(durationYears) && TextUtils.isEmpty(durationMonths));
    }

    private static boolean rentEscalationHasStartButNoRate(final DealTerm currentDealTerm) {
        boolean retVal = false;

        for (RentEscalation item : currentDealTerm.getRentEscalationList()) {
            // Only a start month above 0 needs a rate, so a start of null or 0 is ignored.
            if (item.getBeginningMonth() != null && item.getBeginningMonth() > 0) {
                if(TextUtils.isEmpty(item.getEscalationAmount())) {
                    return true;
                }
            }
        }

        return retVal;
    }

    public static boolean rentEscalationRateExists(final RentEscalation rentEscalation) {
        return !TextUtils.isEmpty(rentEscalation.getEscalationAmount());
    }

    public static boolean rentEscalationStartExists(final RentEscalation rentEscalation) {
        // A start month of 0 counts as present, unlike in rentEscalationHasStartButNoRate.
        return rentEscalation.getBeginningMonth() != null;
    }

    public static int totalMonthsAccountedForInBaseRents(final List<BaseRent> baseRentList) {
        int retVal = 0;
        for (BaseRent baseRent : baseRentList) {
            if (!TextUtils.isEmpty(baseRent.getDuration())) {
                retVal += Integer.valueOf(baseRent.getDuration());
            }
        }
        return retVal;
    }

    public static String trimIfRentEscalation(final String string) {
        // Builds a row label. "Rent Escalation" is shortened to "+ Escalation", and any other name
        // just gets a "+ " prefix, for example "+ Free Rent".
        return string.equals("Rent Escalation") ? "+ Escalation" : "+ " + string;
    }
}
