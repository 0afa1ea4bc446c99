// Stand-in for the Zendesk support SDK's com.zendesk.util.CollectionUtils.
package com.zendesk.util;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Gives the list itself, or a new empty list for null.
     */
    public static <T> List<T> ensureEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
