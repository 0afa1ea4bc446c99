/*
 * Formats portfolio figures: building area, rentable area, a rentable-area title prefixed with
 * "AVAIL ", and a whole-number vacancy percentage. Each figure has one overload that reads a
 * PortfolioSummary and one that takes the raw value.
 */
package com.taltator.vtsandroid.model.view;

import com.taltator.vtsandroid.model.PortfolioSummary;
import com.taltator.vtsandroid.model.UnitsLabel;

import static app.util.CurrencyFormatter.formatNumber;
import static app.ui.view.TextFieldUtils.defaultEmptyText;
import static app.ui.view.TextFieldUtils.orDefaultText;
import static app.ui.view.TextFieldUtils.orZero;

public class PortfolioSummaryViewModel {

    public static String getRba(final PortfolioSummary summary) {
        final String cost = formatNumber(summary.getRba());
        return orDefaultText(cost);
    }

    public static String getRba(final Double rbaValue) {
        final String cost = formatNumber(rbaValue);
        return orDefaultText(cost);
    }

    public static String getRentableSq(final PortfolioSummary summary) {
        final String avg = formatNumber(summary.getRentableSq());
        return orDefaultText(avg);
    }

    public static String getRentableSq(final Double value) {
        final String avg = formatNumber(value);
        return orDefaultText(avg);
    }

    public static String getRentableSqTitle(UnitsLabel unitsLabel) {
        // Without a rentable label the title falls back to defaultEmptyText, but the "AVAIL "
        // prefix is still added.
        String title = defaultEmptyText;
        String prefix = "AVAIL ";

        if (unitsLabel != null && unitsLabel.getRentable() != null) {
            title = orDefaultText(unitsLabel.getRentable().toUpperCase());
        }

        return  prefix + title;
    }

    public static Integer getSummaryVacancyPercentage(final PortfolioSummary summary) {
        // Vacant area is taken as a percentage of the total and rounded, so vacant 2500 over 10000
        // gives 250000/10000 = 25.
        final Double vacantSq = summary.getVacantSq() * 100.0;
        final Long vacancyPercentageLong = Math.round(vacantSq / summary.getRba());
        return orZero(vacancyPercentageLong).intValue();
    }

    public static Integer getSummaryVacancyPercentage(Double vacantPercentage) {
        // This input is a fraction, so 0.253 gives 25 after rounding. Null gives 0.
        long roundedVacantPercentage = (vacantPercentage != null) ? Math.round(vacantPercentage * 100.0): 0;
        return orZero(roundedVacantPercentage).intValue();
    }
}
