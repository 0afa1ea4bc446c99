/*
 * Checks CurrencyFormatter's static conversions between stored numbers and displayed text, along
 * with its name comparison and file-name helper, under Robolectric. One test switches the JVM
 * default locale to Germany and restores it in a finally block, so tests that run later in the
 * same JVM still see the device default.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Money and area texts as the deal, term, property and leasing-cost screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyFormatterTest {

    @Test
    public void currencyAmountsKeepTwoDecimalsAndTypedAmountsAreRegrouped() {
        // A null amount is shown as zero dollars with two decimals.
        assertEquals("$0.00", CurrencyFormatter.formatCurrency(null));
        assertEquals("$12.50", CurrencyFormatter.formatCurrency("12.5"));
        // The BigDecimal overload pads to two decimals and adds no currency sign.
        assertEquals("45.50", CurrencyFormatter.formatNumber(new BigDecimal("45.5")));

        // A typed amount is stored plain and shown grouped, with its decimals as typed.
        assertEquals("1200.50", CurrencyFormatter.normalizeAmount("$1,200.50"));
        // Grouping commas are dropped, and a one-digit fraction stays one digit.
        assertEquals("1234.5", CurrencyFormatter.normalizeAllowance("1,234.5"));
        // Grouping is added, but the decimals stay as given instead of being padded to two.
        assertEquals("1,234.5", CurrencyFormatter.formatAmount("1234.5"));
    }

    @Test
    public void areasAreWholeGroupedNumbersAndTotalsAreAbbreviated() {
        // Areas are rounded to whole numbers: 12000.4 gives "12,000" and 1234.6 rounds up to
        // "1,235". An empty string stays empty.
        assertEquals("12,000", CurrencyFormatter.formatArea("12000.4"));
        assertEquals("", CurrencyFormatter.formatArea(""));
        assertEquals("1,235", CurrencyFormatter.formatArea(1234.6));
        assertEquals("0", CurrencyFormatter.formatAreaValue(0.0));
        assertEquals("12000", CurrencyFormatter.stripFormatting("12,000"));

        // Double totals are shortened to one decimal with a K or M suffix. 1234567 is 1.23
        // million, shown as "1.2M", while 250000 is "250K" with no decimal.
        assertEquals("1.2M", CurrencyFormatter.formatNumber(1234567.0));
        assertEquals("250K", CurrencyFormatter.formatNumber(250000.0));
        // The Double cast selects the shortening overload, and a null gives the shared empty-field
        // text.
        assertEquals(CurrencyFormatter.EMPTY_FIELD_TEXT, CurrencyFormatter.formatNumber((Double) null));
        // The int overload is grouped but not shortened.
        assertEquals("1,234", CurrencyFormatter.formatNumber(1234));
    }

    @Test
    public void aDeviceThatGroupsWithDotsStillGetsCommaGroupedAmountsAndRoundingUpTakesTheNextSuffix() {
        // 999999 is 999.999K, which rounds to 1000K, so the next suffix is used and it is shown as
        // "1.0M".
        assertEquals("1.0M", CurrencyFormatter.formatNumber(999999.0));
        Locale device = Locale.getDefault();
        // Germany groups with dots and uses a comma decimal, yet every expected value below keeps
        // comma grouping and a dot decimal.
        Locale.setDefault(Locale.GERMANY);
        try {
            String shown = CurrencyFormatter.formatAmount("1234.5");
            assertEquals("1,234.5", shown);
            // The shown text parses back to the plain form, so the round trip holds under this
            // locale too.
            assertEquals("1234.5", CurrencyFormatter.normalizeAmount(shown));
            assertEquals("$1234.50", CurrencyFormatter.formatCurrency("1234.5"));
            assertEquals("45.50", CurrencyFormatter.formatNumber(new BigDecimal("45.5")));
        } finally {
            // Restoring the default keeps the locale change from leaking into other tests.
            Locale.setDefault(device);
        }
    }

    @Test
    public void namesCompareWithoutCaseAndMissingNamesSortLast() {
        // The comparison ignores case, and a null name sorts after any present name.
        assertEquals(0, CurrencyFormatter.compare("smith", "Smith"));
        assertTrue(CurrencyFormatter.compare(null, "Adams") > 0);
        // Only the last "." is replaced: in "plan.v2.pdf" the dot before "pdf" becomes "_12.", and
        // the earlier dot stays.
        assertEquals("plan.v2_12.pdf", CurrencyFormatter.buildFileName("plan.v2.pdf", ".", "_12."));
    }
}
