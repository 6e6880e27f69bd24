/*
 * Treats a null collection the same as an empty one, so callers can test either in one call.
 */
package com.belbevik.core.util;

import java.util.Collection;

public class ListUtil {
    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
