/*
 * Display helpers for a deal's detail screen: tenant headline, industry, deal type, requested size
 * range, lease expiration date and last-modified days. Static methods read a full Deal, and the
 * instance methods give the same kind of text for a CompactDeal. Last-modified text adds a
 * singular or plural suffix from string resources.
 */
package com.taltator.vtsandroid.model.view;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.UnitsLabel;

import static app.util.date.DateHelper.reformatDate;
import static app.util.CurrencyFormatter.formatArea;
import static app.util.CurrencyFormatter.formatAreaValue;
import static app.util.CurrencyFormatter.formatTypeLabel;
import static app.ui.view.TextFieldUtils.orDefaultText;

public class DealViewModel {

    public static String getDealSizeRSF(final Deal deal) {
        final String areaText = deal.getDealSizeRSF();
        // A null size goes to orDefaultText instead of formatArea.
        return (areaText != null) ? formatArea(areaText) : orDefaultText(areaText);
    }

    public static String getHeadlineText(final Deal deal) {
        String headline;
        // The company name is tried first, then the industry name, then an empty string. Unlike
        // the list row, the industry name is not passed through formatTypeLabel and may be null
        // when it reaches orDefaultText.
        if (deal.getTenantCompany() != null) {
            headline = deal.getTenantCompany();
        } else if(deal.getTenantIndustry() != null) {
            headline = deal.getTenantIndustry().getName();
        } else {
            headline = "";
        }
        return orDefaultText(headline);
    }

    public static String getIndustryName(final Deal deal) {
        return orDefaultText(deal.getTenantIndustryName());
    }

    public static String getDealType(final Deal deal) {
        // orDefaultText runs before formatTypeLabel, so a missing type reaches formatTypeLabel as
        // the default text.
        final String dealTypeFromDetail = orDefaultText(deal.getDealType());
        return formatTypeLabel(dealTypeFromDetail);
    }

    public static String getDateFromMonthDayYear(int month, int day, int year) {
        // The parts are not zero-padded, so month 3 and day 5 produce text ending in "-3-5", which
        // reformatDate reads with its two-digit pattern.
        return reformatDate("yyyy-MM-dd", (String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day)), "MMMM dd, yyyy");
    }

    public static String getTenantLocation(final Deal deal) {
        return orDefaultText(deal.getTenantLocation());
    }

    public static String getTenantCompany(final Deal deal) {
        return orDefaultText(deal.getTenantCompany());
    }

    public static String getLeaseExpirationDateFromDeal(Deal deal) {
        // The lease expiration text is taken from the deal's log date.
        return reformatDate("yyyy-MM-dd", deal.getLogDate(), "MMMM dd, yyyy");

    }

    public static String getRentableSqTitle(Deal deal) {
        UnitsLabel unitsLabel = deal.getUnitsLabel();
        String title = "";
        if (unitsLabel != null && unitsLabel.getRentable() != null) {
            title = unitsLabel.getRentable().toUpperCase();
        }

        return title;
    }

    public static String getReqSizeFrom(Deal deal, String fallbackSize) {
        // A requested size of exactly 0.0 means the caller's fallback string is formatted with
        // formatArea. Any other value is formatted as a number with formatAreaValue.
        return (deal.getReqSizeFrom() == 0.0) ?
                formatArea(fallbackSize) :
                formatAreaValue(deal.getReqSizeFrom());
    }

    public static String getReqSizeTo(Deal deal, String fallbackSize) {
        return (deal.getReqSizeTo() == 0.0) ?
                formatArea(fallbackSize) :
                formatAreaValue(deal.getReqSizeTo());
    }

    private static String getLastModifiedDaysPluralized(Deal deal, String val) {
        String stringVal;
        // Both suffixes are fetched on every call. The singular is used only when the count parses
        // to exactly 1, so "0" and "2" take the plural. A non-numeric count throws
        // NumberFormatException.
        String termSingular = VTS.getContext().getString(R.string.deal_list_item_last_modified_days_suffix_singular);
        String termPlural = VTS.getContext().getString(R.string.deal_list_item_last_modified_days_suffix_plural);

        if (Integer.parseInt(deal.getStage().getLastModifiedDays()) == 1) {
            stringVal = val + " " + termSingular;
        } else {
            stringVal = val + " " + termPlural;
        }

        return stringVal;
    }

    public static String getLastModifiedDays(Deal deal) {
        String res;
        // A missing stage or a missing count gives the default empty-field resource string. A
        // present count returns early with its suffix attached.
        if (deal.getStage() == null) {
            res = VTS.getAppResources().getString(R.string.view_util_default_empty_field_string);
        } else {
            res = deal.getStage().getLastModifiedDays();
            if (res == null) {
                res = VTS.getAppResources().getString(R.string.view_util_default_empty_field_string);
            } else {
                return getLastModifiedDaysPluralized(deal, res);
            }
        }

        return res;
    }

    /**
     * Follows the same company-then-industry precedence as getHeadlineText, but applies
     * orDefaultText inside each branch.
     */
    public String getHeadline(CompactDeal compactDeal) {
        String headline;
        if (compactDeal.tenantCompany() != null) {
            headline = orDefaultText(compactDeal.tenantCompany());
        } else if(compactDeal.tenantIndustry() != null) {
            headline = orDefaultText(compactDeal.tenantIndustry().getName());
        } else {
            headline = orDefaultText("");
        }
        return headline;
    }

    public String getTenant(CompactDeal compactDeal) {
        String tenant;
        if (compactDeal.tenantCompany() != null) {
            tenant = orDefaultText(compactDeal.tenantCompany());
        } else  {
            tenant = orDefaultText("");
        }
        return tenant;
    }

    public String getIndustry(CompactDeal compactDeal) {
        String industryName;
        if (compactDeal.tenantIndustry() != null) {
            industryName = orDefaultText(compactDeal.tenantIndustry().getName());
        } else {
            industryName = orDefaultText("");
        }
        return industryName;
    }

    /**
     * These overloads have no fallback, so a size of 0.0 is still formatted through
     * formatAreaValue.
     */
    public static String getReqSizeFrom(Deal deal) {
        return formatAreaValue(deal.getReqSizeFrom());
    }

    public static String getReqSizeTo(Deal deal) {
        return formatAreaValue(deal.getReqSizeTo());
    }

    public String getRentableLabel(CompactDeal compactDeal) {
        // Returns the uppercased rentable label, or an empty string when the label or its rentable
        // value is missing.
        UnitsLabel unitsLabel = compactDeal.unitsLabel();
        String title = "";
        if (unitsLabel != null && unitsLabel.getRentable() != null) {
            title = unitsLabel.getRentable().toUpperCase();
        }

        return title;
    }
}
