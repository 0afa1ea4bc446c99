/*
 * Turns Space, Floor and FloorContainer model values into display strings and icon settings for
 * space cards. Each static helper reads one model and returns either formatted text or the shared
 * DEFAULT_TEXT when the source value is null or blank. getInPlaceRent and getFileExtension differ:
 * they return an empty string instead. getFileTypeFromName feeds its result into
 * selectImageForDocumentType, which applies a glyph and a color to a TextView. The class keeps no
 * state apart from that default string.
 */
package com.taltator.vtsandroid.model.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import app.ui.view.TextFieldUtils;
import app.util.date.DateHelper;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Floor;
import com.taltator.vtsandroid.model.FloorContainer;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.model_enum.FileType;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SpacesViewModel {
    /**
     * Resolved once, when the class loads, from the application singleton's string resources, so
     * VTS must already be created before any helper here first runs.
     */
    private static final String DEFAULT_TEXT = VTS.getInstance().getString(R.string.default_space_card_value);

    /**
     * Integer division truncates the value: 1500 gives "1K" and 999999 gives "999K". The test is
     * strictly greater than 1000, so 1000 itself stays "1000".
     */
    public static String getAbbrNumber(Integer number) {
        String result;
        if (number > 1000) {
            result = number / 1000 + "K";
        } else {
            result = String.valueOf(number);
        }
        return result;
    }

    /**
     * Parts are joined with " - " only when both are present, so "sale" and "lease" give "SALE -
     * LEASE". A single part appears without the separator. When both are empty, the default text
     * from TextFieldUtils is uppercased and returned.
     */
    public static String getAttachmentHeader(String dealType, String documentType) {
        StringBuilder header = new StringBuilder();
        if (!TextUtils.isEmpty(dealType)) {
            header.append(WordUtils.capitalizeFully(dealType));
        }
        if (!TextUtils.isEmpty(documentType)) {
            if (header.length() != 0) {
                header.append(" - ");
            }
            header.append(documentType);
        }
        return TextFieldUtils.orDefaultText(header.toString()).toUpperCase();
    }

    public static String getAvailabilityType(Space space) {
        String result = DEFAULT_TEXT;
        if (space.isAvailable()) {
            result = StringUtils.capitalize("available");
        }
        return result;
    }

    /**
     * A blank or null lease expiration date yields the default text; any other value is passed to
     * DateHelper's slash format.
     */
    public static String getDate(Space space) {
        String result = DEFAULT_TEXT;

        if (!StringUtils.isBlank((CharSequence) space.leaseExpirationDate())) {
            result = DateHelper.formatSlashDate(space.leaseExpirationDate());
        }
        return result;
    }

    /**
     * The dot must come after the first character, so ".gitignore" and "readme" give "" and
     * "report.final.pdf" gives "pdf". A trailing dot, as in "a.", also yields "" because the
     * substring past the dot is empty.
     */
    private static String getFileExtension(String fileName) {
        String result = "";
        if (!TextUtils.isEmpty(fileName)) {
            int lastDotIndex = fileName.lastIndexOf(".");
            if (lastDotIndex > 0) {
                result = fileName.substring(lastDotIndex + 1);
            }
        }
        return result;
    }

    public static FileType getFileTypeFromName(String fileName) {
        String fileExtension = getFileExtension(fileName);
        return FileType.fromExtension(fileExtension);
    }

    /**
     * Flattens every floor's spaces into (space, floor) pairs, keeping floor order and then space
     * order within each floor. A floor whose space list is null contributes nothing instead of
     * throwing. getFloors() itself must not be null.
     */
    public static ArrayList<Pair<Space, Floor>> getFilteredSpaces(FloorContainer floorContainer) {
        ArrayList<Pair<Space, Floor>> floorSpacesList = new ArrayList<>();

        for (Floor floor : floorContainer.getFloors()) {
            if (floor.getSpaces() == null) continue;
            for (Space space : floor.getSpaces()) {
                floorSpacesList.add(new Pair<>(space, floor));
            }
        }
        return floorSpacesList;
    }

    /**
     * Uses the floor's property name behind the "FLR - " prefix; getProperty() must return
     * non-null or this throws.
     */
    public static String getFloorName(Floor floor) {
        String result = DEFAULT_TEXT;
        if (!StringUtils.isBlank((CharSequence) floor.getProperty().propertyName())) {
            result = "FLR - " +
                    floor.getProperty().propertyName();
        }
        return result;
    }

    public static String getFloorNumber(Floor floor) {
        String result = DEFAULT_TEXT;
        if (floor.getName() != null) {
            result = String.valueOf(floor.getName());
        }
        return result;
    }

    public static String getId(Space space) {
        String result = DEFAULT_TEXT;
        if (!StringUtils.isBlank((CharSequence) space.suite())) {
            result = String.valueOf(space.suite());
        }
        return result;
    }

    /**
     * Returns "" rather than the default text, so the result can be appended directly after
     * another label. The value is rounded HALF_UP to two places, and the "0.00" pattern keeps a
     * leading zero: 12.345 with "$" gives " @ $12.35", and 0.5 gives " @ $0.50".
     */
    public static String getInPlaceRent(Space space) {
        BigDecimal inPlaceRent = space.inPlaceRent();
        String currencySymbol = space.currencySymbol();

        String result = "";
        if (inPlaceRent != null && currencySymbol != null) {
            inPlaceRent = inPlaceRent.setScale(2, RoundingMode.HALF_UP);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            result = " @ " + currencySymbol + decimalFormat.format(inPlaceRent);
        }
        return result;
    }

    public static String getOccupancyStatus(Space space) {
        String result = DEFAULT_TEXT;

        // When StringUtils.equalsIgnoreCase is true for the availability type and "not available",
        // the occupancy status is shown instead of the type.
        if (!StringUtils.isBlank((CharSequence) space.availabilityType())) {
            if (StringUtils.equalsIgnoreCase(space.availabilityType(), "not available")) {
                if (!StringUtils.isBlank((CharSequence) space.occupancyStatus())) {
                    result = space.occupancyStatus();
                }
            } else if (!StringUtils.isBlank((CharSequence) space.availabilityType())) {
                result = space.availabilityType();
            }
        }

        return result;
    }

    /**
     * A null available area shows the default text; otherwise the area is abbreviated through
     * getAbbrNumber, so 2500 becomes "2K".
     */
    public static String getSpaceAvailableAbbr(Space space) {
        return space.spaceAvailable() == null ? DEFAULT_TEXT : getAbbrNumber(space.spaceAvailable());
    }

    public static String getTenantCompany(Space space) {
        String result = DEFAULT_TEXT;
        if (!StringUtils.isBlank((CharSequence) space.tenant())) {
            result = String.valueOf(space.tenant());
        }
        return result;
    }

    /**
     * True as soon as the space has at least one right counted against it.
     */
    public static boolean hasEnumbrances(Space space) {
        return space.rightsCount() > 0;
    }

    // Icon-font glyph and color per file type
    public static void selectImageForDocumentType(final Context context, TextView indicator, FileType fileType) {
        // JPG and PNG keep this initial glyph and change only the color. Any type without a case
        // of its own gets an empty glyph with a transparent color, which hides the indicator.
        String fileImageChar = "\ueee6";
        int colorResId;
        switch (fileType) {
            case PDF:
                fileImageChar = "\uef26";
                colorResId = R.color.red;
                break;
            case DOC:
                fileImageChar = "\uef25";
                colorResId = R.color.blue;
                break;
            case XLS:
                fileImageChar = "\uef27";
                colorResId = R.color.green;
                break;
            case PPT:
                fileImageChar = "\uef31";
                colorResId = R.color.green;
                break;
            case XML:
                fileImageChar = "\uef54";
                colorResId = R.color.aqua;
                break;
            case JPG:
                colorResId = R.color.blue;
                break;
            case PNG:
                colorResId = R.color.aqua;
                break;
            default:
                fileImageChar = "";
                colorResId = android.R.color.transparent;
                break;
        }

        indicator.setText(fileImageChar);
        indicator.setTextColor(ContextCompat.getColor(context, colorResId));
    }
}
