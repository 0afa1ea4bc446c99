package app.util.number;

/**
 * Simple utility for dealing with numbers.
 */
public class NumberUtils {

    /**
     * Simple utility for converting nullable {@link Double} type to zero if null.
     *
     * @param value the number to convert
     * @return the number, or zero if it was null
     */
    public static Double nullToZero(Double value) {
        // A non-null value is returned as the same instance; null becomes a boxed 0.0.
        return value == null ? Double.valueOf(0d) : value;
    }
}
