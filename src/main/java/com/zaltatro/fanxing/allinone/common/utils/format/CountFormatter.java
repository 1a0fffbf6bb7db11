/*
 * Formats counts for display: values under 10000 print as plain digits, and larger ones are
 * divided by 10000 and shown with 万.
 */
package com.zaltatro.fanxing.allinone.common.utils.format;

import java.text.DecimalFormat;

public class CountFormatter {
    public static final DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");

    public static String formatCount(long count) {
        return formatCountWith(count, oneDecimalFormat);
    }

    public static String formatCountWith(long count, DecimalFormat decimal) {
        // The two shared formats are matched by identity. Any other format prints the raw count
        // without 万, and null gives "". For example, 12345 with oneDecimalFormat becomes 1.2345,
        // shown as "1.2万".
        return count < 10000 ? String.valueOf(count) : decimal == oneDecimalFormat ? oneDecimalFormat.format((count * 1.0f) / 10000.0f) + "万" : decimal == twoDecimalFormat ? twoDecimalFormat.format((count * 1.0f) / 10000.0f) + "万" : decimal != null ? decimal.format(count) : "";
    }
}
