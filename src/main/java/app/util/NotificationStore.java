/*
 * Builds up to two upper-case initials, one from each non-empty name: "ann" and "lee" give "AL".
 * The result always passes through TextFieldUtils.orDefaultText.
 */
package app.util;

import android.text.TextUtils;

import app.ui.view.TextFieldUtils;

public class NotificationStore {

    public String getInitials(String firstName, String lastName) {
        StringBuilder initials = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            initials.append(firstName.substring(0, 1).toUpperCase());
        }

        if (!TextUtils.isEmpty(lastName)) {
            initials.append(lastName.substring(0, 1).toUpperCase());
        }

        return TextFieldUtils.orDefaultText(initials.toString());
    }

}
