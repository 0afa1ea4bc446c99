/*
 * Checks AddDealTermValidator's error list, its free-rent check and its row-adding rule. Every
 * test starts from the term() fixture, which passes with no errors. Each test then changes one
 * thing, so the expected list names exactly the messages that one change causes. Messages are read
 * from string resources through TestSupport.string, which is why the test runs under Robolectric.
 */
package com.taltator.vtsandroid.jobs;

import static com.taltator.vtsandroid.jobs.TestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.DealTermRowType;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.DealTerm;
import com.taltator.vtsandroid.model.FreeRent;
import com.taltator.vtsandroid.model.RentEscalation;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.validator.AddDealTermValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The checks AddDealTermValidator makes before a deal term may be saved. */
@RunWith(RobolectricTestRunner.class)
public class AddDealTermValidatorTest {

    /**
     * Both values are strings, and the tests pass "" to mean a field left blank.
     */
    private static BaseRent rent(String duration, String rate) {
        BaseRent rent = new BaseRent();
        rent.setDuration(duration);
        rent.setRent(rate);
        return rent;
    }

    /** A complete term: 60 months of 6,000 at one rent. */
    private static DealTerm term() {
        // The returned term's lists are used directly by the tests, so initializeLists runs before
        // anything is added to them.
        DealTerm term = new DealTerm().initializeLists(new UnitsLabel());
        term.setCommencementDate("2027-06-01");
        term.setTotalLeaseTerm("60");
        term.setRentableArea("6000");
        // One rent lasting all 60 months makes the rent durations add up to the total term.
        term.getBaseRentList().add(rent("60", "50"));
        return term;
    }

    private static List<String> errors(DealTerm term) {
        return AddDealTermValidator.generateErrorMessageList(term);
    }

    @Test
    public void aCompleteTermPassesAndTheLeaseTermRunsFromOneTo1200Months() {
        assertEquals(Collections.emptyList(), errors(term()));

        DealTerm longest = term();
        longest.setTotalLeaseTerm("1200");
        longest.getBaseRentList().get(0).setDuration("1200");
        // 1200 months is the upper bound and still valid while the single rent covers it.
        assertEquals(Collections.emptyList(), errors(longest));

        for (String months : new String[]{"0", "1201"}) {
            DealTerm outOfRange = term();
            outOfRange.setTotalLeaseTerm(months);
            outOfRange.getBaseRentList().get(0).setDuration(months);
            // 0 and 1201 each give only the range message, because the rent duration moves with
            // the term and no sum error is added. The months string is passed as the assertion
            // message to name the failing case.
            assertEquals(months, Collections.singletonList(string(R.string.ensure_lease_term_range)), errors(outOfRange));
        }
    }

    @Test
    public void theAreaMustBePresentAndNotZero() {
        DealTerm zero = term();
        zero.setRentableArea("0");
        // A zero area gives only the minimum message.
        assertEquals(Collections.singletonList(string(R.string.ensure_minimum_rentable_area)), errors(zero));

        DealTerm missing = term();
        missing.setRentableArea("");
        // An empty area gives two messages in this order: the missing-area one first, then the
        // minimum one.
        assertEquals(Arrays.asList(string(R.string.provide_rentable_area), string(R.string.ensure_minimum_rentable_area)),
                errors(missing));
    }

    @Test
    public void baseRentsMustHaveRatesAndCoverTheTerm() {
        DealTerm uncovered = term();
        uncovered.getBaseRentList().get(0).setDuration("24");
        uncovered.getBaseRentList().add(rent("24", "52"));
        // 24 + 24 = 48 months fall short of the 60-month term, which gives the sum message in
        // lower case.
        assertEquals(Collections.singletonList(string(R.string.lease_duration_sum_max).toLowerCase()), errors(uncovered));

        // A rent without a duration in the middle does not hide the durations after it.
        DealTerm gap = term();
        gap.setTotalLeaseTerm("12");
        gap.getBaseRentList().get(0).setDuration("12");
        gap.getBaseRentList().add(rent("", "51"));
        gap.getBaseRentList().add(rent("24", "52"));
        // Counting 12 and then 24 past the blank gives 36 months against a 12-month term.
        assertEquals(Collections.singletonList(string(R.string.lease_duration_sum_max).toLowerCase()), errors(gap));

        DealTerm noRate = term();
        noRate.getBaseRentList().get(0).setRent("");
        // A blank rate gives only the rates message, because the durations still add up to 60.
        assertEquals(Collections.singletonList(string(R.string.base_rent_rates_exist)), errors(noRate));

        DealTerm none = term();
        none.getBaseRentList().clear();
        // With no rents the list holds other messages as well, so only membership is checked.
        assertTrue(errors(none).contains(string(R.string.add_at_least_one_rent)));
    }

    @Test
    public void anEscalationWithAStartMonthNeedsARate() {
        DealTerm term = term();
        RentEscalation escalation = new RentEscalation();
        escalation.setBeginningMonth(0);
        term.getRentEscalationList().add(escalation);
        // Beginning month 0 counts as no start, so an escalation without a rate passes.
        assertEquals(Collections.emptyList(), errors(term));

        escalation.setBeginningMonth(13);
        // From a start of month 13 the escalation needs an amount, and setting "3" clears the
        // error.
        assertEquals(Collections.singletonList(string(R.string.escalations_rate_exists)), errors(term));
        escalation.setEscalationAmount("3");
        assertEquals(Collections.emptyList(), errors(term));
    }

    @Test
    public void freeRentNeedsStartDurationAndPercentage() {
        FreeRent freeRent = new FreeRent();
        freeRent.setPercentFree("100.0");
        assertFalse(AddDealTermValidator.freeRentStartDurationAndPercentageExistWithMessage(freeRent));
        // The toast puts the missing items after the prompt, separated by ", ": with only a
        // percentage set, start and duration are missing.
        assertEquals(string(R.string.please_populate_items) + string(R.string.start) + ", " + string(R.string.duration),
                ShadowToast.getTextOfLatestToast());

        freeRent.setStartMonth(1);
        freeRent.setDuration(6);
        assertTrue(AddDealTermValidator.freeRentStartDurationAndPercentageExistWithMessage(freeRent));
    }

    @Test
    public void onlyBaseRentRowsAreLimitedByTheTerm() {
        List<BaseRent> rents = Arrays.asList(rent("24", "50"), rent("", "50"));
        // The existing base durations add up to 24, the blank counting as none, so a 60-month term
        // leaves room for another row.
        assertTrue(AddDealTermValidator.canAddNewRow(DealTermRowType.BASE.getTypeCode(), "60", rents));
        // A 24-month term is already covered, so no further base row may be added.
        assertFalse(AddDealTermValidator.canAddNewRow(DealTermRowType.BASE.getTypeCode(), "24", rents));
        // An empty term sets no limit.
        assertTrue(AddDealTermValidator.canAddNewRow(DealTermRowType.BASE.getTypeCode(), "", rents));
        // Free-rent rows are not limited, even when the base rents fill the term.
        assertTrue(AddDealTermValidator.canAddNewRow(DealTermRowType.FREE.getTypeCode(), "24", rents));
    }
}
