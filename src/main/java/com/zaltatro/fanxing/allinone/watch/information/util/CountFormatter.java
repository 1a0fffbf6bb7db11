/*
 * Turns a count into display text. Negatives become zero, counts under 100000 stay whole, and
 * larger counts are scaled to units of ten thousand with a 万 suffix.
 */
package com.zaltatro.fanxing.allinone.watch.information.util;

public class CountFormatter {
    public static String formatCount(long count) {
        return formatCountWithPattern(count, null);
    }

    public static String formatCountWithPattern(long count, String pattern) {
        if (count < 0) {
            count = 0;
        }
        if (count < 100000L) {
            return pattern == null ? String.valueOf(count) : String.format(pattern, Float.valueOf(1.0f * ((float) count))).replaceAll("\\.0+$", "");
        }
        StringBuilder sb = new StringBuilder();
        if (pattern == null) {
            pattern = "%.1f";
        }
        double d = count;
        Double.isNaN(d);
        // Example with the default pattern: 150000 formats as "15.0", the regex removes ".0", and
        // the result is "15万".
        sb.append(String.format(pattern, Double.valueOf(d / 10000.0d)).replaceAll("\\.0+$", ""));
        sb.append("万");
        return sb.toString();
    }
}
