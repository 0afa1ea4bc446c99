/*
 * Deprecated static helpers that format a Space's lease, rent, size and availability fields for
 * display, plus the bucket logic that sorts spaces into expiration-year columns. Most getters pass
 * a field through TextFieldUtils.orDefaultText, or fall back to the local "--" DEFAULT_VALUE when
 * a nested value such as the main lease term is missing. Rent values go through
 * formatRateWithCurrency and lease dates through formatLeaseDate. bucketForSpace relies on
 * getStackSpaceExpirationYear to read the year from the start of the expiration date. Some labels
 * come from string resources, reached through VTS or a passed-in Resources.
 */
package com.taltator.vtsandroid.model.view;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;

import app.util.date.DateHelper;
import app.ui.view.TextFieldUtils;

import app.util.CurrencyFormatter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.MainLeaseTerm;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.UnitsLabel;

import org.apache.commons.lang3.text.WordUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@Deprecated
public class SpaceViewModel {
    private static final String DEFAULT_VALUE = "--";

    public static String getCondition(Space space) {
        final String condition = space.condition();
        return TextFieldUtils.orDefaultText(condition);
    }

    public static String getFloorTitle(Space space) {
        return TextFieldUtils.joinNonEmpty(space.floor(), null, " " +
                VTS.getContext().getString(R.string.floor_title));
    }

    public static String getFormattedExpiringBaseRent(Space space) {
        final MainLeaseTerm mainLeaseTerm = space.mainLeaseTerm();
        // Without a main lease term the placeholder is returned. A term whose expiring rent is
        // null gets the same placeholder from formatRateWithCurrency.
        if (null != mainLeaseTerm) {
            final BigDecimal expiringRent = mainLeaseTerm.expiringRent();
            final String currencySymbol = space.currencySymbol();
            return formatRateWithCurrency(expiringRent, currencySymbol);
        } else {
            return DEFAULT_VALUE;
        }
    }

    public static String getFormattedInPlaceBaseRent(Space space) {
        final MainLeaseTerm mainLeaseTerm = space.mainLeaseTerm();
        if (null != mainLeaseTerm) {
            final BigDecimal inPlaceRent = mainLeaseTerm.inPlaceRent();
            final String currencySymbol = space.currencySymbol();
            return formatRateWithCurrency(inPlaceRent, currencySymbol);
        } else {
            return DEFAULT_VALUE;
        }
    }

    public static String getFormattedInPlaceTotalRent(Space space) {
        final MainLeaseTerm mainLeaseTerm = space.mainLeaseTerm();
        if (null != mainLeaseTerm) {
            final BigDecimal inPlaceTotalRent = mainLeaseTerm.inPlaceTotalRent();
            final String currencySymbol = space.currencySymbol();
            return formatRateWithCurrency(inPlaceTotalRent, currencySymbol);
        } else {
            return DEFAULT_VALUE;
        }
    }

    public static String getIndustryType(Space space) {
        // capitalizeFully lowercases the rest of each word, so "HEALTH CARE" becomes "Health Care"
        // before the default-text fallback.
        final String industry = WordUtils.capitalizeFully(space.industry());
        return TextFieldUtils.orDefaultText(industry);
    }

    public static boolean getIsCheckboxChecked(SparseArray<Set<Space>> mSelectedSpaces, int buildingId, Space space) {
        // The building must have a non-null entry in the sparse array; otherwise the space counts
        // as unchecked.
        if(mSelectedSpaces.indexOfKey(buildingId) >= 0 && mSelectedSpaces.get(buildingId)!=null) {
            final Iterator<Space> selectedIterator = mSelectedSpaces.get(buildingId).iterator();
            while (selectedIterator.hasNext()) {
                final Space selectedSpace = selectedIterator.next();
                // Selection is matched by id with equals rather than by object identity, so a
                // different Space instance with the same id reads as checked.
                if (selectedSpace.id().equals(space.id())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getLabeledSuite(Resources resources, Space space) {
        // isBlank treats a whitespace-only suite as missing. Otherwise the suite is passed into
        // the formatted label resource.
        if (org.apache.commons.lang3.StringUtils.isBlank((CharSequence) space.suite())) {
            return resources.getString(R.string.view_util_default_empty_field_string);
        } else {
            return resources.getString(R.string.space_details_popup_suite_label, space.suite());
        }
    }

    private static String formatRateWithCurrency(BigDecimal rate, String currencySymbol) {
        // A null rate yields "--" with no currency symbol. Otherwise the symbol is put in front of
        // the formatted number.
        return (null == rate) ? DEFAULT_VALUE : currencySymbol + CurrencyFormatter.formatNumber(rate);
    }

    public static String getLeaseCommencementDate(Space space) {
        final String leaseCommencementDate = space.leaseCommencementDate();
        return formatLeaseDate(leaseCommencementDate);
    }

    public static String getLeaseExpirationDate(Space space) {
        final String leaseExpirationDate = space.leaseExpirationDate();
        return formatLeaseDate(leaseExpirationDate);
    }

    public static String getLeaseType(Space space) {
        final String leaseType = WordUtils.capitalizeFully(space.leaseType());
        return TextFieldUtils.orDefaultText(leaseType);
    }

    public static String getSuite(Space space) {
        return TextFieldUtils.orDefaultText(space.suite());
    }

    public static String getTenant(Space space) {
        return TextFieldUtils.orDefaultText(space.tenant());
    }

    public static String getTermLength(Space space) {
        final String term = space.leaseTerm();
        return TextFieldUtils.orDefaultText(term);
    }

    private static String formatLeaseDate(String leaseDate) {
        // Null or empty dates give "--"; all others go to DateHelper.formatSlashDate.
        return TextUtils.isEmpty(leaseDate) ? DEFAULT_VALUE : DateHelper.formatSlashDate(leaseDate);
    }

    public static String getSpaceAbbreviatedDescription(Space space, UnitsLabel unitsLabel) {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(space.floor())) {
            sb.append(space.floor());
            sb.append(" Flr");
        }

        if (!TextUtils.isEmpty(space.suite())) {
            sb.append(" Suite ");
            sb.append(space.suite());
        }

        // The area part needs both a size and a non-empty rentable unit; if either is missing, the
        // whole part is left out.
        if (space.spaceAvailable() != null && unitsLabel != null && !TextUtils.isEmpty(unitsLabel.getRentable())) {
            sb.append(" - ");
            sb.append(CurrencyFormatter.formatNumber(space.spaceAvailable()));
            sb.append(" ");
            sb.append(unitsLabel.getRentable().toUpperCase());
        }

        // Insert beginning dash only if there is something in the string
        if (sb.length() > 0) {
            // With floor "3" and suite "300", the result starts " - 3 Flr Suite 300". The
            // formatted area and upper-cased rentable unit follow when present, and with none of
            // these fields the result stays empty.
            sb.insert(0, " - ");
        }

        return sb.toString();
    }

    public static String getSpaceAvailabilityDate(Space space) {
        final String spaceAvailabilityDate = TextFieldUtils.orDefaultText(space.availabilityDate());

        // A missing date is detected by comparing against the default text. The raw value, not the
        // defaulted one, is then reformatted from yyyy-MM-dd to MM/dd/yy.
        if (!spaceAvailabilityDate.equals(TextFieldUtils.defaultEmptyText)) {
            return DateHelper.reformatDate("yyyy-MM-dd", space.availabilityDate(), "MM/dd/yy");
        } else {
            return spaceAvailabilityDate;
        }
    }

    public static String getSpaceAvailable(Space space) {
        final Integer spaceRsf = space.spaceAvailable();
        // getIntegerInstance formats with the default locale's grouping and no fraction digits.
        final String formattedSpaceRsf = spaceRsf != null ? NumberFormat.getIntegerInstance().format(spaceRsf) : null;
        return TextFieldUtils.orDefaultText(formattedSpaceRsf);
    }

    public static String getSpaceAvailableTitle(Space space) {
        try {
            // A null units label or squared unit throws NullPointerException, which is caught and
            // turned into "--". A unit of "sf" becomes "TOTAL SF".
            return "TOTAL "+space.unitsLabel().getSquared().toUpperCase();
        } catch (NullPointerException e) {
            return DEFAULT_VALUE;
        }
    }

    public static String getSpaceRentRange(final Space space) {
        Boolean priceIsNegotiable = space.priceIsNegotiable();
        UnitsLabel unitsLabel = space.unitsLabel();

        // A negotiable flag wins over any rate. The maximum rate is preferred over the minimum,
        // and either one needs a units label for its per-unit text.
        if ( priceIsNegotiable != null && priceIsNegotiable) {
            return "Negotiable";
        } else if (!TextUtils.isEmpty(space.maxRentalRate()) && unitsLabel != null) {
            return formattedRentalRate(space.maxRentalRate(), unitsLabel.getPer());
        } else if (!TextUtils.isEmpty(space.minRentalRate()) && unitsLabel != null) {
            return formattedRentalRate(space.minRentalRate(), unitsLabel.getPer());
        } else {
            // This branch uses the empty-field string resource, not the class's own "--" constant.
            return VTS.getContext().getResources().getString(R.string.view_util_default_empty_field_string);
        }
    }

    public static String getTextForFirstSpace(List<Space> spaceList, UnitsLabel unitsLabel) {
        String text = "";

        if (spaceList.size() > 0) {
            Space space = spaceList.get(0);

            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(space.floor())) {
                sb.append(space.floor());
                sb.append(" Floor");
            }
            // The units label is read only when a size exists. With floor "12", 4500 available, an
            // English locale and a squared unit of "sf", the text reads "12 Floor - 4,500 sf"; the
            // dash is added only when a floor was written.
            if (space.spaceAvailable() != null) {
                if (!TextUtils.isEmpty(space.floor())) {
                    sb.append(" - ");
                }

                sb.append(NumberFormat.getInstance().format(space.spaceAvailable()));
                sb.append(" ");
                sb.append(unitsLabel.getSquared());
            }

            text += sb.toString();
        }

        return text;
    }

    private static String formattedRentalRate(String rate, String per) {
        // The regex drops a trailing dot followed only by zeros, so rate "25.00" with per "SF"
        // gives "$25 SF/yr", while "25.50" keeps its decimals. The dollar sign is fixed and
        // ignores the space's currency.
        return "$"+
                (rate.replaceAll("\\.0+$",""))+
                " "+
                per+
                "/yr";
    }

    /**
     * Returns the bucket index for a space.
     *
     * @param totalBuckets  : Number of buckets.
     * @param baseCodecYear : First year of buckets.
     */
    public static int bucketForSpace(Space space, int totalBuckets, int baseCodecYear) {

        // Bucket 0 holds available spaces, spaces without an expiration date and leases that
        // expired before baseCodecYear; lease years start at bucket 1. With baseCodecYear Y and 10
        // buckets, an expiry in Y+2 goes to bucket 3, and Y+8 or later all land in bucket 9.
        if (space.isAvailable()) {
            // An available space goes to bucket 0 even if it also has an expiration date.
            return 0;
        }

        final Integer year = getStackSpaceExpirationYear(space);
        if (year == null) {
            return 0;
        }

        final int bucketIndex = Math.max(0, year - baseCodecYear + 1);

        // Year is within range
        if (bucketIndex < totalBuckets) {
            return bucketIndex;
        } else { // Year exceeds max range, sum spaces in last bucket
            return totalBuckets - 1;
        }
    }

    public static Integer getStackSpaceExpirationYear(Space space) {
        final String leaseExpirationDate = space.leaseExpirationDate();

        Integer year = null;
        if (!TextUtils.isEmpty(leaseExpirationDate)) {
            // The year is read from the first four characters, so dates must start with a
            // four-digit year such as yyyy-MM-dd. A null or empty date gives null.
            year = Integer.valueOf(leaseExpirationDate.substring(0, 4));
        }

        return year;
    }

    public static boolean spacesHaveAttachments(List<Space> spaces) {

        for (Space space : spaces) {
            // A space counts as having attachments if any one of its three file names is non-null,
            // even an empty one. An empty list returns false.
            if ((space.floorPlanFileName() != null) ||
                    (space.spaceFlyerFileName() != null) ||
                    (space.buildingFlyerFileName() != null)) {
                return true;
            }
        }

        return false;
    }
}
