package com.taltator.vtsandroid.util.widget.rangebar;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The size range of the tenant form: the thumbs stay on the bar's ticks, in order, and
 * report the values of the ticks they land on.
 */
@RunWith(RobolectricTestRunner.class)
public class RangeBarTest {

    /** Eleven ticks worth 0, 100, ..., 1000. */
    private static class Hundreds implements RangeBar.TickIntervalInterpolator<Integer> {
        @Override
        public Integer valueAt(int index) {
            return 100 * index;
        }

        @Override
        public int getTickCount() {
            return 11;
        }

        @Override
        public int indexOf(Integer value) {
            return value / 100;
        }
    }

    private RangeBar rangeBar;
    private final String[] reported = new String[4];

    @Before
    public void setUp() {
        rangeBar = new RangeBar(RuntimeEnvironment.getApplication());
        rangeBar.setTickIntervalInterpolator(new Hundreds());
        rangeBar.setOnRangeBarChangeListener(new RangeBar.RangeChangeListener() {
            @Override
            public void onRangeChanged(RangeBar bar, int leftIndex, int rightIndex,
                                       String leftPinValue, String rightPinValue) {
                reported[0] = String.valueOf(leftIndex);
                reported[1] = String.valueOf(rightIndex);
                reported[2] = leftPinValue;
                reported[3] = rightPinValue;
            }
        });
    }

    private void assertReported(int left, int right, String leftValue, String rightValue) {
        assertEquals(String.valueOf(left), reported[0]);
        assertEquals(String.valueOf(right), reported[1]);
        assertEquals(leftValue, reported[2]);
        assertEquals(rightValue, reported[3]);
    }

    @Test
    public void thumbsStayOnTheBarAndInOrder() {
        rangeBar.setRange(2, 7);
        assertReported(2, 7, "200", "700");

        rangeBar.setRange(-5, 40);
        assertReported(0, 10, "0", "1000");

        rangeBar.setRange(8, 3);
        assertReported(3, 8, "300", "800");
    }

    @Test
    public void valuesArePlacedOnTheirTicks() {
        rangeBar.setRangeValues(250, 900);
        assertReported(2, 9, "200", "900");

        rangeBar.setRangeValues(0, 5000);
        assertReported(0, 10, "0", "1000");
    }
}
