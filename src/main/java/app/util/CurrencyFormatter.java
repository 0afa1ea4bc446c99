/*
 * Static text helpers for showing numbers, money, percentages and labels, all in the US locale.
 * Most helpers that take a Double return EMPTY_FIELD_TEXT for null. The public names near the end
 * delegate to the core helpers. Abbreviation runs through formatSignificant, which scales a value
 * to its group of thousands and rounds it. formatWithSuffix then appends K, M or B.
 */
package app.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormatter {

    /**
     * Read from app resources when the class initialises, so VTS resources must be available
     * before any method here is first used.
     */
    public static final String EMPTY_FIELD_TEXT =
            VTS.getAppResources().getString(R.string.view_util_default_empty_field_string);
    private static final String DOLLAR_CURRENCY = "$";
    private static final String PERCENT = "%";

    public static String formatInteger(Integer number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    /**
     * "rENT" becomes "Rent". An empty string throws StringIndexOutOfBoundsException.
     */
    public static String capitalize(String word) {
        return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
    }

    /**
     * Non-numeric text throws NumberFormatException. There is no grouping: "1234.5" becomes
     * "$1234.50".
     */
    public static String formatCurrency(String value) {
        if (TextUtils.isEmpty(value)) {
            return "$0.00";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return DOLLAR_CURRENCY + decimalFormat.format(Double.valueOf(value));
    }

    public static String formatAbbreviated(Double number) {
        return isPresent(number) ? formatSignificant(number, 3, 1) : EMPTY_FIELD_TEXT;
    }

    /**
     * Rounds to a whole number and groups with commas: 1234567.6 becomes "1,234,568".
     */
    public static String formatGrouped(Double number) {
        return isPresent(number) ?
                String.format(Locale.US, "%,.0f", number)
                : EMPTY_FIELD_TEXT;
    }

    public static String removeCommas(String numberWithCommas) {
        return numberWithCommas.replace(",", "");
    }

    /**
     * Drops exactly one leading non-digit character. "$12" becomes "12", and "-5" also becomes
     * "5".
     */
    public static String stripLeadingSymbol(String moneyString) {
        if (moneyString.length() > 0 && !moneyString.substring(0, 1).matches("\\d")) {
            return moneyString.substring(1);
        }
        return moneyString;
    }

    public static String cleanNumber(String moneyString) {
        return stripLeadingSymbol(removeCommas(moneyString));
    }

    /**
     * "1,234.56" becomes "1234". Text without a dot is returned whole, minus commas.
     */
    public static String extractIntegerPart(String moneyString) {
        String sansCommas = removeCommas(moneyString);
        String[] parts = sansCommas.split("\\.", 2);
        return parts[0];
    }

    /**
     * Splits once at the first dot or comma, regroups the whole part, and appends the rest
     * unchanged after a dot. "12345" becomes "12,345".
     */
    public static String formatDecimalString(String moneyString) {
        String[] parts = moneyString.split("\\.|,", 2);
        String integerPart = formatIntegerString(parts[0]);
        if (parts.length > 1) {
            return integerPart + "." + parts[1];
        } else {
            return integerPart;
        }
    }

    public static String formatIntegerString(String prevIntegerPart) {
        if (!TextUtils.isEmpty(prevIntegerPart)) {
            // The whole part goes through parseDouble and "%,.0f", so "12.6" gives "13".
            // Non-numeric text throws NumberFormatException.
            Double d = Double.parseDouble(prevIntegerPart);
            return formatGrouped(d);
        } else {
            return "";
        }
    }

    public static String toTitleCase(final String str) {
        if (!hasText(str)) {
            return EMPTY_FIELD_TEXT;
        }
        // The lookbehind splits after each non-word character, and the separator stays on the
        // piece before it. "single family" becomes "single " and "family", joined as "Single
        // Family". Letters after the first in each word keep their case.
        return capitalizeParts(str, "(?<=\\W)");
    }

    /**
     * A null sorts after any non-null string: compareIgnoreCase(null, "a") returns 1.
     */
    public static int compareIgnoreCase(String firstString, String secondString) {
        if (firstString == null ^ secondString == null) {
            return (firstString == null) ? 1 : -1;
        }
        if (firstString == null && secondString == null) {
            return 0;
        }
        return firstString.compareToIgnoreCase(secondString);
    }

    private static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNegative(String percentString) {
        return hasText(percentString) && percentString.substring(0, 1).equals("-");
    }

    /**
     * Uses the view's measured width, which is 0 before layout. Until then, only an empty text
     * fits.
     */
    public static boolean fitsInView(TextView view, String text) {
        return view.getPaint().measureText(text) <= view.getMeasuredWidth();
    }

    private static Boolean isWholeNumber(Double number) {
        // 12.0 gives true and 12.5 gives false. Null is never whole.
        return number != null && (number * 10) % 10 == 0;
    }

    /**
     * regex is matched as plain text by lastIndexOf, and only the one character at the match is
     * replaced.
     */
    public static String replaceLast(String text, String regex, String replacement) {
        int i = text.lastIndexOf(regex);
        if (i != -1) {
            StringBuilder sb = new StringBuilder(text);
            sb.replace(i, i + 1, replacement);
            return sb.toString();
        } else {
            return text;
        }
    }

    public static String formatTwoDecimals(BigDecimal num) {
        return String.format(Locale.US, "%.2f", num);
    }

    /**
     * orderOfMagnitude / 3 picks the suffix: 3 gives K, 6 gives M, 9 gives B. A value of 12 or
     * more indexes past the array and throws. A whole number of 10 or more prints without
     * decimals: 250.0 with 3 gives "250K". Otherwise "#.0" is used: 2.5 with 6 gives "2.5M", and
     * 0.5 gives ".5". Any value of 0 or below gives "0".
     */
    public static String formatWithSuffix(Double number, int orderOfMagnitude) {
        if (number <= 0) {
            return "0";
        }

        String[] magnitudes = new String[]{"", "K", "M", "B"};

        DecimalFormat df = new DecimalFormat("#.0");
        int index = orderOfMagnitude / 3;
        if (isWholeNumber(number) && number >= 10) {
            return String.format("%.0f%s", number, magnitudes[index]);
        }
        return String.format(df.format(number) + magnitudes[index]);
    }

    /**
     * 0.256 gives "26%", because Math.round(25.6) is 26.
     */
    public static String formatPercent(Double number) {
        return isPresent(number) ?
                Math.round(number * 100) + PERCENT
                : EMPTY_FIELD_TEXT;
    }

    // The names below are the ones the screens call; each is one of the formats above.

    /**
     * A whole count with grouping, e.g. 1234 gives "1,234".
     */
    public static String formatNumber(Integer number) {
        return formatInteger(number);
    }

    /**
     * Null gives the empty-field text; otherwise shortened with a suffix, as formatAbbreviated.
     */
    public static String formatNumber(Double number) {
        return formatAbbreviated(number);
    }

    /**
     * A rate with two decimals, e.g. 45.5 gives "45.50".
     */
    public static String formatNumber(BigDecimal number) {
        return formatTwoDecimals(number);
    }

    /**
     * Rounded to a whole number with grouping, as formatGrouped.
     */
    public static String format(Double number) {
        return formatGrouped(number);
    }

    /**
     * Numeric text rounded to a whole number with grouping; empty text gives "".
     */
    public static String format(String number) {
        return formatIntegerString(number);
    }

    /**
     * An area in whole units with grouping: "12000.4" gives "12,000". Empty text gives "".
     */
    public static String formatArea(String area) {
        return formatIntegerString(area);
    }

    public static String formatArea(Double area) {
        return formatGrouped(area);
    }

    public static String formatAreaValue(Double area) {
        return formatGrouped(area);
    }

    /**
     * An amount as typed, with grouping added to the whole part: "1234.5" gives "1,234.5".
     */
    public static String formatAmount(String amount) {
        return formatDecimalString(amount);
    }

    /**
     * The plain number kept for an amount field: "$1,200.50" gives "1200.50".
     */
    public static String normalizeAmount(String amount) {
        return cleanNumber(amount);
    }

    public static String normalizeAllowance(String allowance) {
        return cleanNumber(allowance);
    }

    /**
     * Removes the grouping commas: "12,000" gives "12000".
     */
    public static String stripFormatting(String number) {
        return removeCommas(number);
    }

    /**
     * A type code as a label: the first letter upper case, the rest lower case. The code must
     * have at least one character.
     */
    public static String formatTypeLabel(String type) {
        return capitalize(type);
    }

    /**
     * Null or empty gives the empty-field text; otherwise each word is capitalized.
     */
    public static String formatAnalysisType(String type) {
        return toTitleCase(type);
    }

    public static int compare(String firstString, String secondString) {
        return compareIgnoreCase(firstString, secondString);
    }

    /**
     * Replaces the last occurrence of the separator, as replaceLast: "plan.pdf" with "." and
     * "_12." gives "plan_12.pdf".
     */
    public static String buildFileName(String fileName, String separator, String replacement) {
        return replaceLast(fileName, separator, replacement);
    }

    private static String capitalizeParts(String str, String regex) {
        final String[] words = str.split(regex);
        final StringBuffer ret = new StringBuffer();
        for (int i = 0; i < words.length; i++) {
            final String word = words[i];
            if (word.length() > 0) {
                ret.append(Character.toUpperCase(word.charAt(0)));
                ret.append(word.substring(1));
            }
        }
        return ret.toString().trim();
    }

    /**
     * For 1234567: order is 6, sciOrder is 6 % 3 + 1 = 1, and roundOrder is 6. So sciVal is
     * 1.234567, rounded to one decimal as 1.2, which becomes "1.2M". For 999950: order is 5 and
     * sciOrder is 3, so there are no decimals. sciVal 999.95 rounds to 1000, which triggers the
     * carry below.
     */
    private static String formatSignificant(Double value, int significant, int decimal) {
        int order = (int) Math.log10(value);
        int sciOrder = order % 3 + 1;
        int roundOrder = order - sciOrder + 1;
        double sciVal = value / (int) Math.pow(10, roundOrder);
        int decimalCount = sciOrder < significant ? decimal : 0;
        double multiplier = Math.pow(10, decimalCount);
        double roundVal = Math.round(sciVal * multiplier) / multiplier;
        // Rounding can carry into the next group of thousands. This moves 1000 with roundOrder 3
        // to 1.0 with roundOrder 6, which gives "1.0M". B is the largest suffix, so no carry
        // happens at or past 9.
        if (roundVal >= 1000 && roundOrder < 9) {
            roundVal = roundVal / 1000;
            roundOrder += 3;
        }
        return formatWithSuffix(roundVal, roundOrder);
    }

    private static boolean isPresent(Double number) {
        return number != null;
    }
}
