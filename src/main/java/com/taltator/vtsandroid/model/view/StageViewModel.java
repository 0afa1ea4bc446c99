/*
 * Formats Stage data for display. It reformats ISO-style timestamps and date-picker values into a
 * "MMMM dd, yyyy" style and falls back to TextFieldUtils' default text when a value is missing.
 */
package com.taltator.vtsandroid.model.view;

import app.ui.view.TextFieldUtils;
import app.util.date.DateHelper;

import com.taltator.vtsandroid.model.Stage;

public class StageViewModel {
    public static String getIterationTime(Stage stage) {
        // The input must match the literal-'T' and literal-'Z' pattern. A parse failure or null
        // result falls through to the default text on the next line.
        String iterationTimeSelector = DateHelper.reformatDate("yyyy-MM-dd'T'HH:mm:ss'Z'", stage.getIterationTime(), "MMMM dd, yyyy");
        return TextFieldUtils.orDefaultText(iterationTimeSelector);
    }

    /**
     * The parts are joined without zero padding, so month 3 and day 7 become "-3-7" before
     * parsing. No default-text fallback is applied here.
     */
    public static String getStageCreationDateFromMonthDayYear(int month, int day, int year) {
        String date = String.valueOf(year) +
                "-" +
                String.valueOf(month) +
                "-" +
                String.valueOf(day);
        return DateHelper.reformatDate(
                "yyyy-MM-dd",
                date, "MMMM dd, yyyy");
    }

    public static String getStatusDisplayName(Stage stage) {
        return TextFieldUtils.orDefaultText(stage.getDisplayStatus());
    }
}
