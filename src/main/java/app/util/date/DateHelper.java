package app.util.date;

import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@Deprecated
public class DateHelper {

    /**
     * These shared formatters keep parse state, so calls that use them must not run on more than
     * one thread at a time.
     */
    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 'Z' is a literal here, so the time is read in the device's default time zone, not UTC.
     */
    private static final SimpleDateFormat isoTimestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private static final SimpleDateFormat displayDateTimeFormat = new SimpleDateFormat("MMM d, yyyy @ hh:mma");

    private static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM d, yyyy");

    private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Month is 1-based; day 7, month 3, year 2011 gives 03-07-2011.
     */
    public static String formatUsDate(int day, int month, int year) {
        return (month < 10 ? "0" : "") + month + "-"
                + (day < 10 ? "0" : "") + day + "-"
                + year;
    }

    /**
     * Day 7, month 10, year 2011 gives 2011-10-07.
     */
    public static String formatIsoDate(int day, int month, int year) {
        return year + "-"
                + (month < 10 ? "0" : "") + month + "-"
                + (day < 10 ? "0" : "") + day;
    }

    /**
     * Index is 0-based, so 0 is January; 12 returns the empty thirteenth entry, and anything
     * outside 0 to 12 throws.
     */
    public static String getMonthName(int monthNumber) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        return months[monthNumber];
    }

    /**
     * 2011-10-07 gives 10/07/2011; unparseable input gives an empty string.
     */
    public static String formatSlashDate(String simpleDateIsoFormatString) {
        try {
            Date date = isoDateFormat.parse(simpleDateIsoFormatString);
            return slashDateFormat.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * month is passed straight to getMonthName, so here it is 0-based, unlike in formatUsDate.
     */
    public static String formatMonthDayYear(int day, int month, int year) {
        return getMonthName(month) + " " + day + ", " + year;
    }

    public static int getCurrentMonth() {
        // Calendar months are 0-based; adding 1 gives 1 for January.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param rawDate The raw date with dashes, eg 2011-10-07
     * @return int array where [0]=year, [1]=month and [2]=day; all values are 0 if rawDate is null
     */
    @Deprecated
    public static int[] splitDateToInts(String rawDate) {
        // Input without two dashes throws ArrayIndexOutOfBoundsException; parts that are not
        // digits throw NumberFormatException.
        int[] result = new int[3];

        if (rawDate != null) {
            String[] originalDateParts = splitDateParts(rawDate);
            result[0] = Integer.valueOf(originalDateParts[0]); // yyyy
            result[1] = Integer.valueOf(originalDateParts[1]); // mm
            result[2] = Integer.valueOf(originalDateParts[2]); // dd
        }

        return result;
    }

    @Deprecated
    private static String[] splitDateParts(String simpleDateIsoFormatString) {
        return simpleDateIsoFormatString.split("-");
    }

    /**
     * @param displayFormatDate iso format date string (yyyy-MM-dd)
     * @return short date string (MM/dd/yy)
     */
    @Deprecated
    public static String formatShortDate(String displayFormatDate) {
        String[] parts = splitDateParts(displayFormatDate);
        // 2011-10-07 gives 10/07/11; the year part must have at least four characters.
        return parts[1] + "/" + parts[2] + "/" + parts[0].substring(2, 4);
    }

    public static String getCurrentIsoTimestamp() {
        // The current time in UTC on the 24-hour clock, zero-padded: 2:03:04 PM UTC on May 6
        // gives 2014-05-06T14:03:04Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static String getTodayDisplayDate() {
        Calendar cal = Calendar.getInstance();
        // MONTH is 0-based, which is what getMonthName expects.
        return formatMonthDayYear(
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.YEAR));
    }

    private static boolean isToday(Date date) {
        Calendar today = Calendar.getInstance();

        Calendar eventDate = Calendar.getInstance();
        eventDate.setTime(date);

        // Same year and day of year means the same calendar day in the default time zone.
        return today.get(Calendar.YEAR) == eventDate.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == eventDate.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        // The day rolls across the year, so on Jan 1, yesterday is Dec 31 of the year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        Calendar eventDate = Calendar.getInstance();
        eventDate.setTime(date);

        return yesterday.get(Calendar.YEAR) == eventDate.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == eventDate.get(Calendar.DAY_OF_YEAR);
    }

    public static Date parseIsoTimestamp(String isoTimestamp) throws ParseException {
        return isoTimestampFormat.parse(isoTimestamp);
    }

    /**
     * @param isoDate timestamp in the format "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * @return Milliseconds of the start of the day (midnight).
     * @throws ParseException if we can't parse the date
     */
    public static long getMidnightMillis(String isoDate) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseIsoTimestamp(isoDate));
        // Midnight here is in the default time zone, not in UTC.
        calendar.set(Calendar.HOUR_OF_DAY, 0); // midnight is when hour is 0
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @return 100 for today, 101 for yesterday, 102 for any other day
     */
    public static int getRelativeDayCode(Date toCheck) {
        if (DateHelper.isToday(toCheck)) {
            return 100;
        } else if (DateHelper.isYesterday(toCheck)) {
            return 101;
        } else {
            return 102;
        }
    }

    public static String formatDisplayDate(Date date) {
        return displayDateFormat.format(date);
    }

    /**
     * Currently, this expects an iso timestamp, ex: 2014-05-16T02:00:00Z
     *
     * @param isoTimestamp in the format "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * @return a string in the format "MMM d, yyyy @ hh:mma", eg Nov 1, 2014 @ 02:15PM; empty if parsing fails
     */
    public static String formatDisplayDateTime(String isoTimestamp) {
        try {
            Date date = parseIsoTimestamp(isoTimestamp);
            return displayDateTimeFormat.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * @param originalDateFormat The format of the original date, eg yyyy-MM-dd
     * @param originalDate The original date
     * @param outputDateFormat The output date format, eg MM/dd/yyyy
     * @return The reformatted date as a String, if not successful, null
     */
    public static String reformatDate(String originalDateFormat, String originalDate, String outputDateFormat) {
        // Returns null for any empty argument or parse error; an invalid pattern throws
        // IllegalArgumentException instead.
        String result = null;

        if (!TextUtils.isEmpty(originalDate)
                && !TextUtils.isEmpty(originalDateFormat)
                && !TextUtils.isEmpty(outputDateFormat)) {

            try {
                SimpleDateFormat listingsDateFormat = new SimpleDateFormat(originalDateFormat);
                Date listingDate = listingsDateFormat.parse(originalDate);
                SimpleDateFormat myFormat = new SimpleDateFormat(outputDateFormat);
                result = myFormat.format(listingDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
