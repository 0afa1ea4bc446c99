// Stand-in for the Zendesk support SDK's com.zendesk.util.StringUtils.
package com.zendesk.util;

import java.util.List;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the string is non-null and not empty.
     */
    public static boolean hasLength(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * Joins the values with commas, for example [a, b] gives "a,b"; null gives "".
     */
    public static String toCsvString(List<String> values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }
}
