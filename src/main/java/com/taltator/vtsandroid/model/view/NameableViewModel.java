/*
 * Formats names, emails, initials and phone numbers for Nameable and Broker contacts, and joins
 * picked contacts into one label of the form "A, B & C". hasEnoughWidth estimates whether the
 * joined broker names fit on one line of a MaterialEditText. It counts the same ", " and " & "
 * separators that getFullNamesFromPickerList inserts.
 */
package com.taltator.vtsandroid.model.view;

import android.text.TextUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.taltator.vtsandroid.model.Broker;
import com.taltator.vtsandroid.model.Nameable;

import java.util.ArrayList;

import static app.ui.view.TextFieldUtils.orDefaultText;
import static app.ui.view.TextViewUtils.countCharsPerLine;

public class NameableViewModel {

    public static String getEmail(Nameable nameable) {
        return orDefaultText(nameable.getEmail());

    }

    public static String getFirstName(Broker broker) {
        return orDefaultText(broker.getFirstName());
    }

    public static String getLastName(Broker broker) {
        return orDefaultText(broker.getLastName());
    }

    public static String getName(Nameable nameable) {
        StringBuilder name = new StringBuilder();

        // Each name part is added only when non-empty. Trimming removes the leading space when
        // only a last name exists, so last name "Kim" alone gives "Kim".
        if (!TextUtils.isEmpty(nameable.getFirstName())) {
            name.append(orDefaultText(nameable.getFirstName()));
        }

        if (!TextUtils.isEmpty(nameable.getLastName())) {
            name.append(" " + orDefaultText(nameable.getLastName()));
        }

        return orDefaultText(name.toString().trim());
    }

    public static String getFirm(Broker broker) {
        return orDefaultText(broker.getFirm());
    }

    public static String getPhoneNumber(Broker broker) {
        return orDefaultText(broker.getPhoneNumber());
    }

    public static String getPhoneExtension(Broker broker) {
        return orDefaultText(broker.getPhoneExtension());
    }

    public static String getInitials(Nameable contact) {
        StringBuilder initials = new StringBuilder();
        if (!TextUtils.isEmpty(contact.getFirstName())) {
            // Takes the uppercased first letter of each non-empty name, so "alex" and "kim" give
            // "AK".
            initials.append(contact.getFirstName().substring(0, 1).toUpperCase());
        }
        if (!TextUtils.isEmpty(contact.getLastName())) {
            initials.append(contact.getLastName().substring(0, 1).toUpperCase());
        }

        return orDefaultText(initials.toString());
    }

    public static String getPhoneNumberWithExtension(Broker broker) {
        StringBuilder number = new StringBuilder();

        if (!TextUtils.isEmpty(broker.getPhoneNumber())) {
            number.append(orDefaultText(broker.getPhoneNumber()));
        }

        if (!TextUtils.isEmpty(broker.getPhoneExtension())) {
            // The extension is added with " ext. " in front, so number "100" and extension "12"
            // give "100 ext. 12". Trimming drops the leading space when there is no number.
            number.append(orDefaultText(" ext. " + broker.getPhoneExtension()));
        }

        return orDefaultText(number.toString().trim());
    }

    public static String getNameFromPickerList(ArrayList<? extends Nameable> data) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            Nameable contact = data.get(i);
            String contactFn =  contact.getFirstName();
            String contactEmail = contact.getEmail();

            // The separator is chosen before each entry. With two or more contacts the last entry
            // gets " & ", and any other entry after the first gets ", ", so three contacts give
            // "A, B & C". Each entry shows the first name, else the email, else "--".
            if (data.size() > 1) {
                if (i ==  data.size() - 1) {
                    name.append(" & ");
                } else if (name.length() != 0) {
                    name.append(", ");
                }
            }

            if (!TextUtils.isEmpty(contact.getFirstName())) {
                name.append(contactFn);
            } else if (!TextUtils.isEmpty(contactEmail)) {
                name.append(contactEmail);
            } else {
                name.append("--");
            }

        }

        return name.toString();
    }

    public static String getFullNamesFromPickerList(ArrayList<Broker> data) {
        String fullNames = "";

        for (int i = 0; i < data.size(); i++) {
            Broker broker = data.get(i);
            String name = orDefaultText(broker.getFirstName()) + " " + orDefaultText(broker.getLastName());

            // Uses the same joining rule with first and last names. Each part goes through
            // orDefaultText, so a missing part is replaced rather than left out.
            if (data.size() > 1 && i == data.size() - 1) {
                fullNames += " & " + name;
            } else if (data.size() > 1 && i > 0){
                fullNames += ", " + name;
            } else {
                fullNames += name;
            }
        }

        return fullNames;
    }

    public static boolean hasEnoughWidth(MaterialEditText textView, ArrayList<Broker> brokers) {
        int widthInChars = countCharsPerLine(textView);
        int totalLength = 0;
        boolean isWidthEnough = false;

        for (Broker broker: brokers) {
            if (broker.getFirstName() != null)
                totalLength += broker.getFirstName().length();
            if (broker.getLastName() != null)
                totalLength += broker.getLastName().length();

            // Each broker adds one character for the space between first and last name.
            totalLength += 1; // space in-between
        }

        // Adds separator widths: two brokers add one " & " (3). For n brokers, n-2 separators of
        // ", " (2 each) plus one " & " are added, so four brokers add 2*2+3=7.
        if (brokers.size() > 1) {
            if (brokers.size() == 2)
                totalLength +=3;
            else
                totalLength += ((brokers.size() - 2) * 2) + 3;
        }

        if (totalLength <= widthInChars)
            isWidthEnough = true;

        return isWidthEnough;
    }

    public static boolean isBrokerNameAvailable(Broker broker) {
        // Returns true when either name is non-null and not the empty string.
        if ((broker.getFirstName() != null && !broker.getFirstName().equals("")) ||
                (broker.getLastName() != null && !broker.getLastName().equals("")))
            return true;

        return false;
    }
}
