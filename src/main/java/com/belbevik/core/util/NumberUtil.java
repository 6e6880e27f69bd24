package com.belbevik.core.util;

public class NumberUtil {
    /**
     * Counts of ten thousand and more in 万, one decimal: 12345 -> "1.2万".
     */
    public static String formatNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(java.util.Locale.ROOT, "%.1f万", num / 10000.0);
    }
}
