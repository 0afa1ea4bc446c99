package app.util.date;

import android.content.res.Resources;

import com.taltator.vtsandroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import logging.core.ErrorLogger;

public class DateLabelFormatter {

    private final Resources resources;

    public DateLabelFormatter(Resources resources) {
        this.resources = resources;
    }

    /**
     * If the date is missing or can't be parsed, the fallback string is returned;
     * a parse error is also logged.
     *
     * @param rawDate The raw date with dashes, eg 2011-10-07
     * @return formatted date, or the fallback string if the date is null or there was a parse error
     */
    public String formatOrFallback(String rawDate, int fallbackResId) {
        // Only ParseException is caught; any other exception from formatDate reaches the caller.
        try {
            // A null date is handled here because parsing null would throw.
            if (rawDate != null) {
                return formatDate(rawDate);
            } else {
                return resources.getString(fallbackResId);
            }
        } catch (ParseException e) {
            // The raw value is logged so bad input from the source can be traced.
            ErrorLogger.error(e, "Unexpected date format=[%s]", rawDate);
            return resources.getString(fallbackResId);
        }
    }

    /**
     * @param rawDate The raw date with dashes, eg 2011-10-07
     * @return date string formatted with the abbreviated year format resource
     * @throws ParseException if there is an error parsing the date
     */
    public String formatDate(String rawDate) throws ParseException {
        // Parsing is lenient, so an out-of-range value such as month 13 rolls over rather than
        // failing, and any text after the date is ignored.
        Date startDate = new SimpleDateFormat("yyyy-MM-dd").parse(rawDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        // The Calendar is the format argument, so the string resource must use date conversions.
        return resources.getString(R.string.date_format_abbreviated_year, calendar);
    }


}
