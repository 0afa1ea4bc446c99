/*
 * Builds the text shown on each deal list row: type and stage, tenant or industry, address,
 * available space and net effective rent. Each method reads one Deal independently and falls back
 * to defaultEmptyText or orDefaultText when fields are missing.
 */
package com.taltator.vtsandroid.model.view;

import com.taltator.vtsandroid.model.Deal;

import org.apache.commons.lang3.text.WordUtils;

import static app.util.CurrencyFormatter.formatArea;
import static app.util.CurrencyFormatter.formatDecimalString;
import static app.util.CurrencyFormatter.formatTypeLabel;
import static app.ui.view.TextFieldUtils.defaultEmptyText;
import static app.ui.view.TextFieldUtils.joinNonEmpty;
import static app.ui.view.TextFieldUtils.orDefaultText;

public class DealListViewModel {

    public static String getTypeAndStage(final Deal deal) {
        // Without a latest stage the whole label is the default empty text, even when a deal type
        // exists.
        if (deal.getLatestStage() == null) {
            return defaultEmptyText;
        }

        StringBuilder typeAndStage = new StringBuilder();

        // capitalizeFully returns null for a null type, which skips both the type and its " : "
        // separator. Words are split only on whitespace, so "new lease" becomes "New Lease".
        String dealTypeFormatted = WordUtils.capitalizeFully(deal.getDealType());
        if (dealTypeFormatted != null) {
            typeAndStage.append(dealTypeFormatted);
            typeAndStage.append(" : ");
        }
        // The stage's status is preferred over the deal's own status. For example, type "renewal"
        // with stage status "Proposal" gives "Renewal : Proposal".
        String status = (deal.getLatestStage().getDisplayStatus() != null)
                ? deal.getLatestStage().getDisplayStatus()
                : deal.getDisplayStatus();
        if (status != null) {
            typeAndStage.append(status);
        }
        return orDefaultText(typeAndStage.toString());
    }

    public static String getLastModifiedDays(final Deal deal) {
        return deal.getDaysAgo();
    }

    public static String getTenantCompanyOrIndustry(Deal deal) {
        String tenant;
        // The company name takes precedence. The industry name is used only when both the industry
        // and its name are non-null, and it goes through formatTypeLabel. Otherwise an empty
        // string reaches orDefaultText.
        if (deal.getTenantCompany() != null) {
            tenant = deal.getTenantCompany();
        } else if (deal.getTenantIndustry() != null && deal.getTenantIndustry().getName() != null) {
            tenant = formatTypeLabel(deal.getTenantIndustry().getName());
        } else {
            tenant = "";
        }
        return orDefaultText(tenant);
    }

    public static String getPropertyAddress(final Deal deal) {
        return deal.getPropertyAddress();
    }

    public static String getSpaceAvailable(final Deal deal) {
        final String spaceAvailable = deal.getSpaceAvailable();
        // Only a non-null size is passed to formatArea; a null size goes to orDefaultText instead.
        return (spaceAvailable != null) ? formatArea(spaceAvailable) : orDefaultText(spaceAvailable);
    }

    public static String getNer(final Deal deal) {
        // The NER string is parsed and rounded to two decimals before formatDecimalString, so
        // "35.456" becomes "35.46". The result is then joined with the currency symbol. A
        // non-numeric NER throws NumberFormatException.
        final Float unconvertedNer = (deal.getNetEffectiveRent() != null)
                ? Float.parseFloat(deal.getNetEffectiveRent())
                : null;
        final String ner = (unconvertedNer != null)
                ? String.format("%.2f", unconvertedNer)
                : null;
        final String currencySymbol = deal.getCurrencySymbol();

        final String convertedNer = (ner != null) ? formatDecimalString(ner) : null;
        return joinNonEmpty(convertedNer, currencySymbol, null);
    }
}
