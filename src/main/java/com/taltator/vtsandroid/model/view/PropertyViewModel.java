/*
 * Static helpers that turn a Property into display strings for list cells and headers, and load
 * its thumbnail into an ImageView. Most values pass through TextFieldUtils.orDefaultText, so a
 * missing field shows the shared default text. Numbers go through CurrencyFormatter, and some
 * titles come from app string resources reached through VTS.getAppResources. The name-or-address
 * fallbacks use TextUtils.isEmpty, so an empty name counts as missing just like a null one.
 */
package com.taltator.vtsandroid.model.view;

import android.text.TextUtils;
import android.widget.ImageView;

import app.util.CurrencyFormatter;
import app.image.ImageLoader;
import app.ui.view.TextFieldUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.UnitsLabel;

import java.util.List;

public class PropertyViewModel {

    public static String getCityState(Property property) {
        final String city = property.city();
        final String abbreviatedState = property.abbreviatedState();
        final String state = property.state();

        final StringBuilder cityAndState = new StringBuilder();

        if (null != city) {
            cityAndState.append(city);
        }

        // The abbreviated state wins over the full name. "Austin" with "TX" gives "Austin, TX",
        // and a state alone gives just "TX", because processState adds the comma only after
        // existing text.
        if (null != abbreviatedState) {
            processState(cityAndState, abbreviatedState);
        } else if (null != state) {
            processState(cityAndState, state);
        }

        return TextFieldUtils.orDefaultText(cityAndState.toString());
    }

    private static void processState(final StringBuilder cityAndState, final String state) {
        if (cityAndState.length() > 0) {
            cityAndState.append(", ");
        }
        cityAndState.append(state);
    }

    private static String getFirstPhoto( List<String> photoList ){

        // Only the first URL is looked at. A whitespace-only first entry yields null rather than
        // falling through to later photos, and the caller then shows the default thumbnail.
        if( photoList.size() > 0 ) {
            String photoUrl = photoList.get(0).trim();
            return ( TextUtils.isEmpty(photoUrl) ? null : photoUrl );
        }

        return null;
    }

    public static String getFormattedRsfValue(Property property) {
        final Double rsf = property.availableRsf();
        final String formattedRsf = CurrencyFormatter.formatArea(rsf);
        return TextFieldUtils.orDefaultText(formattedRsf);
    }

    public static String getPropertyHeadline(Property property) {
        // Falls back to the street address when the name is null or empty, then applies the
        // default text to whichever value was picked.
        return TextUtils.isEmpty(property.propertyName()) ? TextFieldUtils.orDefaultText(property.streetAddress()) : TextFieldUtils.orDefaultText(property.propertyName());
    }

    public static String getPropertyRbaValue(Property property) {

    	return TextFieldUtils.orDefaultText(CurrencyFormatter.formatArea(property.rba()));
    }

    public static String getPropertyTitle(final Property property) {
        final String propertyName = property.propertyName();
        final String streetAddress = property.streetAddress();

        final String propertyTitle = TextUtils.isEmpty(propertyName) ? streetAddress : propertyName;
        return TextFieldUtils.orDefaultText(propertyTitle);
    }

    public static String getRentableSqTitle(Property property) {

        UnitsLabel label = property.unitsLabel();
        if (label != null && label.getRentable() != null) {
            // A units label of "rsf" gives "Avail. RSF". With no label or no rentable unit, the
            // string resource is used instead.
            return "Avail. "+label.getRentable().toUpperCase();
        } else {
            return VTS.getAppResources().getString(R.string.property_list_cell_available_rsf);
        }
    }

    public static String getSpacesSelectorTitle(Integer count) {
        // Only a count of exactly 1 picks the singular title; null and every other count,
        // including 0, use the plural.
        return count != null && count == 1 ? VTS.getAppResources().getString(R.string.activity_property_spaces_page_title_singular) : VTS.getAppResources().getString(R.string.activity_property_spaces_page_title);
    }

    public static String getTextForFirstProperty(List<Property> propertyList) {

        // An empty list yields "". The picked name or address is not passed through the default
        // text, so the result can be empty or null.
        String text = "";

        if (propertyList.size() > 0) {
            Property property = propertyList.get(0);
            text = (TextUtils.isEmpty(property.propertyName()) ? property.streetAddress() :
                    property.propertyName());

        }

        return text;
    }

    public static String getVacancyPercentage(Property property) {

    	return TextFieldUtils.orDefaultText(CurrencyFormatter.formatNumber(property.vacancyRate()));
    }

    public static void setPropertyThumbnailIntoImageView(Property property, ImageView imageView) {
        String firstPhoto = getFirstPhoto(property.getPhotoList());

        if( firstPhoto != null ){
            ImageLoader.loadRounded( imageView, firstPhoto );
        }else{
            ImageLoader.loadRounded( imageView, R.drawable.default_thumbnail );
        }
    }

}
