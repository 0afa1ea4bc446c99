/*
 * Checks the quick create deal form. At least one property must be selected, and when both
 * rentable square foot bounds are filled, the upper bound must not be below the lower. Problems
 * are joined with commas into one message, and an empty string means the form passed.
 */
package com.taltator.vtsandroid.model.validator;

import android.text.TextUtils;

import app.util.CurrencyFormatter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.viewbinder.QuickCreateDealViewHolder;

import java.util.List;

public class QuickCreateDealValidator
{
    public static String generateErrorMessage(QuickCreateDealViewHolder viewHolder, List<Property> propertyList)
    {
        StringBuilder errorMessageBuilder = new StringBuilder();

        // Validate properties
        if(propertyList.size() == 0)
        {
            errorMessageBuilder.append(VTS.getAppResources().getString(R.string.create_deal_add_deal_details_property_selected_error_message));
        }

        String rsfFrom = CurrencyFormatter.cleanNumber(viewHolder.getRsfFromEditText().getText().toString());
        String rsfTo = CurrencyFormatter.cleanNumber(viewHolder.getRsfToEditText().getText().toString());

        // Validate rsf
        if (!TextUtils.isEmpty(rsfFrom) && !TextUtils.isEmpty(rsfTo))
        {
            boolean rsfToLessThanFrom = rsfToLessThanFrom(rsfFrom, rsfTo);
            if (rsfToLessThanFrom)
            {
                if(errorMessageBuilder.length() != 0)
                {
                    errorMessageBuilder.append(", ");
                }
                errorMessageBuilder.append(VTS.getAppResources().getString(R.string.rsf_to_less_than_rsf_from));
            }
        }

        return errorMessageBuilder.toString();
    }

    private static boolean rsfToLessThanFrom(String rsfFrom, String rsfTo)
    {
        // Both cleaned values are parsed as integers, and equal bounds pass. Example: from 5000 to
        // 4000 gives -1000, which is reported.
        int rsfDifference = (Integer.valueOf(rsfTo) - Integer.valueOf(rsfFrom));

        if (rsfDifference < 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
