/*
 * Static helpers that read a Pulse feed item and produce the strings a feed row shows: address,
 * tenant, author, date, comment and read state. Three parsers match a notification sentence with a
 * regex and rebuild a shorter sentence from the captured parts. Each returns that sentence as a
 * SpannableString with the captured words drawn white and bold, or null when the sentence does not
 * match. getTenantName calls getAddress to hide a tenant name that only repeats the address.
 * Missing deal data falls back to the "--" placeholders.
 */
package com.taltator.vtsandroid.model.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.util.date.DateHelper;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Comment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Pulse;

import org.apache.commons.lang3.text.WordUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PulseViewModel {
    protected static final String NAME_PLACEHOLDER = "--";
    protected static final String ADDRESS_PLACEHOLDER = "--";

    public static String getAddress(final Pulse pulse) {
        final Deal deal = pulse.getDeal();

        if (null == deal) {
            return ADDRESS_PLACEHOLDER;
        } else {
            final String address = pulse.getDeal().getPulseAddress();

            // Null and empty addresses both map to the placeholder, so callers never get an empty
            // string here.
            return (null == address || address.isEmpty()) ? ADDRESS_PLACEHOLDER : address;
        }
    }

    public static String getComment(final Pulse pulse) {
        final Comment comment = pulse.getComment();
        String commentText = null;
        if (null != comment) {
            String text = pulse.getComment().getText();
            // Returns null for a missing comment or empty text. Whitespace-only text is returned
            // as is, even though hasComment reports false for it.
            commentText = (null == text || text.isEmpty()) ? null : text;
        }
        return commentText;
    }

    public static String getCreatedDate(final Pulse pulse) {
        return DateHelper.formatDisplayDateTime(pulse.getCreatedAt());
    }

    public static String getDisplayName(final Pulse pulse) {
        if (pulse.getOriginator() != null) {

            return pulse.getOriginator().getFirstName() + " " + pulse.getOriginator().getLastName();
        } else {

            return "";
        }
    }

    public static SpannableString getFeedDetailTextForStageChanged(Context context, String notificationText) {

        // The lazy groups stop at the first " moved ", " to " and " for ", so "User moved Proposal
        // to Lease for Tenant" gives the stages "Proposal" and "Lease".
        final Pattern notificationDescParser = Pattern.compile("^(.+?) moved (.+?) to (.+?) for (.+?)$");
        final Matcher notificationDescMatcher = notificationDescParser.matcher(notificationText);

        SpannableString spanString = null;

        if (notificationDescMatcher.find()) {
            String dealStage = notificationDescMatcher.group(2);
            String newDealStage = notificationDescMatcher.group(3);
            // Only the two stages are kept, giving "Moved Proposal to Lease"; the author and
            // tenant parts are dropped.
            String formattedNotification = String.format("Moved %s to %s", dealStage, newDealStage);

            // Typeface.BOLD makes this span bold only.
            StyleSpan boldItalicStyle = new StyleSpan(Typeface.BOLD);

            spanString = new SpannableString(formattedNotification);
            // Span bounds come from indexOf, which finds the first occurrence of the stage text in
            // the rebuilt sentence. SPAN_INCLUSIVE_INCLUSIVE makes each span also cover text later
            // inserted at either edge.
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), formattedNotification.indexOf(dealStage), formattedNotification.indexOf(dealStage) + dealStage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(boldItalicStyle, formattedNotification.indexOf(dealStage), formattedNotification.indexOf(dealStage) + dealStage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), formattedNotification.indexOf(newDealStage), formattedNotification.indexOf(newDealStage) + newDealStage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), formattedNotification.indexOf(newDealStage), formattedNotification.indexOf(newDealStage) + newDealStage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        }

        // Null when the text does not fit the pattern, so callers have to handle a missing span
        // string.
        return spanString;
    }

    public static SpannableString getFeedDetailTextForDealCreated(Context context, String notificationText) {

        // Group 2 runs from "created a " to the first " for ". "User created a tour request for
        // Tenant" yields "tour request", which is capitalised to "Tour Request" and shown as
        // "Logged a Tour Request".
        final Pattern notificationDescParser = Pattern.compile("^(.+?) created a (.+?) for (.+?)$");
        final Matcher notificationDescMatcher = notificationDescParser.matcher(notificationText);

        SpannableString spanString = null;

        if (notificationDescMatcher.find()) {
            String dealCreated = notificationDescMatcher.group(2);
            dealCreated = WordUtils.capitalize(dealCreated);

            String formattedNotification = String.format("Logged a %s", dealCreated);

            StyleSpan boldItalicStyle = new StyleSpan(Typeface.BOLD);

            spanString = new SpannableString(formattedNotification);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), formattedNotification.indexOf(dealCreated), formattedNotification.indexOf(dealCreated) + dealCreated.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(boldItalicStyle, formattedNotification.indexOf(dealCreated), formattedNotification.indexOf(dealCreated) + dealCreated.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spanString;
    }

    public static SpannableString getFeedDetailTextForDealTermChanged(Context context, String notificationText) {

        // Group 2 stops at the first " to ", so "User added rent to Proposal" becomes "Rent" after
        // capitalising and the text reads "Added Rent"; group 3 is not used.
        final Pattern notificationDescParser = Pattern.compile("^(.+?) added (.+?) to (.+?)$");
        final Matcher notificationDescMatcher = notificationDescParser.matcher(notificationText);

        SpannableString spanString = null;

        if (notificationDescMatcher.find()) {
            String dealTermChanged = notificationDescMatcher.group(2);
            dealTermChanged = WordUtils.capitalize(dealTermChanged);

            String formattedNotification = String.format("Added %s", dealTermChanged);

            StyleSpan boldItalicStyle = new StyleSpan(Typeface.BOLD);

            spanString = new SpannableString(formattedNotification);
            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), formattedNotification.indexOf(dealTermChanged), formattedNotification.indexOf(dealTermChanged) + dealTermChanged.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(boldItalicStyle, formattedNotification.indexOf(dealTermChanged), formattedNotification.indexOf(dealTermChanged) + dealTermChanged.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spanString;
    }

    public static String getTenantName(Pulse pulse) {

        final Deal deal = pulse.getDeal();

        if (null == deal) {

            return NAME_PLACEHOLDER;
        } else {

            final String pulseName = pulse.getDeal().getTenantCompany();
            if (TextUtils.isEmpty(pulseName) ) {

                return NAME_PLACEHOLDER;
            } else {

                // A tenant company equal to the string getAddress shows is replaced by the
                // placeholder, so the row does not repeat the address as the name.
                if( pulseName.equals(getAddress(pulse)) ){
                    return NAME_PLACEHOLDER;
                }else{
                    return pulseName;
                }
            }
        }
    }

    public static boolean hasComment(final Pulse pulse) {
        // Uses isBlank, so whitespace-only text counts as no comment here.
        return null != pulse.getComment() && !org.apache.commons.lang3.StringUtils.isBlank((CharSequence) pulse.getComment().getText());
    }

    public static boolean isRead(final Pulse pulse) {
        // Any non-empty readAt value marks the pulse as read; null or empty means unread.
        return !TextUtils.isEmpty(pulse.getReadAt());
    }
}
