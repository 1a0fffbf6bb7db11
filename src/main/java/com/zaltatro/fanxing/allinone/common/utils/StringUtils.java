package com.zaltatro.fanxing.allinone.common.utils;

/**
 * Text helpers for strings that come from the remote config.
 */
public class StringUtils {
    /** Turns the escaped line breaks ("\n" written as two characters) of a config text into real ones. */
    public static String format(String input) {
        // Null gives "". A config text holding backslash and n, like "a\nb" as four characters,
        // becomes two lines.
        return input == null ? "" : input.replace("\\n", "\n");
    }
}
