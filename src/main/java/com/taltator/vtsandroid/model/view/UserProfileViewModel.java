/*
 * Builds a user's display name and initials and chooses between a photo avatar and an initials
 * badge. getFullName and getInitials both tolerate a null profile and return the default text when
 * nothing can be built. setUserIdentification shows exactly one of the two views: it loads the
 * photo as a circle when one exists and otherwise falls back to the initials.
 */
package com.taltator.vtsandroid.model.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.ui.view.TextFieldUtils;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.UserProfile;

import org.apache.commons.lang3.text.WordUtils;

public class UserProfileViewModel {

    /**
     * WordUtils.capitalize only uppercases the first letter of each word and leaves the rest
     * unchanged. The space is added only when both names are present, so a profile with only a
     * last name gives that name without a leading space.
     */
    public static String getFullName(UserProfile userProfile) {
        StringBuilder sb = new StringBuilder();

        if (userProfile != null) {
            if (!TextUtils.isEmpty(userProfile.getFirstName())) {
                sb.append(WordUtils.capitalize(userProfile.getFirstName()));
            }
            if (!TextUtils.isEmpty(userProfile.getLastName())) {
                if (!TextUtils.isEmpty(userProfile.getFirstName())) {
                    sb.append(" ");
                }
                sb.append(WordUtils.capitalize(userProfile.getLastName()));
            }
        }

        return TextFieldUtils.orDefaultText(sb.toString());
    }

    /**
     * Takes the first character of each non-empty name, uppercased, so first "ana" and last "lee"
     * give "AL". A profile with one name gives a single letter.
     */
    public static String getInitials(UserProfile userProfile) {
        StringBuilder sb = new StringBuilder();

        if (userProfile != null) {
            if (!TextUtils.isEmpty(userProfile.getFirstName())) {
                sb.append(userProfile.getFirstName().substring(0, 1).toUpperCase());
            }

            if (!TextUtils.isEmpty(userProfile.getLastName())) {
                sb.append(userProfile.getLastName().substring(0, 1).toUpperCase());
            }
        }

        return TextFieldUtils.orDefaultText(sb.toString());
    }

    /**
     * The two visibilities are always opposite, so only one identifier view takes layout space.
     */
    private static void selectIdentifierView(boolean isUsingImageIdentifier, TextView textIdentifier, ImageView imageIdentifier) {
        textIdentifier.setVisibility(isUsingImageIdentifier ? View.GONE : View.VISIBLE);
        imageIdentifier.setVisibility(isUsingImageIdentifier ? View.VISIBLE : View.GONE);
    }

    /**
     * A null profile counts as having no photo and ends with the default initials text. The pill
     * drawable is passed to the image loader alongside the photo URL.
     */
    public static void setUserIdentification(TextView textIdentifier, ImageView imageIdentifier, UserProfile userProfile) {
        boolean hasPhoto = userProfile != null && !TextUtils.isEmpty(userProfile.getPhoto());
        selectIdentifierView(hasPhoto, textIdentifier, imageIdentifier);

        if (hasPhoto) {
            ImageLoader.loadCircle(imageIdentifier, userProfile.getPhoto(), R.drawable.pill_slate_3);
        } else {
            textIdentifier.setText(getInitials(userProfile));
        }
    }
}
